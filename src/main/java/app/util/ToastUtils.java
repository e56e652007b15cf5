/*
 * Shows short toasts from either a string resource id or literal text; every alias ends in one of
 * the two show methods, so a guard added there covers all callers.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短时 Toast。各个别名做同一件事：int 参数是 R.string 资源 id，String 参数原样显示；
 * 空消息（例如服务端返回的 message 为 null）不显示任何东西。
 */
public class ToastUtils {

    /**
     * A null context makes the call a silent no-op; the id itself is passed on unchecked.
     */
    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        // TextUtils.isEmpty catches both null and the empty string, but a message of only spaces,
        // such as " ", still shows a blank toast.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showText(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showToastMessage(Context context, String message) {
        show(context, message);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }
}
