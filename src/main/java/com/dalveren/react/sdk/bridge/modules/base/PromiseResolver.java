package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.Promise;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * Settles a React Native promise with the JSON form of a result object.
 */
public class PromiseResolver<T> {

    private final Promise promise;

    public PromiseResolver(Promise promise) {
        this.promise = promise;
    }

    public void resolve(T data) {
        promise.resolve(GsonUtil.GSON.toJson(data));
    }
}
