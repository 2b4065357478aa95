/*
 * Pairs a request key with an optional Cancelable that cancel delegates to; the key is only an
 * identifier and plays no part in cancelling.
 */
package com.dalveren.bke.lib.net.cancel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 通过key来取消加载
 */
@Deprecated
public class KeyCancelable implements Cancelable {

    //请求的标志
    private String key;
    private Cancelable cancelable;

    public KeyCancelable(String key) {
        this(key, null);
    }

    public KeyCancelable(String key, Cancelable cancelable) {
        this.key = key;
        this.cancelable = cancelable;
    }

    @NonNull
    public String getKey() {
        // A null or empty key maps to "", which keeps the NonNull contract.
        return TextUtils.isEmpty(key) ? "" : key;
    }

    @Override
    public void cancel() {
        // With the one-argument constructor the delegate is null, so cancel does nothing.
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
    }
}
