/*
 * Resumes the marketing-page entry after the asynchronous nonce fetch started by
 * EnterMarketPageRunnable, reusing that runnable's module, promise and parsed Bundle.
 */
package com.dalveren.bke.biz.sdk.rename.sdk;

import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.dalveren.bke.biz.sdk.util.NonceUtils;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigatorResultConverter;

import org.jetbrains.annotations.NotNull;

class MarketNonceCallback implements NonceUtils.GetNonceCallback {
    final EnterMarketPageRunnable runnable;
    final Bundle bundle;

    public MarketNonceCallback(EnterMarketPageRunnable runnable, Bundle bundle) {
        this.runnable = runnable;
        this.bundle = bundle;
    }

    @Override
    public void onError(Throwable throwable) {
        Promise promise = runnable.promise;
        // A failed fetch resolves the promise with code -100700 and a localized network message
        // instead of rejecting it.
        ReturnData returnData = new ReturnData(-100700, AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
        promise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
    }

    @Override
    public void onSuccess(@NotNull String nonce) {
        // This is the same continuation taken when the JSON already carried a nonce.
        runnable.module.innerGetConnectingInfo(bundle, runnable.promise, nonce);
    }
}
