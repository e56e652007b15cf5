package cn.jiguang.share.twitter;

/**
 * The answer of a Twitter request: a(result) when it worked, b(error) when it failed.
 */
public interface a_2<T> {
    void a(T result);

    void b(Throwable error);
}
