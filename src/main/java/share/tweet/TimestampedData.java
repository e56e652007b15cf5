/*
 * Base for values stamped at creation, in milliseconds since the epoch unless a timestamp is
 * passed in.
 */
package share.tweet;

public abstract class TimestampedData {
    public final long timestamp;

    public TimestampedData(long timestamp) {
        this.timestamp = timestamp;
    }

    public TimestampedData() {
        this(System.currentTimeMillis());
    }
}
