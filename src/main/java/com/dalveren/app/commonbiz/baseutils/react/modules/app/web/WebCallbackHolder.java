package com.dalveren.app.commonbiz.baseutils.react.modules.app.web;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the callback that receives the result of a web bridge request.
 */
public final class WebCallbackHolder {
    public static volatile ResultCallback resultCallback;

    public interface ResultCallback {
        void onSuccess(@NotNull String result);

        void onError(@NotNull String errCode, @NotNull String error);
    }
}
