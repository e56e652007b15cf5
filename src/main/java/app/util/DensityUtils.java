/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel: 3dp at density 1.5 is
 * 4.5 + 0.5, giving 5px. dpToPx is the same call.
 */
package app.util;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtils {

    /**
     * dp 转像素，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
