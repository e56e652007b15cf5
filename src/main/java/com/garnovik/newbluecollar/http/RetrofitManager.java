/*
 * Process-wide singleton that builds one Retrofit client (Gson converter, RxJava3 call adapter,
 * 15-second connect timeout) and runs requests through requestData. requestData subscribes on IO
 * threads and delivers results to a RequestListener on either the main thread or IO. Each
 * subscription's Disposable is filed under a caller-chosen key in a shared list, which is guarded
 * by synchronizing on the list itself. This lets cancelByKey dispose of and drop every request
 * under a key. Errors go through HttpErrorHandler first, and its verdict is passed to the
 * listener.
 */
package com.garnovik.newbluecollar.http;

import com.garnovik.newbluecollar.model.DisposableInfo;

import app.config.ServerAddress;
import app.util.HttpErrorHandler;
import app.loading.LoadingDialog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitManager {
    private Retrofit retrofit;
    /**
     * Several entries may share a key. Every access locks the list, because onSubscribe and
     * onComplete can run on scheduler threads while cancelByKey runs on the caller's thread.
     */
    private ArrayList<DisposableInfo> disposables = new ArrayList<>();
    public LoadingDialog apiService = null;

    // Holds the lazily created singleton
    public static class InstanceHolder {
        /**
         * JVM class initialization creates this exactly once, on the first getInstance call, even
         * if several threads call it at the same time.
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
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(ServerAddress.SERVER_URL)
                .build();
    }

    /**
     * Disposes of and removes every entry whose key equals the given one; an unknown key does
     * nothing. A null key throws, since equals is called on it. Removing through the iterator
     * avoids a ConcurrentModificationException during the loop.
     */
    public void cancelByKey(String key) {
        synchronized (disposables) {
            Iterator<DisposableInfo> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                DisposableInfo value = iterator.next();
                if (key.equals(value.getKey())) {
                    value.getDisposable().dispose();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns a Retrofit proxy for the interface, bound to the shared client and base URL.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The key groups this request for cancelByKey. onMainThread picks the Android main-thread
     * scheduler for callbacks; otherwise they stay on IO.
     */
    public <T> void requestData(Observable<T> observable, String key, boolean onMainThread, RequestListener<T> listener) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(onMainThread ? io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(new Observer<T>() {
                    private Disposable ownDisposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Kept so onComplete can find this request's own entry by identity even
                        // when other requests share its key.
                        ownDisposable = disposable;
                        synchronized (disposables) {
                            disposables.add(new DisposableInfo(key, disposable));
                        }
                    }

                    @Override
                    public void onNext(@NonNull T t) {
                        // Only non-null items reach onSuccess, once per emitted item.
                        if (t != null) {
                            listener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The handler's boolean result reaches the listener as isCustom, together
                        // with the original throwable.
                        boolean handled = HttpErrorHandler.handleError(e);
                        listener.onError(handled, e);
                    }

                    @Override
                    public void onComplete() {
                        // On completion, this request's entry is removed without being disposed;
                        // other requests filed under the same key stay cancellable.
                        synchronized (disposables) {
                            Iterator<DisposableInfo> iterator = disposables.iterator();
                            while (iterator.hasNext()) {
                                DisposableInfo value = iterator.next();
                                if (value.getDisposable() == ownDisposable) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Callbacks for requestData: onSuccess runs per emitted item, and onError receives whether
     * HttpErrorHandler handled the error.
     */
    public interface RequestListener<T> {
        void onSuccess(T data);

        void onError(boolean isCustom, Throwable e);
    }

}
