/*
 * Acts on a scene bundle whose "flow" value picks an action: forgot PIN, forgot password, facial,
 * or the profile page. needLogin decides up front whether login is required, and as a side effect
 * starts the JS forgot-PIN flow when the logged-in user matches the bundle uid. handleSceneLink
 * then dispatches to private handlers that push router paths or call services. Being logged in
 * means the user manager holds a non-empty token. Each navigation uses the current activity, or
 * the application context when there is none.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.event.AppConfigChanged;
import com.dalveren.bke.lib.compactmodule.rn.JSModule;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.greenrobot.eventbus.EventBus;

public class ShopeeSceneLinkHelper {
    private static final String TAG = "ShopeeSceneLinkHelper";
    public static final String LOGIN_TYPE = "login-type";
    public static final String NORMAL = "normal";
    public static final String QUICK = "quick";

    private static final String FORGOT_PWD = "forgot_pwd"; // 忘记密码
    private static final String FACIAL = "facial";
    private static final String ME_PAGE = "me_page";// Me页面
    public static final String FORGOT_PIN = "forgot_pin";// 忘记PIN码
    public static final String FORGOT_PIN_WITH_UID = "forget_pin_with_uid"; // 忘记pin和跳转login

    /**
     * Returns false only for the forgot_pin flow when the user is logged in and the bundle uid
     * equals the cached user id; in that case the JS startForgotPin call has already been made.
     * Every other case, including a null bundle, returns true.
     */
    public static boolean needLogin(Bundle bundle) {
        if (bundle == null) {
            return true;
        }

        String sceneFlow = bundle.getString("flow", "");

        if (FORGOT_PIN.equals(sceneFlow)) {
            //shopee忘记pin
            String uid = bundle.getString("uid", "");
            boolean isLogin = isLogin();
            boolean isSame = uid.equals(SPIManager.get().getService(IUserManager.class).getUserId());
            if (isLogin && isSame) {
                //如果是忘记pin，并且当前已登陆，并且uid一致，则走忘记pin流程
                JSModule.callFunction("AuthModule", "startForgotPin", "");
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public static void handleSceneLink(Bundle bundle) {
        if (bundle == null) {
            SLog.d(TAG, "bundle is null");
            return;
        }
        SLog.d(TAG, "handleSceneLink:" + bundle);
        String sceneFlow = bundle.getString("flow", "");

        // Flows not listed here, including forget_pin_with_uid and an empty flow, are ignored.
        switch (sceneFlow) {
            case FORGOT_PIN:
                forgotPin(bundle);
                break;
            case FORGOT_PWD:
                forgotPwd();
                break;
            case FACIAL:
                facial();
                break;
            case ME_PAGE:
                mePage();
                break;
            default:
                break;
        }
    }

    private static void mePage() {
        // Falls back to the application context when no activity is current, so the push always
        // has a context.
        Context context;
        if (AppManager.getInstance().currentActivity() == null) {
            context = AppProxy.getInstance().getContext();
        } else {
            context = AppManager.getInstance().currentActivity();
        }

        Bundle bundle = new Bundle();
        // Both named interceptors go with the push, and the target is the whole-page path resolved
        // for ME-PROFILE by the React environment.
        bundle.putStringArray("key_interceptor", new String[]{"interceptor_login", "interceptor_rn"});
        String meProfile = ReactSDKEnvironment.get().getReactInterface().getWholePagePath("ME-PROFILE");
        AdapterCore.getRouterAdapterHandler().push(context, meProfile, bundle);
    }

    private static void facial() {
        // Logged in: the bundle is stored through ShopeeBundleData, the session dialog flag and
        // the user-trigger flag are reset, and an AppConfigChanged event with code 5 is posted on
        // the default EventBus. Not logged in: the facial page route is pushed instead.
        if (isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "sdk");
            bundle.putString("sub_type", "shopee");
            bundle.putString("flow", "facial");
            ShopeeBundleData.setShopeeData(bundle);

            AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", false);
            AdapterCore.getEventHandler().setHasUserTriggerEvent(false);
            EventBus.getDefault().post(new AppConfigChanged<>(5));
        } else {
            Context context;
            if (AppManager.getInstance().currentActivity() == null) {
                context = AppProxy.getInstance().getContext();
            } else {
                context = AppManager.getInstance().currentActivity();
            }
            AdapterCore.getRouterAdapterHandler().push(context, "/user/facialpage");
        }
    }

    private static void forgotPwd() {
        Bundle bundle = new Bundle();
        // Reuses the mobile-number entry page, told apart only by the FORGOT_PASSWORD scene.
        bundle.putString("scene", "FORGOT_PASSWORD");
        Context context;
        if (AppManager.getInstance().currentActivity() == null) {
            context = AppProxy.getInstance().getContext();
        } else {
            context = AppManager.getInstance().currentActivity();
        }
        AdapterCore.getRouterAdapterHandler().push(context, "/user/entermobilenumber", bundle);
    }

    private static void forgotPin(Bundle bundle) {
        String uid = bundle.getString("uid", "");
        // An empty uid falls back to the no-argument forgotPin(), which routes by login and
        // account state only.
        if (TextUtils.isEmpty(uid)) {
            forgotPin();
            SLog.d(TAG, "uid is null");
            return;
        }


        boolean isLogin = isLogin();
        boolean isSame = uid.equals(SPIManager.get().getService(IUserManager.class).getUserId());
        // True when the stored phone number is empty.
        boolean isLocalUserIdEmpty = TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getPhoneNo());

        Bundle loginBundle = new Bundle();
        loginBundle.putString("flow", FORGOT_PIN_WITH_UID);


        // Logged in with a matching uid starts the JS forgot-PIN flow and pushes nothing. Logged
        // in with another uid logs out, clears the card number, notifies the JS side and opens
        // normal login marked sdk-logout. Not logged in opens quick login only if a phone is
        // stored and the uid matches, otherwise normal login. Each case that does not return
        // pushes /user/login with flow forget_pin_with_uid.
        if (isLogin && isSame) {
            JSModule.callFunction("AuthModule", "startForgotPin", "");
            return;
        } else if (isLogin && !isSame) {
            SPIManager.get().getService(IUserManager.class).logout();
            CardNumber.setCardNum("");
            SendReactEvent.sendLogoutSuccessToRN();
            loginBundle.putString("login-flow", "sdk-logout");
            loginBundle.putString(LOGIN_TYPE, NORMAL);
        } else if (!isLogin && isLocalUserIdEmpty) {
            loginBundle.putString(LOGIN_TYPE, NORMAL);
        } else if (!isLogin && !isLocalUserIdEmpty && !isSame) {
            loginBundle.putString(LOGIN_TYPE, NORMAL);
        } else if (!isLogin && !isLocalUserIdEmpty && isSame) {
            loginBundle.putString(LOGIN_TYPE, QUICK);
        }
        Context context;
        if (AppManager.getInstance().currentActivity() == null) {
            context = AppProxy.getInstance().getContext();
        } else {
            context = AppManager.getInstance().currentActivity();
        }
        AdapterCore.getRouterAdapterHandler().push(context, "/user/login", loginBundle);

    }


    /**
     * Logged in with an opened account goes to the main page; logged in without one does nothing;
     * not logged in goes to the login page with flow forgot_pin. Both routes are skipped when no
     * ISeabankActivity service is registered.
     */
    private static void forgotPin() {
        if (isLogin()) {
            if (isOpenAccount()) {
                Context context;
                if (AppManager.getInstance().currentActivity() == null) {
                    context = AppProxy.getInstance().getContext();
                } else {
                    context = AppManager.getInstance().currentActivity();
                }
                if (SPIManager.get().getService(ISeabankActivity.class) != null) {
                    SPIManager.get().getService(ISeabankActivity.class).gotoMainPage(context, null);
                }
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("flow", FORGOT_PIN);
            Context context;
            if (AppManager.getInstance().currentActivity() == null) {
                context = AppProxy.getInstance().getContext();
            } else {
                context = AppManager.getInstance().currentActivity();
            }
            if (SPIManager.get().getService(ISeabankActivity.class) != null) {
                SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(context, bundle);
            }
        }
    }

    private static boolean isOpenAccount() {
        return SPIManager.get().getService(IUserManager.class).isOpendedAccount();
    }

    /**
     * Login is judged only by a non-empty token from the user manager.
     */
    private static boolean isLogin() {
        return !TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getToken());
    }


}
