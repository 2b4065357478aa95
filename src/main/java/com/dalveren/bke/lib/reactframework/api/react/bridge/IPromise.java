package com.dalveren.bke.lib.reactframework.api.react.bridge;

import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableMap;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IPromise {
    Object get();
    void reject(String code, String message);
    void reject(String code);
    void reject(String code, Throwable throwable);
    void reject(String code, String message, Throwable throwable);
    void reject(Throwable throwable);
    void reject(Throwable throwable, IWritableMap userInfo);
    void reject(String code, @NonNull IWritableMap userInfo);
    void reject(String code, Throwable throwable, IWritableMap userInfo);
    void reject(String code, String message, @NonNull IWritableMap userInfo);
    void reject(String code, String message, Throwable throwable, IWritableMap userInfo);
    void resolve(Object value);
}
