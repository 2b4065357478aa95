package com.dalveren.app.dre.instantmodule.adapter;

import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/** A DRE promise seen as a React Native one, for helpers shared with React modules. */
public class DREPromiseAdapter implements Promise {
    private final DREPromise promise;

    public DREPromiseAdapter(DREPromise promise) {
        this.promise = promise;
    }

    @Override
    public void resolve(Object value) {
        promise.resolve(value);
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, null, throwable, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message, throwable, null);
    }

    @Override
    public void reject(Throwable throwable) {
        reject(null, null, throwable, null);
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        reject(null, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        reject(code, null, null, userInfo);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        reject(code, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        reject(code, message, null, userInfo);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        if (throwable == null) {
            throwable = new Exception(message != null ? message : code);
        }
        promise.reject(throwable);
    }

    @Override
    public void reject(String message) {
        reject(null, message, null, null);
    }
}
