package com.garnovik.newbluecollar.http;

import com.garnovik.newbluecollar.model.DisposableInfo;

import app.config.ServerAddress;
import app.util.HttpErrorHandler;
import app.core.common.widget.LoadingDialog;

import g.a.a.b.e_2;
import g.a.a.c.l_2;
import g.a.a.m.a_2;

import i.x;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import l.p;
import l.u.a.g_2;

import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitManager {
    private p retrofit;
    /**
     * One entry per subscription, tagged with the caller's key. Several requests may share a key,
     * and every removal here acts on all entries with that key.
     */
    private ArrayList<DisposableInfo> disposables = new ArrayList<>();
    public LoadingDialog apiService = null;

    // Holds the lazily created singleton
    public static class InstanceHolder {
        /**
         * Class initialisation creates the instance exactly once, on the first getInstance call,
         * without explicit locking.
         */
        private static final RetrofitManager instance = new RetrofitManager();

        private InstanceHolder() {
        }

        public static RetrofitManager getInstance() {
            return instance;
        }
    }

    public static RetrofitManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private RetrofitManager() {
        x.b_2 builder = new x.b_2();
        builder.i(15, TimeUnit.SECONDS);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.g(HttpLoggingInterceptor.Level.BODY);

        retrofit = new p.b_2()
                .j(builder.d())
                .b(l.v.a.a_2.f())
                .a(g_2.e())
                .c(ServerAddress.SERVER_URL)
                .f();
    }

    /**
     * key must be non-null. Every entry with an equal key is disposed and removed; iterator.remove
     * avoids a ConcurrentModificationException.
     */
    public void cancelByKey(String key) {
        Iterator<DisposableInfo> iterator = disposables.iterator();
        while (iterator.hasNext()) {
            DisposableInfo value = iterator.next();
            if (key.equals(value.getKey())) {
                value.getDisposable().o();
                iterator.remove();
            }
        }
    }

    public <T> T createService(Class<T> service) {
        return retrofit.g(service);
    }

    public <T> void requestData(l_2<T> observable, String key, boolean onMainThread, RequestListener<T> listener) {
        observable.m6(a_2.e())
                .x4(onMainThread ? g.a.a.a.e.b_2.d() : a_2.e())
                .g(new Observer<T>() {
                    @Override
                    public void e(@e_2 Disposable disposable) {
                        // Recorded on subscribe so that cancelByKey can dispose it later.
                        disposables.add(new DisposableInfo(key, disposable));
                    }

                    @Override
                    public void h(@e_2 T t) {
                        // Null items are dropped; onSuccess only ever receives non-null data.
                        if (t != null) {
                            listener.onSuccess(t);
                        }
                    }

                    @Override
                    public void a(@e_2 Throwable e) {
                        // onError is called whatever the handler returns; its result is passed on
                        // as isCustom.
                        boolean handled = HttpErrorHandler.handleError(e);
                        listener.onError(handled, e);
                    }

                    @Override
                    public void b() {
                        // On completion, entries are removed without being disposed, including
                        // other requests filed under the same key.
                        Iterator<DisposableInfo> iterator = disposables.iterator();
                        while (iterator.hasNext()) {
                            DisposableInfo value = iterator.next();
                            if (key.equals(value.getKey())) {
                                iterator.remove();
                            }
                        }
                    }
                });
    }

    public interface RequestListener<T> {
        void onSuccess(T data);

        void onError(boolean isCustom, Throwable e);
    }

}
