package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * Stand-in for Aurora IMUI's PtrDefaultHeader (not served; ChatActivity named it by the shrunk
 * d.b.g1.e.j.a_2): a spinning progress shown while the list refreshes.
 */
public class PtrDefaultHeader extends ProgressBar implements PtrUIHandler {
    public PtrDefaultHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /** The spinner takes the first colour. */
    public void setColorSchemeColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    /** The layout reaches this header as a PtrUIHandler (added with addPtrUIHandler), so it is not kept. */
    public void setPtrFrameLayout(PullToRefreshLayout layout) {
    }

    @Override
    public void onUIRefreshBegin(PullToRefreshLayout layout) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PullToRefreshLayout layout) {
        setVisibility(GONE);
    }
}
