package com.sina.sso;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Weibo app's single-sign-on service interface (an AIDL interface of the Weibo
 * SDK, not served): it names the package and the screen of the Weibo app that signs the user in.
 */
public interface RemoteSSO extends IInterface {
    String getPackageName() throws RemoteException;

    String getActivityName() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one neither calls attachInterface nor overrides
     * onTransact, so asInterface wraps even a same-process Stub in a Proxy, and calls through it
     * reach no handler.
     */
    abstract class Stub extends android.os.Binder implements RemoteSSO {
        private static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

        /** The service's own object in the same process, or a proxy that asks it across processes. */
        public static RemoteSSO asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteSSO ? (RemoteSSO) local : new Proxy(binder);
        }

        private static class Proxy implements RemoteSSO {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            private String ask(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPackageName() throws RemoteException {
                return ask(IBinder.FIRST_CALL_TRANSACTION);
            }

            @Override
            public String getActivityName() throws RemoteException {
                return ask(IBinder.FIRST_CALL_TRANSACTION + 1);
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
