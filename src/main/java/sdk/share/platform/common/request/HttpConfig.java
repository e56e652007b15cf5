/*
 * Both default to 30 seconds; a value of zero means no timeout at all.
 */
package sdk.share.platform.common.request;

/**
 * Timeouts of one request, in milliseconds.
 */
public class HttpConfig {
    public int connectTimeout = 30000;
    public int readTimeout = 30000;
}
