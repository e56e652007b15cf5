/*
 * Both fields are final; T is String for fields and headers, and either a path String or bytes for
 * a file part.
 */
package sdk.share.platform.common.request;

/**
 * A form field, header or file part of a request: its name and its value.
 */
public class NameValuePair<T> {
    public final String name;
    public final T value;

    public NameValuePair(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
