/*
 * A constants holder; its one value is a plain English message string.
 */
package core.sdk.base.codes;

/**
 * 应用内下载上报时附带的错误说明
 */
public class ErrorCodes {
    public static final String DOWNLOAD_PATH_INVALID = "download path invalid";
}
