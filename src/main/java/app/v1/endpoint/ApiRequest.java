/*
 * Immutable pair of an HTTP method and a full URL that the endpoint classes build and callers read
 * back through the two getters.
 */
package app.v1.endpoint;

import twitter4j.RequestMethod;

/**
 * A Twitter API call: its method and its address.
 */
public class ApiRequest {
    private final RequestMethod method;
    private final String url;

    public ApiRequest(RequestMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
