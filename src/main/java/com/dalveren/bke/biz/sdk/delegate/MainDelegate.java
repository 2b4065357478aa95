/*
 * Decides which page to open after the host app enters the SDK by fetching the account's binding
 * info or current user data from the network and routing on the result. The getBindingInfo
 * overloads take a nonce or fetch one through NonceUtils. Then getBindingInfoWithNonce requests
 * binding info, copies bank-side fields into the shared IUserManager user info through
 * setBaseUserInfo, and either opens the "/user/prelogin" route with a pushPath/pushScene bundle or
 * pushes an RN page. When BizOneAppConfig enables the ukyc config, ukycHandle makes that choice
 * instead and may first query login types, routing only after that call succeeds. The two
 * user-refresh methods reload the stored User instead of binding info. Results go to an optional
 * EnterHomePageListener as onSyncEndAndStartEnterPage or onSyncUserStatusFailed with a negative
 * code, and the class keeps no fields, sharing state only through the IUserManager service.
 */
package com.dalveren.bke.biz.sdk.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.net.param.resp.BindingInfoResp;
import com.dalveren.bke.biz.sdk.interfaces.EnterHomePageListener;
import com.dalveren.bke.biz.sdk.interfaces.IProvider;
import com.dalveren.bke.biz.sdk.oneapp.BizOneAppConfig;
import com.dalveren.bke.biz.sdk.util.NonceUtils;
import com.dalveren.bke.biz.user.base.net.CommonBaseRespV2Observer;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.CrossSellUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.QueryLoginTypeResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.bke.loguploader.LiveLogManager;

import org.jetbrains.annotations.NotNull;

public class MainDelegate {

    /**
     * Log tag shared by the SLog calls and the adapter log handler calls in this class.
     */
    private static final String TAG = "MainDelegate";

    /**
     * Ukyc routing for the extraData overload of getBindingInfoWithNonce: a status other than 1
     * goes straight to the fixed RN home route, and status 1 first queries login types and then
     * opens pre-login in the BEGIN scene carrying extraData and contractStatus.
     */
    private void ukycHandle(BindingInfoResp resp, Activity pushPageActivity, EnterHomePageListener enterListener,
            String extraData) {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // lastName and loginTypes are passed as empty strings, so setBaseUserInfo leaves those
        // stored values unchanged; loginTypes is written later by handleQueryLoginTypeResp once
        // the query succeeds.
        setBaseUserInfo(userManager, resp.bankCyCode, resp.bankPhone, resp.encryUid, resp.fullName, resp.firstName, "",
                "");
        // Example: status 0 or 2 takes this branch, so no login-type request is sent and the
        // listener is told the sync ended before the push.
        if (resp.status != 1) {
            if (enterListener != null) {
                enterListener.onSyncEndAndStartEnterPage();
            }
            AdapterCore.getRouterAdapterHandler().push(pushPageActivity, "rn/@shopee-rn/shopeepay/HOME");
            return;
        }
        queryLoginTypeThenPushLogin(pushPageActivity, new QueryLoginTypeCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler()
                        .d(TAG, "onSyncUserStatusFailed - query login type error, code: " + errorCode + ", msg: " + errorMsg);
                if (enterListener != null) {
                    // A failed login-type query is reported with the same -100600 code as network
                    // failures, but the message carries the server's text behind a fixed prefix.
                    enterListener.onSyncUserStatusFailed(-100600, "query login type error - " + errorMsg);
                }
            }

            @Override
            public void onSuccess(QueryLoginTypeResp response) {
                if (enterListener != null) {
                    enterListener.onSyncEndAndStartEnterPage();
                }
                Bundle bundle = new Bundle();
                bundle.putString("pushPath", "/user/login");
                bundle.putString("pushScene", "BEGIN");
                bundle.putString("extraData", extraData);
                bundle.putBoolean("contractStatus", resp.contractStatus);
                // Must run before the push because it may add the onboarded flag to this bundle;
                // it also stores the returned login types on the user info.
                handleQueryLoginTypeResp(response, bundle);
                LiteRouter.get().build("/user/prelogin").extras(bundle).push(pushPageActivity);
            }
        });
    }

    /**
     * Ukyc routing for the user-info overload: only when queryToken or shopeePhoneVerifyPassed is
     * set does it query login types before opening pre-login; otherwise it opens the RN page
     * resolved for the "UPDATE_PHONE" key.
     */
    private void ukycHandle(BindingInfoResp resp, Activity pushPageActivity, EnterHomePageListener enterListener) {
    IUserManager userManager = SPIManager.get().getService(IUserManager.class);
    setBaseUserInfo(userManager, resp.bankCyCode, resp.bankPhone, resp.encryUid, resp.fullName, resp.firstName, "",
            "");
    if (resp.queryToken || resp.shopeePhoneVerifyPassed) {
        queryLoginTypeThenPushLogin(pushPageActivity, new QueryLoginTypeCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler()
                        .d(TAG, "onSyncUserStatusFailed - query login type error, code: " + errorCode + ", msg: " + errorMsg);
                if (enterListener != null) {
                    enterListener.onSyncUserStatusFailed(-100600, "query login type error - " + errorMsg);
                }
            }

            @Override
            public void onSuccess(QueryLoginTypeResp response) {
                if (enterListener != null) {
                    enterListener.onSyncEndAndStartEnterPage();
                }
                // queryToken takes priority, so a response with both flags true opens the
                // QUERY_TOKEN scene rather than BEGIN.
                if (resp.queryToken) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pushPath", "/user/login");
                    bundle.putString("pushScene", "QUERY_TOKEN");
                    handleQueryLoginTypeResp(response, bundle);
                    LiteRouter.get().build("/user/prelogin").extras(bundle).push(pushPageActivity);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pushPath", "/user/login");
                    bundle.putString("pushScene", "BEGIN");
                    handleQueryLoginTypeResp(response, bundle);
                    LiteRouter.get().build("/user/prelogin").extras(bundle).push(pushPageActivity);

                }
            }
        });
    } else {
        if (enterListener != null) {
            enterListener.onSyncEndAndStartEnterPage();
        }
        // The RN page path is resolved by key at call time instead of being hard-coded like the
        // home route.
        String jumpPath = ReactPathManager.getInstance().getRnPagePath("UPDATE_PHONE");
        AdapterCore.getRouterAdapterHandler().push(pushPageActivity, jumpPath);
    }
}

    /**
     * 账户状态拉取
     */
    public void getBindingInfo(Activity pushPageActivity, ShopeeUserInfo shopeeUserInfo, String nonce,
                               EnterHomePageListener enterListener) {
        // A nonce that is neither null nor empty skips the NonceUtils request; otherwise a fresh
        // nonce is fetched asynchronously before binding info is requested.
        if (!TextUtils.isEmpty(nonce)) {
            getBindingInfoWithNonce(pushPageActivity, shopeeUserInfo, nonce, enterListener);
            return;
        }

        NonceUtils.getNonce(new NonceUtils.GetNonceCallback() {
            @Override
            public void onSuccess(@NotNull String nonce) {
                getBindingInfoWithNonce(pushPageActivity, shopeeUserInfo, nonce, enterListener);
            }

            @Override
            public void onError(Throwable t) {
                if (enterListener != null) {
                    // -100700 separates a nonce failure from the -100600 network and -100602
                    // binding failures reported elsewhere.
                    enterListener.onSyncUserStatusFailed(-100700,
                            AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
                }
            }
        });

    }

    public void getBindingInfoWithNonce(Activity activity, ShopeeUserInfo shopeeUserInfo, @NotNull String nonce,
                                        EnterHomePageListener enterListener) {
        // The user-info argument is dereferenced directly for its user id and phone, so it must
        // not be null.
        UserBiz.getBindingInfo(shopeeUserInfo.getUserId(), shopeeUserInfo.getPhone(), nonce)
                .subscribe(new BaseRespV2Observer<BindingInfoResp>() {
                    @Override
                    public void onSuccess(BindingInfoResp resp) {
                        SLog.v(TAG, "getBindingInfo onSuccess:" + GsonUtils.toJson(resp));
                        // A status of 0 is reported to the listener as -100602 with the generic
                        // undefined-error text, and a log-upload scene is triggered, instead of
                        // opening any page.
                        if (resp.status == 0 && enterListener != null) {
                            SLog.w(TAG, "status == 0 should not call enterHomepage!!!");
                            LiveLogManager.triggeredScene("sdk_login_nonbind_error");
                            enterListener.onSyncUserStatusFailed(-100602,
                                    AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_undefined_desc));
                        } else {
                            // Without the ukyc config, the listener is notified first, then the
                            // binding fields are stored and a route is chosen locally with no
                            // login-type request.
                            if (BizOneAppConfig.isUkycConfigEnabled()) {
                                ukycHandle(resp, activity, enterListener);
                            } else {
                                if (enterListener != null) {
                                    enterListener.onSyncEndAndStartEnterPage();
                                }
                                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                                // Unlike the ukyc path, login types come straight from the binding
                                // response here.
                                setBaseUserInfo(userManager, resp.bankCyCode, resp.bankPhone, resp.encryUid, resp.fullName, resp.firstName, "", resp.loginTypes);
                                // Route priority: queryToken opens the QUERY_TOKEN scene,
                                // otherwise shopeePhoneVerifyPassed opens BEGIN, otherwise the
                                // update-phone RN page is pushed.
                                if (resp.queryToken) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pushPath", "/user/login");
                                    bundle.putString("pushScene", "QUERY_TOKEN");
                                    LiteRouter.get().build("/user/prelogin").extras(bundle).push(activity);
                                } else if (resp.shopeePhoneVerifyPassed) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pushPath", "/user/login");
                                    bundle.putString("pushScene", "BEGIN");
                                    LiteRouter.get().build("/user/prelogin").extras(bundle).push(activity);
                                } else {
                                    String jumpPath = ReactPathManager.getInstance().getRnPagePath("UPDATE_PHONE");
                                    AdapterCore.getRouterAdapterHandler().push(activity, jumpPath);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        SLog.e(TAG, "getBindingInfo onError:" + code + "   msg:" + errorMsg);
                        if (enterListener != null) {
                            // Get binding error
                            if (String.valueOf(400).equals(code)) {
                                enterListener.onSyncUserStatusFailed(-100602, errorMsg);
                            } else {
                                enterListener.onSyncUserStatusFailed(-100600,
                                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
                            }
                        }
                    }
                });
    }

    /**
     * Reports the outcome of a login-type query; both server error hooks arrive as onError.
     */
    public interface QueryLoginTypeCallback {
        void onError(String errorCode, String errorMsg);

        void onSuccess(QueryLoginTypeResp response);
    }

    /**
     * Requests login types with an empty first argument and the host-prefixed login-type path.
     * Either error hook shows a failure toast with the server message and forwards to the
     * callback, which may be null; routing is left to the callback.
     */
    public void queryLoginTypeThenPushLogin(Activity activity, QueryLoginTypeCallback callback) {
        CrossSellUserBiz.queryLoginType("", ApiUtils.addPrefixHost("/uapi/sdk/v1/login-type"))
                .subscribe(new CommonBaseRespV2Observer<QueryLoginTypeResp>("QueryLoginTypeResp") {
                    @Override
                    public void onError(String code, String msg) {
                        ToastUtils.showToast(new ToastData(msg, "failure"));
                        // The base observer's handling runs between the toast and the callback.
                        super.onError(code, msg);
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSpecialError(String code, String msg){
                        super.onSpecialError(code, msg);
                        ToastUtils.showToast(new ToastData(msg, "failure"));
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(QueryLoginTypeResp qlgc) {
                        // Base handling runs before the callback sees the response.
                        super.onSuccess(qlgc);
                        if (callback != null) {
                            callback.onSuccess(qlgc);
                        }
                    }
                });

    }

    public void handleQueryLoginTypeResp(QueryLoginTypeResp response, @NotNull Bundle bundle) {
        // Unlike setBaseUserInfo, this stores the returned login types even when empty, replacing
        // any earlier value.
        SPIManager.get().getService(IUserManager.class).getUserInfo().setLoginTypes(response.loginType);
        // Example: loginType "" with onboarded "Y" adds flag "true", and with "N" adds "false",
        // both as strings; any other onboarded value, or a non-empty loginType, adds no flag.
        if (TextUtils.isEmpty(response.loginType)) {
            if ("Y".equals(response.onboarded)) {
                bundle.putString("flag_cross_sell_user_onboarded", String.valueOf(true));
            } else if ("N".equals(response.onboarded)) {
                bundle.putString("flag_cross_sell_user_onboarded", String.valueOf(false));
            }
        }
    }

    /**
     * Maps a user-sync error code to a listener result: 401 ends the sync, logs out and opens
     * login; 400 reports -100602 with the server message; any other code reports -100600 with the
     * local network text. With a null listener nothing happens, not even the logout.
     */
    public void defaultDealErrorCode(String errorCode, String errorMsg, EnterHomePageListener enterListener,
                                     Activity pushPageActivity) {
        SLog.e(TAG, "defaultDealErrorCode:" + errorCode + "   errorMsg:" + errorMsg);
        if (enterListener != null) {
            if (String.valueOf(401).equals(errorCode)) {
                enterListener.onSyncEndAndStartEnterPage();
                SPIManager.get().getService(IUserManager.class).logout();
                jumpToLoginPage(pushPageActivity);
            } else if (String.valueOf(400).equals(errorCode)) {
                enterListener.onSyncUserStatusFailed(-100602, errorMsg);
            } else {
                // 其他错误码
                enterListener.onSyncUserStatusFailed(-100600,
                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
            }
        }
    }

    /**
     * Opens pre-login in the BEGIN scene with no extraData or contractStatus.
     */
    public void jumpToLoginPage(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("pushPath", "/user/login");
        bundle.putString("pushScene", "BEGIN");
        LiteRouter.get().build("/user/prelogin").extras(bundle).push(activity);
    }

    public void setBaseUserInfo(IUserManager userManager, String cyCode, String bankPhone, String encryId, String userName, String firstName, String lastName, String loginTypes) {
        // The environment's country code is written first, so an empty or null cyCode still leaves
        // a code set, and a non-empty one replaces it.
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        if (!TextUtils.isEmpty(cyCode)) {
            userManager.getUserInfo().setCyCode(cyCode);
        }
        // Each remaining field is written only when non-empty, so empty or null arguments keep the
        // previously stored value.
        if (!TextUtils.isEmpty(bankPhone)) {
            userManager.getUserInfo().setPhoneNo(bankPhone);
        }
        if (!TextUtils.isEmpty(encryId)) {
            userManager.getUserInfo().setUserId(encryId);
        }
        if (!TextUtils.isEmpty(userName)) {
            userManager.getUserInfo().setUserName(userName);
        }
        if (!TextUtils.isEmpty(firstName)) {
            userManager.getUserInfo().setFirstName(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            userManager.getUserInfo().setLastName(lastName);
        }
        if (!TextUtils.isEmpty(loginTypes)) {
            userManager.getUserInfo().setLoginTypes(loginTypes);
        }
    }

    /**
     * 更新 Seabank 用户信息
     */
    public void updateSeabankUserInfo(Activity pushPageActivity, String extraData, EnterHomePageListener enterListener) {
        // Refreshes the current user, then opens pre-login pointed at the RN middle page with
        // extraData as "params"; a 401 logs out and opens login instead.
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSuccess(User user) {
                SLog.d(TAG, "updateSeabankUserInfo requestUserInfo onSuccess:" + user);
                // Here the listener is notified before the user is updated and saved, the reverse
                // of the listener-only overload below.
                if (enterListener != null) {
                    enterListener.onSyncEndAndStartEnterPage();
                }
                userManager.updateUser(user);
                userManager.save();
                Bundle bundle = new Bundle();
                bundle.putString("params", extraData);
                // enterType and the middle-page pushPath tell the pre-login route where to
                // continue after login.
                bundle.putInt("enterType", 3);
                bundle.putString("pushPath", ReactPathManager.getInstance().getMiddlePagePath());
                bundle.putString("pushScene", "BEGIN");
                LiteRouter.get().build("/user/prelogin").extras(bundle).push(pushPageActivity);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                SLog.w(TAG, "updateSeabankUserInfo errorCode:" + errorCode + "   errorMsg:" + errorMsg);
                // A 401 is handled even when the listener is null: the user is logged out and
                // login opens, with extraData added only when it is non-empty.
                if (String.valueOf(401).equals(errorCode)) {
                    if (enterListener != null) {
                        enterListener.onSyncEndAndStartEnterPage();
                    }
                    SPIManager.get().getService(IUserManager.class).logout();
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(extraData)) {
                        bundle.putString("extraData", extraData);
                    }
                    bundle.putString("pushPath", "/user/login");
                    bundle.putString("pushScene", "BEGIN");
                    LiteRouter.get().build("/user/prelogin").extras(bundle).push(pushPageActivity);
                } else if (enterListener != null) {
                    // Other codes are only reported when a listener exists, using the same 400 and
                    // other mapping as defaultDealErrorCode.
                    if (String.valueOf(400).equals(errorCode)) {
                        enterListener.onSyncUserStatusFailed(-100602, errorMsg);
                    } else {
                        enterListener.onSyncUserStatusFailed(-100600,
                                AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
                    }
                }
            }
        });
    }

    public void updateShopeeUserInfo(IProvider iProvider) {
        // Stores the provider's user info in the manager; the extraData overload of
        // getBindingInfoWithNonce reads it back from there, so this must run first.
        ShopeeUserInfo shopeeUserInfo = iProvider.getShopeeUserInfo();
        SPIManager.get().getService(IUserManager.class).setShopeeUserInfo(shopeeUserInfo);
    }

    public void getBindingInfoWithNonce(Activity activity, String extraData, @NotNull String nonce,
                                        EnterHomePageListener enterListener) {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // Reads the user id and phone from the user info held by IUserManager, so that info must
        // already be set or this dereference fails.
        UserBiz.getBindingInfo(userManager.getShopeeUserInfo().getUserId(), userManager.getShopeeUserInfo().getPhone(), nonce)
                .subscribe(new BaseRespV2Observer<BindingInfoResp>() {
                    @Override
                    public void onSuccess(BindingInfoResp resp) {
                        SLog.v(TAG, "getBindingInfo onSuccess:" + GsonUtils.toJson(resp));
                        if (BizOneAppConfig.isUkycConfigEnabled()) {
                            ukycHandle(resp, activity, enterListener, extraData);
                        } else {
                            if (enterListener != null) {
                                enterListener.onSyncEndAndStartEnterPage();
                            }
                            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                            setBaseUserInfo(userManager, resp.bankCyCode, resp.bankPhone, resp.encryUid, resp.fullName, resp.firstName, "", resp.loginTypes);
                            Bundle bundle = new Bundle();
                            // Status 1 opens pre-login in the BEGIN scene with extraData and
                            // contractStatus; any other status, including 0, pushes the fixed RN
                            // home route. This path has no separate status 0 failure.
                            if (resp.status == 1) {
                                bundle.putString("pushPath", "/user/login");
                                bundle.putString("pushScene", "BEGIN");
                                bundle.putString("extraData", extraData);
                                bundle.putBoolean("contractStatus", resp.contractStatus);
                                LiteRouter.get().build("/user/prelogin").extras(bundle).push(activity);
                            } else {
                                AdapterCore.getRouterAdapterHandler().push(activity, "rn/@shopee-rn/shopeepay/HOME");
                            }
                        }

                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                        SLog.e(TAG, "getBindingInfo onError:" + code + "   msg:" + errorMsg);
                        if (enterListener != null) {
                            // Get binding error
                            if (String.valueOf(400).equals(code)) {
                                enterListener.onSyncUserStatusFailed(-100602, errorMsg);
                            } else {
                                enterListener.onSyncUserStatusFailed(-100600,
                                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
                            }
                        }
                    }
                });
    }

    /**
     * Same nonce handling as the other getBindingInfo overload, but user id and phone come from
     * IUserManager and extraData travels to the chosen page.
     */
    public void getBindingInfo(Activity pushPageActivity, String extraData, String nonce, EnterHomePageListener enterListener) {
        if (!TextUtils.isEmpty(nonce)) {
            getBindingInfoWithNonce(pushPageActivity, extraData, nonce, enterListener);
            return;
        }

        NonceUtils.getNonce(new NonceUtils.GetNonceCallback() {
            @Override
            public void onSuccess(@NotNull String nonce) {
                getBindingInfoWithNonce(pushPageActivity, extraData, nonce, enterListener);
            }

            @Override
            public void onError(Throwable t) {
                if (enterListener != null) {
                    enterListener.onSyncUserStatusFailed(-100700,
                            AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
                }
            }
        });
    }

    /**
     * Refreshes and saves the current user without opening any page; the listener learns of
     * success only after the save.
     */
    public void updateSeabankUserInfo(EnterHomePageListener enterListener) {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSuccess(User user) {
                SLog.d(TAG, "updateSeabankUserInfo requestUserInfo onSuccess:" + user);
                userManager.updateUser(user);
                userManager.save();
                if (enterListener != null) {
                    enterListener.onSyncEndAndStartEnterPage();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                SLog.e(TAG, "updateSeabankUserInfo requestUserInfo:" + errorCode + "   errorMsg:" + errorMsg);
                if (enterListener != null) {
                    // Here a 401 only ends the sync: no logout and no login page, unlike
                    // defaultDealErrorCode.
                    if (String.valueOf(401).equals(errorCode)) {
                        enterListener.onSyncEndAndStartEnterPage();
                    } else if (String.valueOf(400).equals(errorCode)) {
                        enterListener.onSyncUserStatusFailed(-100602, errorMsg);
                    } else {
                        enterListener.onSyncUserStatusFailed(-100600,
                                AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_network_desc));
                    }
                }
            }
        });
    }
}
