/*
 * Implements the JAction interface with fixed answers. The methods that return a value give back
 * constants: a string, a null binder, -1 and false. The other methods have empty bodies, except c,
 * which logs when it is handed a message that is neither a Bundle nor an Intent.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JAction;

import app.util.Logger;

import java.nio.ByteBuffer;

/**
 * 作为跟cn.jiguang.api 交互用的功能类
 */

public  class JShareAction implements JAction {

    @Override
    public String h() {
        return "2.0.0";
    }

    @Override
    public IBinder a(String s) {
        return null;
    }

    @Override
    public long d(Context context, long paramLong, int paramInt, Object paramObject, ByteBuffer buffer) {
        return -1L;
    }

    @Override
    public void c(Context context, long paramLong, Object message) {

    // Null, Bundle and Intent messages pass silently; any other object is only logged, never
    // processed.
    if (message != null && !(message instanceof Bundle) && !(message instanceof Intent)) {
        Logger.d("JShareAction", "handleMessage unknown object ");
    }
}

    @Override
    public void b(Context context, long paramLong, int paramInt) {

    }

    @Override
    public boolean e(int s) {
        return false;
    }

    @Override
    public void g(Context context, long l, long l1, int i) {

    }

    @Override
    public void f(Context context, long l, Bundle bundle, Object o) {

    }
}
