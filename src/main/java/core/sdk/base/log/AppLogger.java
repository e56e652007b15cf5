/*
 * Adds only i, which writes exactly as info does under the same tag.
 */
package core.sdk.base.log;

/**
 * 应用内下载的日志：与 app.util.Logger 同一套（d/v/e/w/debug/info/warn/error 由它继承而来），
 * 另加 i。
 */
public class AppLogger extends app.util.Logger {

    public static void i(String tag, String msg) {
        info(tag, msg);
    }
}
