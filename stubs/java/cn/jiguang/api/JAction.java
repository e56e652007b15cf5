package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import java.nio.ByteBuffer;

/**
 * Stand-in for JCore's plug-in interface (the SDK is not served), with the members the share
 * plug-in implements, named as it names them.
 */
public interface JAction {
    String h();

    IBinder a(String s);

    long d(Context context, long l, int i, Object o, ByteBuffer buffer);

    void c(Context context, long l, Object o);

    void b(Context context, long l, int i);

    boolean e(int i);

    void g(Context context, long l, long l1, int i);

    void f(Context context, long l, Bundle bundle, Object o);
}
