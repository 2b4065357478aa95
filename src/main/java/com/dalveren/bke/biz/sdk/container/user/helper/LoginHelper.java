/*
 * Runs the steps that follow a successful login or registration, then sends the user on to the
 * next page. loginSuccessV2 starts long polling, stores the token, binds phone and user id,
 * updates biometric data, reloads config and starts periodic token refresh. loginSuccess runs
 * that, then asks the dynamic feature handler for the RN module's status. In its callback it
 * navigates either to a native page named in the extra data or to the RN middle page, and then
 * posts LoginUtil's runnable with a delay.
 */
package com.dalveren.bke.biz.sdk.container.user.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.event.RegisterSuccess;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.compactmodule.util.LoginUtil;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.longpolling.LongPollingManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录相关工具类
 */
public class LoginHelper {

    private static final String TAG = "LoginHelper";

    private static final String RN_SDK_MODULE_NAME = "seabank-ph";

    /**
     * Holds the single instance; the JVM creates it on first access to this nested class, so get()
     * is lazily initialised without explicit locking.
     */
    public static class SingletonHolder {
        private static final LoginHelper INSTANCE = new LoginHelper();

        public static LoginHelper getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static LoginHelper get() {
        return SingletonHolder.getInstance();
    }

    /**
     * 交易登录成功
     */
    public void loginSuccess(Activity context, String token, @Nullable String data) {
        // Same as the four-argument form with isRegister set to false.
        loginSuccess(context, token, false, data);
    }

    /**
     * fragment登录成功
     */
    public void loginSuccessV2(String token, boolean isRegister) {
        SLog.d(TAG, "loginSuccessV2 token:" + TextUtils.isEmpty(token) + "   isRegister:" + isRegister);
        //长轮询启动
        LongPollingManager.get().startPolling();
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        // Stored before the phone binding, biometric handling, config reload and token refresh
        // below are started.
        iUserManager.setToken(token);
        // 绑定手机号
        SoftTokenUtil.bindPhoneWithUid(iUserManager.getPhoneNo(), iUserManager.getUserId());

        // 处理人脸登录信息
        SignUtil.loginSuccessHandleBioMap(iUserManager.getUserId());

        // token刷新
        ConfigManager.getInstance().initConfig(1);
        ConfigManager.getInstance().syncConfig(1);

        // A refresh interval from the config replaces the current one only when it is positive;
        // otherwise the interval already in TokenRefresh stays (30 minutes by default). If refresh
        // is already running, startRefresh returns early and the new interval applies from the
        // next queued message.
        if (ConfigManager.getInstance().getHighConfig() instanceof HighConfigResp && ((HighConfigResp) ConfigManager.getInstance().getHighConfig()).banking_sdk_auth_config.token_refresh_time > 0) {
            TokenRefresh.get().setTimeInterval(((HighConfigResp) ConfigManager.getInstance().getHighConfig()).banking_sdk_auth_config.token_refresh_time);
        }

        TokenRefresh.get().startRefresh();
    }

    /**
     * 登录成功
     *
     * @param context    以activity方式跳转时使用
     */
    public void loginSuccess(Activity context, String token, boolean isRegister, @Nullable String extraData) {
        SLog.d(TAG, "loginSuccess token:" + TextUtils.isEmpty(token) + "   isRegister:" + isRegister + "   extraData:" + TextUtils.isEmpty(extraData));
        loginSuccessV2(token, isRegister);
        // RegisterSuccess is posted after the session setup above, so by then the new token is
        // already stored.
        if (isRegister) {
            EventBus.getDefault().post(new RegisterSuccess());
        }
        SLog.d(TAG, "login success activity:" + context);
        getRnBundleStatue(context, extraData, isRegister);
    }

    /**
     * 判断RN模块是否下载完成
     */
    private void getRnBundleStatue(Activity context, @Nullable String extraData, boolean isRegistry) {
        // Navigation happens only inside this callback; it runs whether or not the bundle is
        // installed, and with no dynamic feature handler the user is not navigated at all.
        if (AdapterCore.getDynamicFeatureHandler() != null) {
            AdapterCore.getDynamicFeatureHandler().getRNBundleStatues(RN_SDK_MODULE_NAME, status -> {
                if (status) {
                    SLog.d(TAG, "rn bundle has installed");
                } else {
                    SLog.e(TAG, "rn bundle has not installed, ignored");
                }
                callJsModule(context, extraData, isRegistry);
            });
        }
    }

    /**
     * 下载RN模块包
     */
    private void downloadRnBundle(Activity context, @Nullable String extraData, boolean isRegistry) {
        if (AdapterCore.getDynamicFeatureHandler() != null) {
            AdapterCore.getDynamicFeatureHandler().downloadRNBundles(RN_SDK_MODULE_NAME, status -> {
                if (status) {
                    getRnBundleStatue(context, extraData, isRegistry);
                } else {
                    SLog.d(TAG, "download rn bundle Failed");
                }
            });
        }
    }

    /**
     * extraData is a JSON object string whose fields become Bundle extras; a null or empty
     * conversion result leaves the Bundle empty.
     */
    private void callJsModule(Activity context, @Nullable String extraData, boolean isRegistry) {

        Bundle dataBundle = new Bundle();
        if (!TextUtils.isEmpty(extraData)) {
            Bundle bundle = RouterUtils.getBundleFromJsonObject(extraData);
            if (bundle != null && !bundle.isEmpty()) {
                dataBundle.putAll(bundle);
            }
        }
        // The activity is handed to LoginUtil before navigating and before its runnable is posted
        // below.
        LoginUtil.get().setActivity(context);
        // A __s_page__ value with the native prefix checked here is pushed directly with all the
        // extras; anything else, including having no extra data, goes to the RN middle page.
        if (dataBundle.containsKey("__s_page__")
                && dataBundle.getString("__s_page__").startsWith("n/seabank")) {
            String targetPage = dataBundle.getString("__s_page__");
            SLog.d(TAG, "Login success jump to target page by native:" + targetPage);
            AdapterCore.getRouterAdapterHandler().push(context, targetPage, dataBundle);

            SLog.d(TAG, "postDelayed 1000 to beforeDismiss");
            // The native route posts the LoginUtil runnable after 1 second, while the RN route
            // below waits 11 seconds.
            HandlerUtils.sMainBkeHandler.postDelayed(LoginUtil.get().loginRunable, 1000);
        } else {
            Bundle postBundle = new Bundle();
            // All extras are re-serialised into one JSON string under "params", alongside
            // enterType 3 and the registration flag, for the middle page to read.
            postBundle.putString("params", RouterUtils.getJsonObjectFromBundle(dataBundle).toString());
            postBundle.putInt("enterType", 3);
            postBundle.putBoolean("isRegistry", isRegistry);
            SLog.d(TAG, "Login success jump to target page by MIDDLE_PAGE.");
            AdapterCore.getRouterAdapterHandler().push(context, ReactPathManager.getInstance().getRnPagePath("MIDDLE_PAGE"), postBundle);

            SLog.d(TAG, "postDelayed 11000 to beforeDismiss");
            HandlerUtils.sMainBkeHandler.postDelayed(LoginUtil.get().loginRunable, 11000);
        }
    }
}
