package cn.jiguang.share.android.utils;

/**
 * How a platform action ended, as reported by ActionReporter.
 */
public enum e_2 {
    CANCEL, FAIL, SUCC
}
