/*
 * Routes an account-linkage bundle either straight to the React Native layer or through a server
 * linkage call. handleLinkage first normalises the phone and records any entry point id. It then
 * branches on whether the user manager holds a token. With a token, callFunctionToRN packs the
 * bundle into a JSON params string and calls the JS jump function. Without one,
 * accountLinkageRequest shows loading and waits for DelayGetUtil if needed, and doRequest then
 * navigates to login or mobile-number entry based on the response. The static bundleData keeps the
 * last linkage bundle after a server response and is cleared after each JS call.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.WritableNativeMap;
import com.dalveren.bke.lib.compactmodule.rn.JSModule;
import com.dalveren.bke.biz.user.base.net.ExtraUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.AccountLinkageResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.DelayGetUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.sdk.combine.R;

import org.json.JSONObject;

import java.util.Set;

public class ShopeeAccountLinkageHelper {
    private static final String TAG = "ShopeeAccountLinkageHelper";
    private static final String DEFAULT_ENTRY_POINT_ID = "01";
    private static final String SHOPEE_TEST_PREFIX = "00";
    private static final String KEY_ENTRY_POINT_ID = "entryPointId";
    /**
     * Shared across calls: set to the linkage bundle on every server error or success in
     * doRequest, and reset to null by callFunctionToRN; getBundleData is the only reader shown
     * here.
     */
    private static Bundle bundleData;

    public static final String KEY_SHOPEE_NAME = "name";
    public static final String KEY_SHOPEE_AVATAR = "avatar";
    public static final String KEY_SHOPEE_EMAIL = "email";
    public static final String KEY_SHOPEE_PHONE = "phone";
    public static final String KEY_SHOPEE_UID = "uid";
    public static final String KEY_SHOPEE_TOKEN = "token";
    public static final String KEY_SHOPEE_SIGNATURE = "signature";
    public static final String KEY_SHOPEE_STATUS = "status";

    /**
     * data must not be null, since containsKey is called on it right after handlePhone. Being
     * logged in is judged by a non-empty token, so a user with a stored token never reaches the
     * server linkage call.
     */
    public static void handleLinkage(BaseActivity activity, Bundle data) {
        data = handlePhone(data);
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);

        if (data.containsKey(KEY_ENTRY_POINT_ID)) {
            String entryPiontId = data.getString(KEY_ENTRY_POINT_ID);
            // An empty or absent id leaves the user manager's stored entry point unchanged;
            // fillData falls back to "01" only when the key is missing, so an empty id is copied
            // into params as an empty string.
            if (!TextUtils.isEmpty(entryPiontId)) {
                AdapterCore.getLogHandler().i(TAG,"entryPointId:"+entryPiontId);
                userManager.setEntryPointId(entryPiontId);
            }
        }

        if (!TextUtils.isEmpty(userManager.getToken())) {
            AdapterCore.getLogHandler().d(TAG,"shopee account linkage:" + userManager.isOpendedAccount());
            callFunctionToRN(data);
        } else {
            accountLinkageRequest(activity, data);
        }
    }

    /**
     * Rewrites the phone value in place in the same bundle; a null bundle or a missing phone key
     * passes through unchanged, and a present but null phone is filtered as an empty string.
     */
    private static Bundle handlePhone(Bundle data){
        if(data != null && data.containsKey(KEY_SHOPEE_PHONE)){
            data.putString(KEY_SHOPEE_PHONE,ShopeePhoneUtils.filterTestPrefix(data.getString(KEY_SHOPEE_PHONE,"")));
        }

        return data;
    }

    /**
     * 通信RN
     * @param data
     */
    public static void callFunctionToRN(Bundle data) {
        // Sends everything as one map to the JS MiddleModule jump function, then clears
        // bundleData, so getBundleData returns null until the next server response.
        WritableNativeMap args = fillData(new WritableNativeMap(), data);
        JSModule.callFunction("MiddleModule", "jump", args);
        setBundleData(null);
    }

    /**
     * Every bundle entry is copied into a JSON object, and type ("bind"), sub_type and
     * entryPointId ("01") are added only when those keys are absent. Example: a bundle with uid
     * "u1" and isRegistry true gives params holding uid, isRegistry, type "bind", the default
     * sub_type and entryPointId "01", plus a separate top-level isRegistry boolean.
     */
    private static WritableNativeMap fillData(WritableNativeMap args, Bundle data) {
        if (args == null) {
            args = new WritableNativeMap();
        }


        if (data == null) {
            data = new Bundle();
        }
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the failure is only logged and the keys copied so far are still sent as
        // params.
        try {
            Set<String> keyset = data.keySet();
            for (String key : keyset) {
                jsonObject.put(key, data.get(key));
            }

            if (!data.containsKey("type")) {
                jsonObject.put("type", "bind");
            }
            if (!data.containsKey("sub_type")) {
                jsonObject.put("sub_type", "shopee");
            }
            if (!data.containsKey(KEY_ENTRY_POINT_ID)) {//当rn没有传入entryPointId给sdk时，使用默认01
                jsonObject.put(KEY_ENTRY_POINT_ID, DEFAULT_ENTRY_POINT_ID);
            }

        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG,""+ Log.getStackTraceString(e));
        }
        args.putString("params", jsonObject.toString());
        // These two flags are repeated outside the JSON string as real booleans; Bundle.getBoolean
        // yields false if the stored value is not a boolean.
        if (data.containsKey("isRegistry")) {
            args.putBoolean("isRegistry", data.getBoolean("isRegistry"));
        }
        if (data.containsKey("isGeneralLogin")) {
            args.putBoolean("isGeneralLogin", data.getBoolean("isGeneralLogin"));
        }

        return args;
    }

    /**
     * 关联
     *
     * @param data     关联参数即 uid phone token signature
     */
    private static void accountLinkageRequest(BaseActivity activity, Bundle data) {

        // Loading is shown only for an active activity; an inactive one is just logged and the
        // request still goes ahead.
        AdapterCore.getLogHandler().d(TAG,TAG + ":" + activity);
        if (ActivityUtils.isActivityActive(activity)) {
            activity.showLoading();
        } else {
            AdapterCore.getLogHandler().w(TAG,"activity is not active!!");
        }

        DelayGetUtil delayGetUtil = new DelayGetUtil();
        // When hasDfp is false, the request is deferred: doRequest runs only from the listener's
        // getDfpSuccess callback, so until that fires no request is sent and the loading indicator
        // stays up.
        if (!delayGetUtil.hasDfp()) {
            AdapterCore.getLogHandler().d(TAG,"The dfp is empty in account linkage scene");
            delayGetUtil.setListener(new DelayGetUtil.GetDPFListener() {
                @Override
                public void getDfpSuccess() {
                    doRequest(activity, data);
                }
            });
        } else {
            doRequest(activity, data);
        }
    }

    /**
     * Sends uid, phone, token and signature from the bundle, each defaulting to an empty string
     * when missing. Every callback hides loading; onError and onSuccess also store data as
     * bundleData, while onSpecialError does not.
     */
    private static void doRequest(BaseActivity activity, Bundle data) {
        ExtraUserBiz
                .accountLinkage(
                        data.getString(KEY_SHOPEE_UID, ""),
                        data.getString(KEY_SHOPEE_PHONE, ""),
                        data.getString(KEY_SHOPEE_TOKEN, ""),
                        data.getString(KEY_SHOPEE_SIGNATURE, ""))
                .subscribe(new BaseRespV2Observer<AccountLinkageResp>() {
                    @Override
                    public void onError(String errorCode, String msg) {
                        AdapterCore.getLogHandler().d(TAG,"accountLinkage onError:" + errorCode + "   msg:" + msg);
                        activity.hideLoading();
                        ToastUtils.showToast(new ToastData(R.string.bke_toast_connectshopee_error, "failure"));
                        // A failed linkage still keeps the bundle, then opens mobile-number entry
                        // with the linkage scene and the phone already filtered by handlePhone.
                        setBundleData(data);

                        AdapterCore.getLogHandler().d(TAG,"AccountLinkage to register");
                        Bundle bundleEntityEntityPhone = new Bundle();
                        bundleEntityEntityPhone.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                        bundleEntityEntityPhone.putString("phone",  data.getString(KEY_SHOPEE_PHONE, ""));
                        AdapterCore.getRouterAdapterHandler().push(activity.getApplication(), "/user/entermobilenumber", bundleEntityEntityPhone);
                    }

                    @Override
                    public void onSpecialError(String code, String msg) {
                        // Adds only the hiding of the loading indicator to the base observer's
                        // special-error handling; no navigation or bundle storage happens here.
                        super.onSpecialError(code, msg);
                        activity.hideLoading();
                    }

                    @Override
                    public void onSuccess(AccountLinkageResp resp) {
                        AdapterCore.getLogHandler().d(TAG,"accountLinkage onSuccess:" + GsonUtils.toJson(resp));
                        activity.hideLoading();

                        // The response is compared with the cached user id. If shopeeUidUsed is
                        // set, a matching encryUid opens plain login. Otherwise user info is
                        // erased and login opens with bankPhone, or with the bundle phone when
                        // bankPhone is empty. If only shopeePhoneUsed is set, a matching
                        // shopeePhoneEncryUid opens plain login; otherwise it erases and logs in
                        // with the bundle phone. If neither is set, it opens mobile-number entry.
                        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                        String cacheUid = userManager.getUserId();
                        if (resp.shopeeUidUsed) {
                            // TextUtils.equals treats two nulls as equal, so a null encryUid with
                            // a null cached id counts as a match, while null against an empty
                            // string does not.
                            if (TextUtils.equals(cacheUid, resp.encryUid)) {
                                AdapterCore.getLogHandler().d(TAG,"AccountLinkage shopeeuid has used and equal cache uid to login");
                                AdapterCore.getRouterAdapterHandler().push(activity.getApplication(), "/user/login");
                            } else {
                                AdapterCore.getLogHandler().d(TAG,"AccountLinkage shopeeuid has used but not equal cache uid. Need clean userinfo to login with shopee phone");
                                // User info is erased before the login route is pushed, so the
                                // pushed page starts with the previous user's info already
                                // cleared.
                                userManager.eraseUserInfo();
                                Bundle accountLinkageBundle = new Bundle();
                                accountLinkageBundle.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                                if (!TextUtils.isEmpty(resp.bankPhone)) {
                                    accountLinkageBundle.putString("phone", resp.bankPhone);
                                } else {
                                    accountLinkageBundle.putString("phone",  data.getString(KEY_SHOPEE_PHONE, ""));
                                }

                                AdapterCore.getRouterAdapterHandler().push(activity.getApplication(), "/user/login", accountLinkageBundle);
                            }
                        } else {
                            if (resp.shopeePhoneUsed) {
                                if (resp.shopeePhoneEncryUid.equals(cacheUid)) {
                                    AdapterCore.getLogHandler().d(TAG,"AccountLinkage shopeePhoneEncryUid equal cacheUid to login");
                                    AdapterCore.getRouterAdapterHandler().push(activity.getApplication(), "/user/login");
                                } else {
                                    AdapterCore.getLogHandler().d(TAG,"AccountLinkage clean userinfo to login with shopee phone");
                                    userManager.eraseUserInfo();
                                    Bundle accountLinkageBundle = new Bundle();
                                    accountLinkageBundle.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                                    accountLinkageBundle.putString("phone",  data.getString(KEY_SHOPEE_PHONE, ""));
                                    AdapterCore.getRouterAdapterHandler().push(activity.getApplication(), "/user/login", accountLinkageBundle);
                                }
                            } else {
                                AdapterCore.getLogHandler().d(TAG,"AccountLinkage to register");
                                Bundle accountLinkageBundle = new Bundle();
                                accountLinkageBundle.putString("scene", "SHOPEE_ACCOUNT_LINKAGE");
                                accountLinkageBundle.putString("phone",  data.getString(KEY_SHOPEE_PHONE, ""));
                                AdapterCore.getRouterAdapterHandler().push(activity.getApplication(), "/user/entermobilenumber", accountLinkageBundle);
                            }
                        }
                        // Stored after every success branch, so getBundleData returns this bundle
                        // until callFunctionToRN clears it.
                        setBundleData(data);
                    }
                });
    }


    public static void setBundleData(Bundle data) {
        bundleData = data;
    }

    public static Bundle getBundleData() {
        return bundleData;
    }

}
