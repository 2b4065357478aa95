/*
 * Exposes SDK entry points to React Native JavaScript: a capability check, two home-page entries
 * and an entry from a marketing page. Each entry initializes the React framework and records the
 * SDK launch before its UI work, which runs on the UI thread. The marketing-page flow runs a risk
 * check and hands off to EnterMarketPageRunnable, which may call back into innerGetConnectingInfo.
 * There, the server's connecting-info response chooses a login, prelogin or phone-update page.
 * Outcomes, including errors, resolve the promise with a ReturnData converted by
 * NavigatorResultConverter, and getListener adapts SDK listener callbacks to that same form.
 */
package com.dalveren.bke.biz.sdk.rename.sdk;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.net.param.resp.ConnectInfoResp;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.sdk.delegate.MainDelegate;
import com.dalveren.bke.biz.sdk.interfaces.EnterHomePageListener;
import com.dalveren.bke.biz.sdk.oneapp.BizOneAppConfig;
import com.dalveren.bke.biz.sdk.rename.helper.ReactNativeFrameworkHelperV2;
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
import com.dalveren.navigator.NavigatorResultConverter;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdkv2.bridge.modules.base.ReactBaseActivityResultModule;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation and getName both use NAME, so JavaScript finds the module under one name.
 */
@ReactModule(name = SeaBankSdkModule.NAME)
public class SeaBankSdkModule extends ReactBaseActivityResultModule {

    public static final String NAME = "GASeaBankSdk";

    /**
     * The tag is also used by EnterMarketPageRunnable, so both classes log under the same tag.
     */
    static final String TAG = SeaBankSdkModule.class.getSimpleName();

    /**
     * The keys below are read from the extra JSON bundle by both enterHomePageWithOptions and the
     * marketing-page flow.
     */
    public static final String KEY_ENTRY_POINT_ID = "entryPointId";

    public static final String KEY_NONCE = "shopeeNonce";

    public SeaBankSdkModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost reactHost) {
        return null;
    }

    @NotNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Builds a fresh listener per call that maps SDK callbacks onto a single promise. Sync success
     * resolves a default ReturnData, and sync failure resolves the given code and message.
     */
    final EnterHomePageListener getListener(Promise promise) {
        return new EnterHomePageListener() {
            @Override
            public void onSyncEndAndStartEnterPage() {
                AdapterCore.getLogHandler().d(TAG, "onSyncEndAndStartEnterPage");
                // A null promise is tolerated, and the callback then only logs.
                if (promise != null) {
                    ReturnData data = new ReturnData();
                    promise.resolve(NavigatorResultConverter.INSTANCE.convert(data));
                }
            }

            @Override
            public void onSyncUserStatusFailed(int code, String msg) {
                AdapterCore.getLogHandler().d(TAG, "onSyncUserStatusFailed code: %s, msg: %s", code, msg);
                if (promise != null) {
                    ReturnData data = new ReturnData(code, msg);
                    promise.resolve(NavigatorResultConverter.INSTANCE.convert(data));
                }
            }
        };
    }

    @ReactMethod
    public void canOpenSeaBank(Promise promise) {
        SLog.d(TAG, "GASeaBankSdk canOpenSeaBank get called");
        JSONObject jsonObject = new JSONObject();
        try {
            // For example, when canOpenSeaBank returns true, the promise receives the string
            // {"result":1}; when it returns false, it receives {"result":0}.
            jsonObject.put("result", SeaBankSDK.getInstance().canOpenSeaBank() ? 1 : 0);
        } catch (JSONException exception) {
            // On a JSONException only the stack trace is logged, and the possibly empty object is
            // still resolved below.
            SLog.w(TAG, "" + Log.getStackTraceString(exception));
        }
        if (promise != null) {
            promise.resolve(jsonObject.toString());
        }
    }

    @ReactMethod
    public void enterHomePage(Promise promise) throws IllegalArgumentException {
        // This entry passes an empty nonce, unlike enterHomePageWithOptions.
        SLog.d(TAG, "GASeaBankSdk enterHomepage get called");
        // Framework initialization and the launch record happen on the calling thread, before the
        // UI work is posted.
        ReactNativeFrameworkHelperV2.initReactFramework();

        // 关键路径，业务入口
        SdkLaunchInfo.onSdkEnter();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getCurrentActivity is read when the runnable runs on the UI thread, not when the
                // method is called.
                SeaBankSDK.getInstance().enterHomePage(getCurrentActivity(), "", getListener(promise));
            }
        });
    }

    @ReactMethod
    public void enterHomePageWithOptions(String extraString, Promise promise) {
        SLog.d(TAG, "GASeaBankSdk enterHomePageWithOptions get called, json: %s", extraString);
        ReactNativeFrameworkHelperV2.initReactFramework();

        // 关键路径，业务入口
        SdkLaunchInfo.onSdkEnter();
        // Missing keys default to empty strings; for example, JSON without shopeeNonce gives nonce
        // "".
        BaseBundle mExtendBundle = RouterUtils.getBundleFromJsonObject(extraString);
        String entryPointId = mExtendBundle.getString(KEY_ENTRY_POINT_ID, "");
        String nonce = mExtendBundle.getString(KEY_NONCE, "");


        SLog.d(TAG, "entryPointId is: %s, shopeeNonce is: %s", entryPointId, nonce);
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // An empty entry point id does not overwrite a previously stored one.
        if (!TextUtils.isEmpty(entryPointId)) {
            userManager.setEntryPointId(entryPointId);
        }
        // This is the value the UI-thread runnable captures, and it may be an empty string.
        String finalNonce = nonce;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SeaBankSDK.getInstance().enterHomePage(getCurrentActivity(), finalNonce, getListener(promise));
            }
        });
    }

    /**
     * 从营销页面进入开户页面
     * @param extraData 运营位传输的扩展数据
     * @param promise 原生返回RN promise
     */
    @ReactMethod
    public void enterFromMarketPage(String extraData, Promise promise) {
        // Uses the same initialization order as the home-page entries, followed by a risk gate.
        SLog.d(TAG, "enterFromMarketPage");
        ReactNativeFrameworkHelperV2.initReactFramework();
        // 关键路径，业务入口
        SdkLaunchInfo.onSdkEnter();

        // A failed risk check resolves code -100603 with a localized message and starts no
        // navigation.
        if (!SeaBankSDK.getInstance().checkRisk()) {
            AdapterCore.getLogHandler().d(TAG, "enterFromMarketPage checkRisk failed!!");
            if (promise != null) {
                ReturnData returnData = new ReturnData(-100603, AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_risk_desc));
                promise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
            }
            return;
        }

        // The remaining checks and routing run on the UI thread.
        ThreadUtils.runOnUiThread(new EnterMarketPageRunnable(this, extraData, promise));
    }

    /**
     * Reached from EnterMarketPageRunnable with the JSON nonce or from MarketNonceCallback with a
     * fetched one. It reads the provider user id and phone directly from the manager, so provider
     * user info must already be set. The token and signature come from the bundle and default to
     * empty strings.
     */
    final void innerGetConnectingInfo(final Bundle bundle, final Promise responsePromise, String nonce) {
        final IUserManager manager = SPIManager.get().getService(IUserManager.class);
        // get用户绑定信息
        UserBiz.getConnectingInfo(
                manager.getShopeeUserInfo().getUserId(),
                manager.getShopeeUserInfo().getPhone(),
                bundle.getString("token", ""),
                bundle.getString("signature", ""),
                nonce
        ).subscribe(new BaseRespV2Observer<ConnectInfoResp>() {

            @Override
            public void onSuccess(ConnectInfoResp resp) {
                SLog.d(TAG, "enterFromMarketPage getConnectingInfo onSuccess");
                // With the feature flag on, ukycHandle takes over, and its login navigation waits
                // on a login-type query.
                if (BizOneAppConfig.isUkycConfigEnabled()) {
                    ukycHandle(resp, manager, bundle, responsePromise);
                    return;
                }

                // In the call below, encryUid and loginTypes fall back to their phone-prefixed
                // counterparts when empty; for example, an empty encryUid with shopeePhoneEncryUid
                // "x" stores "x".
                SLog.d(TAG, "enterFromMarketPage getConnectingInfo onSuccess");
                // 设置bankCyCode + bankPhone + encryUid >>
                SeaBankSDK.getInstance().setBaseUserInfo(
                        manager,
                        resp.bankCyCode,
                        resp.bankPhone,
                        (!TextUtils.isEmpty(resp.encryUid) ? resp.encryUid : resp.shopeePhoneEncryUid),
                        resp.fullName,
                        resp.firstName,
                        resp.lastName,
                        !TextUtils.isEmpty(resp.loginTypes) ? resp.loginTypes : resp.shopeePhoneLoginTypes
                );

                // The routing rule is as follows. Status 1 with contractStatus pushes login with
                // the bundle unchanged. Status 1 without it pushes login with contractStatus
                // false. Any other status is routed by the uid-used and phone-used flags.
                if (resp.status == 1 && resp.contractStatus) {
                    // 3、已经签约过，进入登录页面
                    LiteRouter.get().build("/user/login")
                            .extras(bundle)
                            .push(getCurrentActivity());
                    // The promise is resolved with code 200 right after the page is pushed, not
                    // when that page finishes.
                    if (responsePromise != null) {
                        ReturnData returnData = new ReturnData(200, "");
                        responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                    }
                } else if (resp.status == 1) {
                    // 2、只开户未签约，进入登录页面
                    bundle.putBoolean("contractStatus", false);
                    LiteRouter.get().build("/user/login")
                            .extras(bundle)
                            .push(getCurrentActivity());
                    if (responsePromise != null) {
                        ReturnData returnData = new ReturnData(200, "");
                        responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                    }
                } else {
                    // When the uid is in use, the normalized provider phone is compared with
                    // bankPhone; an empty normalized phone counts as a mismatch.
                    if (resp.shopeeUidUsed) {
                        // uid 已占用时
                        String seaBankPhone = manager.getShopeeUserInfo().getPhone();
                        String userPhone = PhoneRuleUtils.dillPhoneNumWithRule(seaBankPhone);
                        boolean isSameNumber = false;
                        if (!TextUtils.isEmpty(userPhone) && userPhone.equals(resp.bankPhone)) {
                            isSameNumber = true;
                        }
                        if (!isSameNumber) {
                            SLog.d(TAG, "start update phone page because seabank phone is not equals shopee phone.");
                            String destPath = ReactPathManager.getInstance().getRnPagePath("UPDATE_PHONE");
                            // A mismatch opens the React Native phone-update page through the
                            // router adapter instead of LiteRouter.
                            AdapterCore.getRouterAdapterHandler().push(getCurrentActivity(), destPath, bundle);
                        } else {
                            // 这里做个逻辑后处理，如果是上一个注册成功的用户，设置成功创建账号状态为false
                            bundle.putBoolean("contractStatus", false);
                            LiteRouter.get().build("/user/login")
                                    .extras(bundle)
                                    .push(getCurrentActivity());
                        }

                        // phone已占用时
                    } else if (resp.shopeePhoneUsed) {
                        // When the phone is in use, contractStatus is forced to false, and the
                        // normalized provider phone replaces the user's phone before login is
                        // pushed.
                        bundle.putBoolean("contractStatus", false);
                        String shopeeOriginPhone = manager.getShopeeUserInfo().getPhone();
                        if (!TextUtils.isEmpty(shopeeOriginPhone)) {
                            String tempPhoneNum = PhoneRuleUtils.dillPhoneNumWithRule(shopeeOriginPhone);
                            manager.getUserInfo().setPhoneNo(tempPhoneNum);
                        } else {
                            SLog.d(TAG, "Has not shopee phone in this scene");
                        }
                        LiteRouter.get().build("/user/login")
                                .extras(bundle)
                                .push(getCurrentActivity());
                    } else {
                        // uid和phone未占用时，进入输入手机号页面
                        bundle.putString("phone", manager.getShopeeUserInfo().getPhone());
                        // When neither flag is set, prelogin receives the provider phone, a scene
                        // and a pushPath in its extras.
                        bundle.putString("scene", "SHOPEEPAY_SEABANK_REGISTRATION_SDK");
                        bundle.putString("pushPath", "/user/entermobilenumber");
                        LiteRouter.get().build("/user/prelogin")
                                .extras(bundle)
                                .push(getCurrentActivity());
                    }
                    // This single resolve covers all three sub-branches above.
                    if (responsePromise != null) {
                        ReturnData returnData = new ReturnData(200, "");
                        responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                    }
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                SLog.d(TAG, "enterFromMarketPage getConnectingInfo onError");
                if (responsePromise != null) {
                    // Error code "400" maps to -100602 with the server message; any other code is
                    // parsed as an integer, so "500" resolves as 500.
                    if ((String.valueOf(400)).equals(errorCode)) {
                        ReturnData returnData = new ReturnData(-100602, msg);
                        responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                    } else {
                        ReturnData returnData = new ReturnData(Integer.parseInt(errorCode), msg);
                        responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                    }
                }
            }
        });
    }

    /**
     * 查询登录方式后跳转登录页面
     *
     * @param bundle
     * @param responsePromise
     */
    private void jumpToLoginPage(Bundle bundle, Promise responsePromise) {
        // Queries the login types, passing null as the first argument. On success it merges the
        // result into the bundle and pushes login; on error it resolves -100600 with the message.
        // The promise is resolved only inside these callbacks, so callers must not resolve it
        // again.
        SeaBankSDK.getInstance().queryLoginTypeThenPushLogin(null, new MainDelegate.QueryLoginTypeCallback() {
            @Override
            public void onError(String code, String msg) {
                if (responsePromise != null) {
                    ReturnData returnData = new ReturnData(-100600, msg);
                    responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                }

            }

            @Override
            public void onSuccess(QueryLoginTypeResp resp) {
                // The bundle is updated before the push so the login page receives the queried
                // login types.
                SeaBankSDK.getInstance().handleQueryLoginTypeResp(resp, bundle);
                LiteRouter.get().build("/user/login")
                        .extras(bundle)
                        .push(getCurrentActivity());
                if (responsePromise != null) {
                    ReturnData returnData = new ReturnData(200, "");
                    responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                }
            }
        });
    }

    /**
     * Mirrors the branching in innerGetConnectingInfo, but stores empty login types and routes
     * every login through jumpToLoginPage. Because jumpToLoginPage resolves the promise itself,
     * only the branches that navigate directly resolve it here.
     */
    private void ukycHandle(ConnectInfoResp resp, IUserManager manager, Bundle bundle, Promise responsePromise) {
        SeaBankSDK.getInstance().setBaseUserInfo(
                manager,
                resp.bankCyCode,
                resp.bankPhone,
                (!TextUtils.isEmpty(resp.encryUid) ? resp.encryUid : resp.shopeePhoneEncryUid),
                resp.fullName,
                resp.firstName,
                resp.lastName,
                "");

        // For example, status 1 with contractStatus true goes straight to the login-type query
        // with the bundle unchanged.
        if (resp.status == 1 && resp.contractStatus) {
            // 3、已经签约过，进入登录页面
            jumpToLoginPage(bundle, responsePromise);
        } else if (resp.status == 1) {
            // 2、只开户未签约，进入登录页面
            bundle.putBoolean("contractStatus", false);
            jumpToLoginPage(bundle, responsePromise);
        } else {
            if (resp.shopeeUidUsed) {
                // uid 已占用时
                String seaBankPhone = manager.getShopeeUserInfo().getPhone();
                String userPhone = PhoneRuleUtils.dillPhoneNumWithRule(seaBankPhone);
                boolean isSameNumber = false;
                if (!TextUtils.isEmpty(userPhone) && userPhone.equals(resp.bankPhone)) {
                    isSameNumber = true;
                }
                // A phone mismatch opens the phone-update page and resolves 200 at once, with no
                // login-type query.
                if (!isSameNumber) {
                    SLog.d(TAG, "start update phone page because seabank phone is not equals shopee phone.");
                    String destPath = ReactPathManager.getInstance().getRnPagePath("UPDATE_PHONE");
                    AdapterCore.getRouterAdapterHandler().push(getCurrentActivity(), destPath, bundle);
                    if (responsePromise != null) {
                        ReturnData returnData = new ReturnData(200, "");
                        responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                    }
                } else {
                    // 这里做个逻辑后处理，如果是上一个注册成功的用户，设置成功创建账号状态为false
                    bundle.putBoolean("contractStatus", false);
                    jumpToLoginPage(bundle, responsePromise);
                }

                // phone已占用时
            } else if (resp.shopeePhoneUsed) {
                // contractStatus is set before jumpToLoginPage, so the flag is already in the
                // bundle when the login page opens.
                bundle.putBoolean("contractStatus", false);
                String shopeeOriginPhone = manager.getShopeeUserInfo().getPhone();
                if (!TextUtils.isEmpty(shopeeOriginPhone)) {
                    String tempPhoneNum = PhoneRuleUtils.dillPhoneNumWithRule(shopeeOriginPhone);
                    manager.getUserInfo().setPhoneNo(tempPhoneNum);
                } else {
                    SLog.d(TAG, "Has not shopee phone in this scene");
                }
                jumpToLoginPage(bundle, responsePromise);
            } else {
                // uid和phone未占用时，进入输入手机号页面
                bundle.putString("phone", manager.getShopeeUserInfo().getPhone());
                bundle.putString("scene", "SHOPEEPAY_SEABANK_REGISTRATION_SDK");
                bundle.putString("pushPath", "/user/entermobilenumber");
                // Prelogin is pushed directly here, with no login-type query, so this branch
                // resolves the promise itself.
                LiteRouter.get().build("/user/prelogin")
                        .extras(bundle)
                        .push(getCurrentActivity());
                if (responsePromise != null) {
                    ReturnData returnData = new ReturnData(200, "");
                    responsePromise.resolve(NavigatorResultConverter.INSTANCE.convert(returnData));
                }
            }
        }
    }

}
