package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Aurora IMUI's PullToRefreshLayout (not served): holds a header and the content (the
 * message list); pulling down past 60dp while the content is at its top starts a refresh, refreshComplete() ends it.
 */
public class PullToRefreshLayout extends LinearLayout {
    private final int touchSlop;
    private final int pullThreshold;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private PtrHandler ptrHandler;
    private View headerView;
    private int loadingMinTime;
    private boolean refreshing;
    private long refreshStart;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull that starts a refresh is a fixed 60dp here. The library's layout derives it
        // from the header's height, and it also moves the header and content with the finger,
        // which this stub does not.
        pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Shortest time in ms the header stays once a refresh started. */
    public void setLoadingMinTime(int time) {
        loadingMinTime = time;
    }

    /** Dropped: the stand-in closes the header without animation. */
    public void setDurationToCloseHeader(int duration) {
    }

    /** Dropped: the content does not move while pulling in the stand-in either way. */
    public void setPinContent(boolean pinContent) {
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /** Hides the header once the loading min time has passed. */
    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        long left = loadingMinTime - (SystemClock.uptimeMillis() - refreshStart);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                if (headerView != null) {
                    headerView.setVisibility(GONE);
                }
                for (PtrUIHandler handler : uiHandlers) {
                    handler.onUIRefreshComplete(PullToRefreshLayout.this);
                }
            }
        }, Math.max(0, left));
    }

    private void beginRefresh() {
        refreshing = true;
        refreshStart = SystemClock.uptimeMillis();
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private boolean contentAtTop() {
        View content = getChildAt(getChildCount() - 1);
        return content == null || content == headerView || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return !refreshing && ev.getY() - downY > touchSlop && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && !refreshing && ev.getY() - downY > pullThreshold) {
            beginRefresh();
        }
        return true;
    }
}
