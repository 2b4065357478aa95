/*
 * Runs on the UI thread to route a market-page entry request from React Native. It parses the JSON
 * options into a Bundle, refreshes partner user info, and then branches on whether a login token
 * exists. With a token, it compares the stored bank phone with the normalised partner phone and
 * either updates user info or revokes authorisation and fetches binding info. Without a token, it
 * asks the module for connecting info, first fetching a nonce through NonceFetchCallback when none
 * was passed in. Results reach the promise either directly or through the module's listener and
 * connecting-info flow.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.sdk.util.NonceUtils;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

/**
 * Holds the module, the raw JSON and the promise; NonceFetchCallback reads the module and
 * resultPromise through these fields.
 */
class MarketEntryTask implements Runnable {
    final SeaBankSdkModule module;
    final String jsonString;
    final Promise resultPromise;

    public MarketEntryTask(SeaBankSdkModule module, String jsonString, Promise resultPromise) {
        this.module = module;
        this.jsonString = jsonString;
        this.resultPromise = resultPromise;
    }

    @Override
    public void run() {
        // Both an uninitialised SDK and an empty JSON string end here with code -1, under the same
        // log message; with a null promise nothing is reported.
        if (!SeaBankSDK.getInstance().hasInit() || TextUtils.isEmpty(jsonString)) {
            SLog.w(SeaBankSdkModule.TAG, "enterFromMarketPage failed because sdk has not init now!");
            if (resultPromise != null) {
                PromiseResolver<ReturnData> resolver = new PromiseResolver<>(resultPromise);
                resolver.resolve(new ReturnData(-1, "Enter failed!"));
            }
            return;
        }
        Bundle bundle = RouterUtils.getBundleFromJsonObject(jsonString);
        SLog.d(SeaBankSdkModule.TAG, "bundle:" + bundle);
        // Stores the raw JSON under "extraData" next to the keys parsed from it, so the bundle
        // carries both.
        bundle.putString("extraData", jsonString);
        // Called before any user-manager read below, so the token and phone checks come after this
        // update.
        SeaBankSDK.getInstance().updateShopeeUserInfo(SeaBankSDK.getInstance().getProvider());
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // Missing keys default to "", so the emptiness checks below treat absent and blank values
        // alike.
        String entryPointId = bundle.getString(SeaBankSdkModule.KEY_ENTRY_POINT_ID, "");
        String shopeeNonce = bundle.getString(SeaBankSdkModule.KEY_NONCE, "");
        SLog.d(SeaBankSdkModule.TAG, "entryPointId is: %s, shopeeNonce is: %s", entryPointId, shopeeNonce);
        // An empty entry point id leaves whatever id the user manager already holds unchanged.
        if (!TextUtils.isEmpty(entryPointId)) {
            userManager.setEntryPointId(entryPointId);
        }
        // 有 token 时, 判断当前用户手机号与 shopee 手机号是否相同, 相同则更新用户信息, 否则解除授权并获取绑定信息.
        if (!TextUtils.isEmpty(userManager.getToken())) {
            // Without partner user info there is no phone to compare, so the listener reports
            // -100601 with the params error text and the task stops.
            if (userManager.getShopeeUserInfo() == null) {
                module.getListener(resultPromise).onSyncUserStatusFailed(-100601,
                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
                return;
            }
            // The partner phone is normalised by dillPhoneNumWithRule before the exact string
            // comparison; if the result equals the stored phone, user info is refreshed, and any
            // difference leads to unAuthorized and a binding-info fetch.
            if (userManager.getUserInfo().getPhoneNo().equals(
                    PhoneRuleUtils.dillPhoneNumWithRule(userManager.getShopeeUserInfo().getPhone()))) {
                SeaBankSDK.getInstance().updateSeabankUserInfo(module.currentActivity(), jsonString, module.getListener(resultPromise));
            } else {
                // Authorisation is dropped before the binding lookup, which receives the partner
                // user info and the nonce, possibly "".
                userManager.unAuthorized();
                SeaBankSDK.getInstance().getBindingInfo(module.currentActivity(), userManager.getShopeeUserInfo(), shopeeNonce, module.getListener(resultPromise));
            }
        } else {
            //无token
            if (!TextUtils.isEmpty(shopeeNonce)) {
                //如果传递了nonce，则直接获取连接信息
                module.innerGetConnectingInfo(bundle, resultPromise, shopeeNonce);
                // A nonce supplied by the caller skips the network nonce fetch entirely.
                return;
            }

            //获取nonce
            NonceUtils.getNonce(new NonceFetchCallback(this, bundle));

        }
    }
}
