/*
 * Pairs a string key with an RxJava 3 Disposable, both fixed at construction. It only holds them
 * and never disposes anything itself.
 */
package com.garnovik.newbluecollar.model;

import io.reactivex.rxjava3.disposables.Disposable;

public class DisposableInfo {
    private String key;
    private Disposable disposable;

    public DisposableInfo(String key, Disposable disposable) {
        this.key = key;
        this.disposable = disposable;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public String getKey() {
        return key;
    }
}
