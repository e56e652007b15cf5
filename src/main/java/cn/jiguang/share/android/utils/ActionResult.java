/*
 * The three outcomes a platform action is reported with.
 */
package cn.jiguang.share.android.utils;

/**
 * How a platform action ended, as reported by ActionReporter.
 */
public enum ActionResult {
    CANCEL, FAIL, SUCC
}
