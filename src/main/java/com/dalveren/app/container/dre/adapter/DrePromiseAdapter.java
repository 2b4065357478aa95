package com.dalveren.app.container.dre.adapter;

import androidx.annotation.Nullable;

import com.dalveren.leego.js.core.engine.binding.DREPromise;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/**
 * Lets a DRE promise stand where React Native code expects a Promise, so RN-side providers can
 * settle DRE calls. Every reject form ends in one DRE reject; a null DRE promise drops the result.
 */
public class DrePromiseAdapter implements Promise {
    @Nullable
    private final DREPromise promise;

    public DrePromiseAdapter(@Nullable DREPromise promise) {
        this.promise = promise;
    }

    @Override
    public void resolve(@Nullable Object value) {
        if (promise != null) {
            promise.resolve(value);
        }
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
    public void reject(String code, @Nullable WritableMap userInfo) {
        reject(code, null, null, userInfo);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        reject(code, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, String message, @Nullable WritableMap userInfo) {
        reject(code, message, null, userInfo);
    }

    @Override
    public void reject(@Nullable String code, @Nullable String message, @Nullable Throwable throwable,
                       @Nullable WritableMap userInfo) {
        if (promise == null) {
            return;
        }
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
