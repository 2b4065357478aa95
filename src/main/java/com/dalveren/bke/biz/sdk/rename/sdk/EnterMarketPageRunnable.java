/*
 * Carries out the marketing-page entry on the UI thread. It stops early when the SDK is not
 * initialized or the JSON is empty. Otherwise it turns the JSON into a Bundle, refreshes the
 * provider user info, records the entry point id, then branches on login state. With a token it
 * either refreshes the bank user info or clears the session and fetches binding info. Without a
 * token it asks the module for connecting info, using the nonce from the JSON or one fetched
 * through MarketNonceCallback.
 */
package com.dalveren.bke.biz.sdk.rename.sdk;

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
import com.dalveren.navigator.NavigatorResultConverter;

class EnterMarketPageRunnable implements Runnable {
    /**
     * These fields are package-private so MarketNonceCallback can reach the module and promise
     * after the asynchronous nonce fetch.
     */
    final SeaBankSdkModule module;
    final String json;
    final Promise promise;

    public EnterMarketPageRunnable(SeaBankSdkModule module, String extraData, Promise promise) {
        this.module = module;
        this.json = extraData;
        this.promise = promise;
    }

    @Override
    public void run() {
        // Failure here resolves the promise with code -1 rather than rejecting it, and a null
        // promise is skipped.
        if (!SeaBankSDK.getInstance().hasInit() || TextUtils.isEmpty(json)) {
            SLog.w(SeaBankSdkModule.TAG, "enterFromMarketPage failed because sdk has not init now!");
            if (promise != null) {
                ReturnData returnData = new ReturnData(-1, "Enter failed!");
                promise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
            }
            return;
        }

        Bundle bundle = RouterUtils.getBundleFromJsonObject(json);
        SLog.d(SeaBankSdkModule.TAG, "bundle:" + bundle);
        // The raw JSON is also kept under extraData, so pages opened with this bundle receive it
        // unparsed.
        bundle.putString("extraData", json);
        // 从Provider更新Shopee用户信息
        SeaBankSDK.getInstance().updateShopeeUserInfo(SeaBankSDK.getInstance().getProvider());
        // The provider info refresh above runs first, so the null check and the phone comparison
        // below read current values.
        final IUserManager manager = SPIManager.get().getService(IUserManager.class);
        String entryPointId = bundle.getString(SeaBankSdkModule.KEY_ENTRY_POINT_ID, "");
        String nonce = bundle.getString(SeaBankSdkModule.KEY_NONCE, "");
        SLog.d(SeaBankSdkModule.TAG, "entryPointId is: %s, shopeeNonce is: %s", entryPointId, nonce);
        // An empty id leaves any earlier entry point id in place.
        if (!TextUtils.isEmpty(entryPointId)) {
            manager.setEntryPointId(entryPointId);
        }

        // 首先判断登录态
        if (!TextUtils.isEmpty(manager.getToken())) {
            if (manager.getShopeeUserInfo() == null) {
                module.getListener(promise).onSyncUserStatusFailed(-100601,
                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
                return;
            }
            // 判断登录账号手机号是否与Shopee账号手机号一致
            if (manager.getUserInfo().getPhoneNo()
                    .equals(PhoneRuleUtils.dillPhoneNumWithRule(manager.getShopeeUserInfo().getPhone()))) {
                // The provider phone is normalized by dillPhoneNumWithRule before it is compared
                // with the logged-in phone, and only an exact match keeps the session.
                SeaBankSDK.getInstance().updateSeabankUserInfo(module.getCurrentActivity(), json, module.getListener(promise));
            } else {
                // 退出登录态后获取绑定信息
                manager.unAuthorized();
                SeaBankSDK.getInstance().getBindingInfo(
                        module.getCurrentActivity(),
                        manager.getShopeeUserInfo(),
                        nonce,
                        module.getListener(promise)
                );
            }
        } else {
            if (!TextUtils.isEmpty(nonce)) {
                module.innerGetConnectingInfo(bundle, promise, nonce);
            } else {
                // The flow resumes in MarketNonceCallback once the nonce arrives.
                NonceUtils.getNonce(new MarketNonceCallback(this, bundle));
            }
        }
    }
}
