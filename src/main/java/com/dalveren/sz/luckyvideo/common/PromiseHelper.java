package com.dalveren.sz.luckyvideo.common;

import com.facebook.react.bridge.Promise;

/** Settles a React promise that carries no value. */
public final class PromiseHelper {
    private PromiseHelper() {
    }

    public static void resolve(Promise promise) {
        if (promise != null) {
            promise.resolve(null);
        }
    }
}
