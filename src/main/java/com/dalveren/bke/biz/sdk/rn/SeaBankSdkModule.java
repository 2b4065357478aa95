/*
 * Exposes the SDK to React Native under the name GASeaBankSdk, letting a JS caller ask whether the
 * bank can be opened, enter the home page with or without options, or enter from the market page.
 * Entry calls initialise the React framework and record an SDK launch before handing work to the
 * UI thread. Market entry first passes a risk check and then runs MarketEntryTask, which calls
 * back into currentActivity, getListener and innerGetConnectingInfo. innerGetConnectingInfo asks
 * the server for connecting info and, depending on account status, contract state and phone match,
 * opens the login, update-phone or pre-login page; when UKYC config is on, it takes the ukycHandle
 * and jumpToLoginPage path instead. Results are returned by resolving the promise with a
 * ReturnData code and message.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.net.param.resp.ConnectInfoResp;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.sdk.delegate.MainDelegate;
import com.dalveren.bke.biz.sdk.interfaces.EnterHomePageListener;
import com.dalveren.bke.biz.sdk.oneapp.BizOneAppConfig;
import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.biz.user.base.net.param.resp.QueryLoginTypeResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.launch.SdkLaunchInfo;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = SeaBankSdkModule.NAME)
public class SeaBankSdkModule extends ReactBaseActivityResultModule {
    /**
     * The name JS code uses to reach this module, also returned by getName.
     */
    public static final String NAME = "GASeaBankSdk";
    static final String TAG = "SeaBankSdkModule";
    /**
     * Bundle keys read from the JSON options by both enterHomePageWithOptions and MarketEntryTask.
     */
    public static final String KEY_ENTRY_POINT_ID = "entryPointId";
    public static final String KEY_NONCE = "shopeeNonce";

    public SeaBankSdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NotNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost iReactHost) {
        // Returns no helper, and onNewIntent and onActivityResult below are empty, so this module
        // acts on no intents or activity results.
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @ReactMethod
    public void canOpenSeaBank(Promise promise) {
        SLog.d(TAG, "GASeaBankSdk canOpenSeaBank get called");
        JSONObject object = new JSONObject();
        try {
            // Encodes the boolean as 1 or 0 under "result", and the promise receives the JSON text
            // rather than a map; a true check resolves with {"result":1}.
            object.put("result", SeaBankSDK.getInstance().canOpenSeaBank()?1:0);
        } catch (JSONException e) {
            // If put fails, only the stack trace is logged and the promise still resolves with the
            // object as it stands.
            SLog.w(TAG, ""+ Log.getStackTraceString(e));

        }
        if (promise != null) {
            promise.resolve(object.toString());
        }
    }

    @ReactMethod
    public void enterFromMarketPage(String jsonString, Promise promise) {

        SLog.d(TAG, "enterFromMarketPage");

        // Framework init and launch recording happen before the risk check, so they run even when
        // entry is refused.
        ReactNativeFrameworkHelper.initReactFramework();
        SdkLaunchInfo.onSdkEnter();

        // A failed risk check resolves -100603 at once on the calling thread, and MarketEntryTask
        // is never scheduled.
        if(!SeaBankSDK.getInstance().checkRisk()){
            AdapterCore.getLogHandler().d(TAG, "enterFromMarketPage checkRisk failed!!");
            if (promise != null) {
                PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                resolver.resolve(new ReturnData(-100603,
                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_risk_desc)));
            }
            return;
        }
        // Hands the remaining work to the UI thread, where MarketEntryTask reads the current
        // activity and starts pages.
        ThreadUtils.runOnUiThread(new MarketEntryTask(this, jsonString, promise));

    }

    @ReactMethod
    public void enterHomePage(Promise promise) throws IllegalArgumentException {
        SLog.d(TAG, "GASeaBankSdk enterHomepage get called");
        ReactNativeFrameworkHelper.initReactFramework();
        SdkLaunchInfo.onSdkEnter();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes an empty string where enterHomePageWithOptions passes the nonce.
                SeaBankSDK.getInstance().enterHomePage(getCurrentActivity(), "", getListener(promise));
            }
        });
    }

    @ReactMethod
    public void enterHomePageWithOptions(final String json, final Promise promise) {
        SLog.d(TAG, "GASeaBankSdk enterHomePageWithOptions get called, json: %s", json);
        ReactNativeFrameworkHelper.initReactFramework();
        SdkLaunchInfo.onSdkEnter();
        // Parsing and the entry point id update happen on the calling thread; only the
        // enterHomePage call is posted to the UI thread.
        Bundle bundle = RouterUtils.getBundleFromJsonObject(json);
        String entryPointId = bundle.getString(KEY_ENTRY_POINT_ID, "");
        final String shopeeNonce = bundle.getString(KEY_NONCE, "");
        SLog.d(TAG, "entryPointId is: %s, shopeeNonce is: %s", entryPointId, shopeeNonce);
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (!TextUtils.isEmpty(entryPointId)) {
            userManager.setEntryPointId(entryPointId);
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The nonce is "" when the options omit KEY_NONCE.
                SeaBankSDK.getInstance().enterHomePage(getCurrentActivity(), shopeeNonce, getListener(promise));
            }
        });
    }

    /** The screen on top, for the market-entry task that runs outside this module. */
    final android.app.Activity currentActivity() {
        return getCurrentActivity();
    }

    /**
     * Builds a fresh listener per call that maps both outcomes onto the same promise: success
     * resolves a default ReturnData, and failure resolves the given code and message. With a null
     * promise, both become log-only calls.
     */
    final EnterHomePageListener getListener(Promise promise) {
        return new EnterHomePageListener() {
            @Override
            public void onSyncEndAndStartEnterPage() {
                AdapterCore.getLogHandler().d(TAG, "onSyncEndAndStartEnterPage");
                if (promise != null) {
                    PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                    resolver.resolve(new ReturnData());
                }
            }

            @Override
            public void onSyncUserStatusFailed(int code, String message) {
                AdapterCore.getLogHandler().d(TAG, "onSyncUserStatusFailed code: %s, msg: %s", code, message);
                if (promise != null) {
                    PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                    resolver.resolve(new ReturnData(code, message));
                }
            }
        };
    }

    /**
     * Requests connecting info for the partner user id and phone, plus "token" and "signature"
     * from the bundle (default "") and the nonce; the observer then decides which page to open.
     * The bundle is changed in place before being passed as page extras, so keys added here reach
     * the opened page.
     */
    final void innerGetConnectingInfo(final Bundle bundle, final Promise promise, String shopeeNonce) {
        final IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        UserBiz.getConnectingInfo(
                userManager.getShopeeUserInfo().getUserId(),
                userManager.getShopeeUserInfo().getPhone(),
                bundle.getString("token", ""),
                bundle.getString("signature", ""),
                shopeeNonce
        ).subscribe(new BaseRespV2Observer<ConnectInfoResp>() {

            @Override
            public void onSuccess(ConnectInfoResp result) {
                SLog.d(TAG, "enterFromMarketPage getConnectingInfo onSuccess");
                //如果开启ukyc状态，走ukyc流程
                if (BizOneAppConfig.isUkycConfigEnabled()) {
                    ukycHandle(result, userManager, bundle, promise);
                    return;
                }
                SLog.d(TAG, "enterFromMarketPage getConnectingInfo onSuccess");
                // Bank-side uid and login types win when non-empty; otherwise the values tied to
                // the partner phone are used, so encryUid "" and shopeePhoneEncryUid "X" stores
                // "X".
                SeaBankSDK.getInstance().setBaseUserInfo(userManager,
                        result.bankCyCode,
                        result.bankPhone,
                        !TextUtils.isEmpty(result.encryUid) ? result.encryUid : result.shopeePhoneEncryUid,
                        result.fullName,
                        result.firstName,
                        result.lastName,
                        !TextUtils.isEmpty(result.loginTypes) ? result.loginTypes : result.shopeePhoneLoginTypes);

                // Status 1 with a signed contract opens login with the bundle unchanged; status 1
                // without a contract adds contractStatus false first. Both resolve 200.
                if (result.status == 1 && result.contractStatus) {
                    LiteRouter.get().build("/user/login").extras(bundle).push(getCurrentActivity());
                    if (promise != null) {
                        PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                        resolver.resolve(new ReturnData(200, ""));
                    }
                } else if (result.status == 1) {
                    //未签约
                    bundle.putBoolean("contractStatus", false);
                    LiteRouter.get().build("/user/login").extras(bundle).push(getCurrentActivity());
                    if (promise != null) {
                        PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                        resolver.resolve(new ReturnData(200, ""));
                    }
                } else {
                    // Partner uid already in use: an empty normalised partner phone counts as
                    // different from the bank phone and opens the update-phone RN page, while an
                    // equal phone opens login with contractStatus false.
                    if (result.shopeeUidUsed) {
                        String currentPhone = PhoneRuleUtils.dillPhoneNumWithRule(userManager.getShopeeUserInfo().getPhone());
                        boolean isSamePhone = !TextUtils.isEmpty(currentPhone) && currentPhone.equals(result.bankPhone);
                        if (!isSamePhone) {
                            //shopee手机号与银行手机号不一致,走改手机号流程
                            SLog.d(TAG, "start update phone page because seabank phone is not equals shopee phone.");
                            String updatePhonePath = ReactPathManager.getInstance()
                                    .getRnPagePath("UPDATE_PHONE");
                            AdapterCore.getRouterAdapterHandler().push(getCurrentActivity(), updatePhonePath, bundle);
                        } else {
                            //手机号一致，跳转登录页
                            bundle.putBoolean("contractStatus", false);
                            LiteRouter.get()
                                    .build("/user/login")
                                    .extras(bundle)
                                    .push(getCurrentActivity());
                        }
                    } else {
                        // Partner phone used but uid not: the normalised partner phone, when there
                        // is one, is stored as the user phone before login opens.
                        if (result.shopeePhoneUsed) {
                            bundle.putBoolean("contractStatus", false);
                            String phone = userManager.getShopeeUserInfo().getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                userManager.getUserInfo().setPhoneNo(PhoneRuleUtils.dillPhoneNumWithRule(phone));
                            } else {
                                SLog.d(TAG, "Has not shopee phone in this scene");
                            }
                            LiteRouter.get().build("/user/login").extras(bundle).push(getCurrentActivity());
                        } else {
                            // Neither uid nor phone used: pre-login opens with the raw partner
                            // phone, a registration scene and a pushPath of
                            // "/user/entermobilenumber".
                            bundle.putString("phone", userManager.getShopeeUserInfo().getPhone());
                            bundle.putString("scene", "SHOPEEPAY_SEABANK_REGISTRATION_SDK");
                            bundle.putString("pushPath", "/user/entermobilenumber");
                            LiteRouter.get()
                                    .build("/user/prelogin")
                                    .extras(bundle)
                                    .push(getCurrentActivity());
                        }
                    }
                    // All three non-status-1 routes share this single 200 resolution after their
                    // page is pushed.
                    if (promise != null) {
                        PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                        resolver.resolve(new ReturnData(200, ""));
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                SLog.d(TAG, "enterFromMarketPage getConnectingInfo onError");
                if (promise != null) {
                    PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                    // Server code "400" maps to -100602; any other code string is parsed as an int
                    // and passed through, so "500" becomes 500.
                    if (String.valueOf(400).equals(code)) {
                        resolver.resolve(new ReturnData(-100602, msg));
                    } else {
                        resolver.resolve(new ReturnData(Integer.parseInt(code), msg));
                    }
                }
            }
        });
    }

    /**
     * Queries login types first with a null first argument, lets the SDK apply the response to the
     * bundle, then opens login and resolves 200. A query error resolves -100600 with the server
     * message and opens no page.
     */
    private void jumpToLoginPage(Bundle bundle, Promise promise) {
        SeaBankSDK.getInstance().queryLoginTypeThenPushLogin(null, new MainDelegate.QueryLoginTypeCallback() {
            @Override
            public void onError(String code, String msg) {
                if (promise != null) {
                    PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                    resolver.resolve(new ReturnData(-100600, msg));
                }
            }

            @Override
            public void onSuccess(QueryLoginTypeResp resp) {
                //跳转登录页
                SeaBankSDK.getInstance().handleQueryLoginTypeResp(resp, bundle);
                LiteRouter.get().build("/user/login").extras(bundle).push(getCurrentActivity());
                if (promise != null) {
                    PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                    resolver.resolve(new ReturnData(200, ""));
                }
            }
        });
    }

    /**
     * Mirrors the non-UKYC branching in innerGetConnectingInfo, but every login route goes through
     * jumpToLoginPage, so the promise resolves only after the login-type query returns. Login
     * types are passed as "" here.
     */
    private void ukycHandle(ConnectInfoResp result, IUserManager userManager, final Bundle bundle, final Promise promise) {
        SeaBankSDK.getInstance().setBaseUserInfo(userManager,
                result.bankCyCode,
                result.bankPhone,
                !TextUtils.isEmpty(result.encryUid) ? result.encryUid : result.shopeePhoneEncryUid,
                result.fullName,
                result.firstName,
                result.lastName,
                ""
        );
        if (result.status == 1 && result.contractStatus) {
            jumpToLoginPage(bundle, promise);
        } else if (result.status == 1) {
            bundle.putBoolean("contractStatus", false);
            jumpToLoginPage(bundle, promise);
        } else {
            if (result.shopeeUidUsed) {
                String currentPhone = PhoneRuleUtils.dillPhoneNumWithRule(userManager.getShopeeUserInfo().getPhone());
                boolean isSamePhone = !TextUtils.isEmpty(currentPhone) && currentPhone.equals(result.bankPhone);
                if (!isSamePhone) {
                    //shopee手机号与银行手机号不一致,走改手机号流程
                    SLog.d(TAG, "start update phone page because seabank phone is not equals shopee phone.");
                    String updatePhonePath = ReactPathManager.getInstance()
                            .getRnPagePath("UPDATE_PHONE");
                    AdapterCore.getRouterAdapterHandler().push(getCurrentActivity(), updatePhonePath, bundle);
                    // The update-phone and pre-login routes push their page at once and resolve
                    // 200 themselves, unlike the login routes.
                    if (promise != null) {
                        PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                        resolver.resolve(new ReturnData(200, ""));
                    }
                } else {
                    //手机号一致，跳转登录页
                    bundle.putBoolean("contractStatus", false);
                    jumpToLoginPage(bundle, promise);

                }
            } else {
                if (result.shopeePhoneUsed) {
                    bundle.putBoolean("contractStatus", false);
                    String phone = userManager.getShopeeUserInfo().getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        userManager.getUserInfo().setPhoneNo(PhoneRuleUtils.dillPhoneNumWithRule(phone));
                    } else {
                        SLog.d(TAG, "Has not shopee phone in this scene");
                    }
                    jumpToLoginPage(bundle, promise);
                } else {
                    // Puts the raw, un-normalised partner phone into the bundle, the same as the
                    // non-UKYC branch.
                    bundle.putString("phone", userManager.getShopeeUserInfo().getPhone());
                    bundle.putString("scene", "SHOPEEPAY_SEABANK_REGISTRATION_SDK");
                    bundle.putString("pushPath", "/user/entermobilenumber");
                    LiteRouter.get()
                            .build("/user/prelogin")
                            .extras(bundle)
                            .push(getCurrentActivity());
                    if (promise != null) {
                        PromiseResolver<ReturnData> resolver = new PromiseResolver<>(promise);
                        resolver.resolve(new ReturnData(200, ""));
                    }
                }

            }
        }
    }
}
