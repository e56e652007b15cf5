package cn.jiguang.imui.utils;

import android.content.Context;

/**
 * Stand-in for Aurora IMUI's DisplayUtil (not served; ChatActivity named it by the shrunk
 * d.b.g1.f.b_2): unit conversion.
 */
public class DisplayUtil {

    /** Density-independent pixels to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
