/*
 * Wraps the FragmentActivity found behind a context and looks fragments up by id in that
 * activity's support FragmentManager.
 */
package core.support.ui.fragment;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 按 id 查找宿主 FragmentActivity 中的 Fragment（包括布局里 &lt;fragment&gt; 标签生成的）。
 */
public class FragmentFinder {
    private final FragmentActivity activity;

    private FragmentFinder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * context 必须是 FragmentActivity，或包着它的 ContextWrapper。
     */
    public static FragmentFinder from(Context context) {
        Context c = context;
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper, until an activity appears;
        // an application context ends the walk without finding one and reaches the throw below.
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof FragmentActivity)) {
            throw new IllegalArgumentException("context is not a FragmentActivity: " + context);
        }
        return new FragmentFinder((FragmentActivity) c);
    }

    /**
     * 找不到时返回 null。
     */
    public Fragment findFragment(int id) {
        // Only the activity's own manager is searched, so fragments nested inside other fragments
        // are not found.
        return activity.getSupportFragmentManager().findFragmentById(id);
    }
}
