/*
 * Receives the result of the asynchronous nonce fetch that MarketEntryTask starts when no nonce
 * was supplied, carrying the task and its parsed bundle across the wait. On success it continues
 * into the module's connecting-info flow with the fetched nonce. On failure it resolves the task's
 * promise with -100700 and the network error text.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.os.Bundle;

import com.dalveren.bke.biz.sdk.util.NonceUtils;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

import org.jetbrains.annotations.NotNull;

class NonceFetchCallback implements NonceUtils.GetNonceCallback {

    final MarketEntryTask marketEntryTask;
    final Bundle bundle;

    public NonceFetchCallback(MarketEntryTask marketEntryTask, Bundle bundle) {
        this.marketEntryTask = marketEntryTask;
        this.bundle = bundle;
    }

    @Override
    public void onError(Throwable throwable) {
        //获取nonce失败，直接返回失败
        PromiseResolver<ReturnData> resolver = new PromiseResolver<>(marketEntryTask.resultPromise);
        // Failure is reported through resolve with a ReturnData code, matching how the other entry
        // failures are returned.
        resolver.resolve(new ReturnData(-100700,
                AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc)));
    }

    @Override
    public void onSuccess(@NotNull String shopeeNonce) {
        // The bundle the task built, including "extraData", is passed on together with the fetched
        // nonce.
        marketEntryTask.module.innerGetConnectingInfo(bundle, marketEntryTask.resultPromise, shopeeNonce);
    }
}
