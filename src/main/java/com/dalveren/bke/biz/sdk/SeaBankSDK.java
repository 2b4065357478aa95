/*
 * Singleton entry point that starts the embedded banking SDK inside a host app and later routes
 * users into it. init checks the host SDK and the provider, keeps the Application and provider,
 * and sets up storage, certificates, the key store, the environment, logging, the React framework,
 * a broadcast receiver and a series of startup tasks. It then sets mFinishInit and reports success
 * before it finishes the remaining setup. enterHomePage, canOpenSeaBank and the deprecated entry
 * points do nothing useful unless mFinishInit is set, so a successful init must come first. The
 * static helpers startPreLogin and runSyncConfig let LoginServiceAdapter and SyncConfigTask reach
 * the pre-login route and the config sync without holding the instance.
 */
package com.dalveren.bke.biz.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.base.service.DefaultLoginService;
import com.dalveren.bke.biz.base.service.notice.NoticeApiUtils;
import com.dalveren.bke.biz.base.spi.BizLifeCycleManager;
import com.dalveren.bke.biz.sdk.cer.CerInterfaceImpl;
import com.dalveren.bke.biz.sdk.constant.OpenSeaBankScene;
import com.dalveren.bke.biz.sdk.container.auth.AuthBizLifeCycle;
import com.dalveren.bke.biz.sdk.container.base.BaseBizLifeCycle;
import com.dalveren.bke.biz.sdk.container.user.UserBizLifeCycle;
import com.dalveren.bke.biz.sdk.container.user.helper.TokenRefresh;
import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.sdk.delegate.MainDelegate;
import com.dalveren.bke.biz.sdk.implement.EnvHandler;
import com.dalveren.bke.biz.sdk.implement.ReactApiLogImpl;
import com.dalveren.bke.biz.sdk.interfaces.EnterHomePageListener;
import com.dalveren.bke.biz.sdk.interfaces.IProvider;
import com.dalveren.bke.biz.sdk.interfaces.InitResultListener;
import com.dalveren.bke.biz.sdk.interfaces.VerifyResultListener;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.sdk.task.CdnCheckTask;
import com.dalveren.bke.biz.sdk.task.InitAuroraModelTask;
import com.dalveren.bke.biz.sdk.task.InitLoadLocalConfigTask;
import com.dalveren.bke.biz.sdk.task.InitLocationTask;
import com.dalveren.bke.biz.sdk.task.InitLogUploadTask;
import com.dalveren.bke.biz.sdk.task.InitOneTimeTask;
import com.dalveren.bke.biz.sdk.task.InitTimeTask;
import com.dalveren.bke.biz.sdk.task.InitTrackingTask;
import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.apm.launch.SdkLaunchInfo;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.sdk.ShopeeSdk;
import com.dalveren.shpssdkbank.SPSType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;

/**
 * getBindingInfo, updateShopeeUserInfo, updateSeabankUserInfo, jumpToLoginPage and
 * defaultDealErrorCode are called unqualified but are not declared here, so they come from
 * MainDelegate or its supertypes.
 */
public class SeaBankSDK extends MainDelegate {
    private static final String TAG = SeaBankSDK.class.getName();

    /**
     * Passed unchanged to the environment handler as the cy code in initAppProxy.
     */
    public static final String CY_CODE = "63";
    /**
     * Milliseconds. checkEnterHomePageBefore rejects a call made less than this long after the
     * last accepted one: if the last accepted call was at 10,000 ms, a call at 10,500 is rejected
     * and one at 10,600 passes.
     */
    public static final int MIN_CALL_TIME_GAP = 600; //0.6s

    /**
     * Assigned in init only after validation succeeds. enterHomePage reads user info from it, and
     * setProvider can replace it later.
     */
    private IProvider mProvider;

    // 全局环境变量
    private Application mApplication;

    /**
     * Filled by checkInitParamsBefore from the host SDK's app module. initAppProxy reads env,
     * isInternalBuild and appId from it.
     */
    private com.dalveren.sdk.modules.app.application.AppInfo mApplicationData;
    private com.dalveren.sdk.modules.app.application.AppModule mApplicationModule;

    // 标识SDK是否已经初始化
    private volatile boolean mFinishInit = false;

    /**
     * Created once by initBroadcast and unregistered by unregisterReceiver when the SDK exits.
     */
    private AppBroadcast receiver;

    /**
     * Time of the last enterHomePage call that passed the checks. Because it starts at 0, the
     * first call always clears the gap check.
     */
    private long mLastCallEnterHomeTime = 0l;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private SeaBankSDK() {}

    /**
     * Static so LoginServiceAdapter can open the pre-login route without holding the SDK instance.
     */
    public static void startPreLogin(int limit) {
        launchPreLogin(limit);
    }

    /**
     * Static bridge that SyncConfigTask calls after syncConfig has queued it on a light thread.
     */
    public static void runSyncConfig() {
        syncConfigNow();
    }

    /**
     * init 前的参数校验
     *
     * @return
     */
    private boolean checkInitParamsBefore(Application app, IProvider provider, InitResultListener listener) {
        // The checks run in this order, and the first one that fails decides the outcome. A null
        // listener returns false with only a log line, since there is no callback to report to.
        // Then come a null app or provider (100300), the three host SDK lookups (100303) and a
        // repeated init (100301).
        if (listener == null) {
            // 初始化回调不能为null
            SLog.e(TAG,
                    "SeaBankSDK.init called failed, params InitResultListener cannot be null");
            return false;
        }

        // The listener is already known to be non-null here. Failure code 100300 tells the caller
        // which arguments were missing.
        if (app == null || provider == null) {
            if (listener != null) {
                listener.onFailure(100300,
                        "params Application or IProvider cannot be null");
            }
            SLog.e(TAG, "SeaBankSDK.init called failed, params Application or IProvider cannot be null");
            return false;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
        }

        // Each of the three host lookups below fails with 100303. As a side effect, the lookups
        // store mApplicationModule and mApplicationData, which initAppProxy needs later.
        if (ShopeeSdk.getInstance() == null) {
            SLog.e(TAG, "SeaBankSDK.init called failed, get runtime params from ShopeeSDK failed");
            listener.onFailure(100303, "get runtime params from ShopeeSDK failed");
            return false;
        }

        mApplicationModule = ShopeeSdk.getInstance().appModule;
        if (mApplicationModule == null) {
            SLog.e(TAG, "SeaBankSDK.init called failed, get runtime params from ShopeeSDK failed");
            listener.onFailure(100303, "get runtime params from ShopeeSDK failed");
            return false;
        }
        mApplicationData = mApplicationModule.getAppInfo();
        if (mApplicationData == null) {
            SLog.e(TAG, "SeaBankSDK.init called failed, get runtime params from ShopeeSDK failed");
            listener.onFailure(100303, "get runtime params from ShopeeSDK failed");
            return false;
        }

        // A missing user id or phone is only logged and does not stop init. enterHomePage checks
        // the user info again before it routes anywhere.
        if (provider.getShopeeUserInfo() == null || TextUtils.isEmpty(provider.getShopeeUserInfo().getUserId())) {
            SLog.e(TAG,
                    "SeaBankSDK.init called failed, shopee user uid is illegal -- embed is okay");
        }

        if (provider.getShopeeUserInfo() == null || TextUtils.isEmpty(provider.getShopeeUserInfo().getPhone())) {
            SLog.e(TAG, "SeaBankSDK.init called failed, shopee user phone cannot be empty -- embed is okay");
        }

        // The duplicate check comes last, so a repeated call still reassigns the host module and
        // data before it fails with 100301. Because init is synchronized, two concurrent calls
        // cannot both pass this check.
        if (mFinishInit) {
            SLog.e(TAG, "SeaBankSDK.init called failed, cannot init repeat");
            listener.onFailure(100301, "SeaBankSDK.init has been called, cannot init repeat");
            return false;
        }

        return true;
    }

    /**
     * The JVM creates INSTANCE once, when this call first initializes SingletonHolder.
     */
    public static final SeaBankSDK getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Holder class that creates the instance lazily, only when getInstance first touches it.
     */
    public static class SingletonHolder {
        private static final SeaBankSDK INSTANCE = new SeaBankSDK();

        public static SeaBankSDK get() {
            return INSTANCE;
        }
    }

    private void initAppProxy(Context context) {
        // The host's env value is mapped once and reused both for the environment handler and for
        // the debug-mode decision passed to AppProxy.
        int env = EnvHandler.adaptShopeeEnv(mApplicationData.env);
        AdapterCore.getAppEnvHandler().setEnv(env);
        AdapterCore.getAppEnvHandler().setCyCode(CY_CODE);
        EnvironmentConfig.initEnv();
        // Release mode is the negation of the host's internal-build flag, and debug comes from
        // isDebugMode. The phone-number rule check is turned on only when the env is live and
        // ProviderHelper enables it.
        AppProxy.getInstance().init(mApplication,
                context,
                !mApplicationData.isInternalBuild,
                mApplicationData.appId,
                isDebugMode(env)).setUnAuthorizedListener(new AppProxy.GlobalJumpListener() {
            @Override
            public void dillUnAuthorized(boolean activite) {
                SLog.d(TAG, "---dillUnAuthorized %s---", activite);
                if (activite) {
                    if (AppProxy.getInstance().isRunInBackground()) {
                        AppProxy.getInstance().saveBooleanProperty("needGoTOLogin", true);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("pushScene", "401");
                        SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(null, bundle);
                    }
                }
            }
        }).setEnablePhoneNumRuleCheck(AdapterCore.getAppEnvHandler().isLive() ? ProviderHelper.getEnablePhoneNumRuleCheck() : false);
    }

    @Keep
    public void registerBizLifeCycle() {
        // Runs at the start of every init call, before validation, and registers the base, user
        // and auth lifecycles in that order.
        AdapterCore.getLogHandler().d(TAG, "registerBizLifeCycle");
        BizLifeCycleManager.getInstance().register(new BaseBizLifeCycle());
        BizLifeCycleManager.getInstance().register(new UserBizLifeCycle());
        BizLifeCycleManager.getInstance().register(new AuthBizLifeCycle());
    }

    private void initBroadcast() {
        // The null check keeps repeated calls from registering a second receiver.
        if (receiver == null) {
            receiver = new AppBroadcast();
            String tag = TAG;
            SLog.d(tag, "initBroadcast:" + receiver);
            // Listens for system-dialog closing, phone state changes, time changes and timezone
            // changes.
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Apps that target Android 14 and run on it must pass an export flag when they
            // register a runtime receiver, so that case passes RECEIVER_EXPORTED. All other cases
            // use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && mApplication.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                mApplication.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mApplication.registerReceiver(receiver, intentFilter);
            }
            SLog.d(tag,
                    "initBroadcast registerReceiver:ACTION_PHONE_STATE_CHANGED|ACTION_TIME_CHANGED|ACTION_TIMEZONE_CHANGED");
        }
    }

    /**
     * Only runs in builds that are not external releases, and init calls it only when the env is
     * not live.
     */
    private void initDebugPage() {
        if (!AppProxy.getInstance().isExternalRelease()) {
            try {
                // Loaded by reflection, so this module has no compile-time dependency on the debug
                // package. When the class or method is absent, the reflection exceptions are
                // printed and init carries on.
                Class notificationUtils = Class.forName("com.dalveren.bke.biz.debug.util.NotificationUtils");
                Method showNotificationMethod = notificationUtils.getMethod("showNotification", Context.class);
                showNotificationMethod.invoke(null, AppProxy.getInstance().getContext());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The framework is given its provider first, then the log implementation is set, and only then
     * is session replay started.
     */
    private void initDefaultReactFramework() {
        ReactApi.getInstance().init(ReactNativeFrameworkHelper.getReactNativeFrameworkProviderImpl());
        ReactApiLog.setLogImpl(new ReactApiLogImpl());
        ReactApi.getInstance().initSessionReplay();
    }

    /**
     * Returns false for env 0 or an external release. Otherwise it returns true if the stored
     * "mock_debug" flag is set or env is 4: env 4 on an internal build gives true, and env 2
     * without the flag gives false. It reads MMKV, so init must call initMmkv before initAppProxy.
     */
    private boolean isDebugMode(int env) {
        if (env == 0 || AppProxy.getInstance().isExternalRelease()) {
            return false;
        } else {
            return StorageManager.getInstance().getDefaultMMKV().getBoolean("mock_debug", false) || env == 4;
        }
    }

    /**
     * Synchronized on the instance, so concurrent calls run one at a time. Lifecycle registration
     * and the channel are set before validation, so they take effect even when validation fails.
     */
    public synchronized void init(@NonNull Application application, Context context, @NonNull IProvider provider, @NonNull InitResultListener listener) {
        registerBizLifeCycle();
        BaseRequestParam.setChannel("spp");
        if (!checkInitParamsBefore(application, provider, listener)) {
            return;
        }
        // Stored only after checkInitParamsBefore passes, so a failed init leaves the earlier
        // provider and application in place.
        mProvider = provider;
        mApplication = application;

        // Together with onInitEnd, onInitBegin brackets the init work for launch timing. The
        // "sdb_" prefix applies to the traces recorded afterwards.
        SeabankAPM.get().setTracePrefix("sdb_");
        SdkLaunchInfo.onInitBegin();

        //*******初始化基础组件*********
        //1、初始化mmkv
        StorageManager.getInstance().initMmkv(application.getApplicationContext());

        // 初始化证书
        CerManager.get().init("spp",
                "spp_SeaBankCer.zip",
                "https://cdn-uat.example/id-photo-uat/",
                "https://cdn.example/id-photo/",
                new CerInterfaceImpl());

        //2、初始化KeyStore管理类
        KeyStoreUtils.getInstance().init(application, "sdb-ph-sdk");
        //*******初始化基础组件*********

        //*********SDK基础信息初始化**********
        //3、初始化AppProxy
        initAppProxy(context);
        //4、初始化日志管理，日志输出
        SLog.setDebuggable(provider.enableLog());
        //*********SDK信息初始化**********

        SLog.d(TAG, "seabanksdk ph init");

        //*******初始化Rn********
        initDefaultReactFramework();
        //*******初始化Rn********

        //******初始化广播*********
        initBroadcast();
        //******初始化广播*********

        //************notice配置初始化*************
        NoticeApiUtils.setNoticeHosts(application.getResources().getStringArray(R.array.bke_notice_host_urls));
        //************notice配置初始化*************

        //************初始化本地配置*************
        new InitLoadLocalConfigTask().run();
        //************初始化本地配置*************

        //************设备校准*************
        new InitTimeTask().run();
        //************设备校准*************

        //************初始化 location*************
        new InitLocationTask().run();
        //************初始化 location*************

        //*********aurora裸模型加载*********
        new InitAuroraModelTask().run();
        //*********aurora裸模型加载*********

        //************点运埋点初始化*************
        new InitTrackingTask().run();
        //*********************************

        if (!AdapterCore.getAppEnvHandler().isLive()) {
            //************初始化debug页面*************
            initDebugPage();
        }

        // Set just before onSuccess, so hasInit is already true inside the callback. The exit
        // listener, user info, log upload, download manager, CDN check and login service are set
        // up only after success has been reported.
        mFinishInit = true;
        listener.onSuccess();
        //*********用户设置监听状态实现*********
        AppProxy.getInstance().setSdkExitListener(new AppProxy.OnSdkExitListener() {
            // When the SDK exits, the token refresh timer is stopped and the broadcast receiver is
            // released.
            @Override
            public void onExit() {
                // 关闭定时刷新token定时器
                TokenRefresh.get().stopRefresh();

                // 释放广播
                unregisterReceiver();
            }
        });
        //*********用户设置监听状态*********

        //*********控制SDK登录态处理--写入用户信息*********
        ShopeeUserInfo shopeeUserInfo = mProvider.getShopeeUserInfo();
        // The provider's user info is written into the user manager before InitOneTimeTask runs.
        // enterHomePage refreshes it on each call.
        SPIManager.get().getService(IUserManager.class).setShopeeUserInfo(shopeeUserInfo);
        new InitOneTimeTask().run();
        //*********控制SDK登录态处理--写入用户信息*********

        //*********初始化Log上报切面*********
        new InitLogUploadTask().run();
        //*********初始化Log上报切面*********

        //*********DownLoadManager 初始化*********
        DownLoadManager.getDownInstance().init(context, 3, 5, 0L, AppProxy.getInstance().isDebug(), false, false);
        //*********DownLoadManager 初始化*********

        //********扒取cdn测速接口**********
        ThreadUtils.executeByCpu(new CdnCheckTask());
        //********扒取cdn测速接口**********

        DefaultLoginService.getInstance().setLoginService(new LoginServiceAdapter());
        // Ends the launch measurement, then sends the init event.
        SdkLaunchInfo.onInitEnd();
        reportInit(context);
    }

    /**
     * Must be called on the main thread, at least MIN_CALL_TIME_GAP ms after the last accepted
     * call. Every outcome is reported through the listener: a token login, a binding lookup or a
     * failure code.
     */
    public void enterHomePage(final Activity activity, final String scene, final EnterHomePageListener listener) {
        String tag = TAG;
        SLog.d(tag, "enterHomePage");
        //1、检测参数合法性
        if (!checkEnterHomePageBefore(activity, listener)) {
            return;
        }
        // Stored so that routes pushed later, such as launchPreLogin, start from this activity.
        CurrentActivityStore.getInstance().setCurrentActivity(activity);
        // 更新用户信息
        updateShopeeUserInfo(mProvider);
        // 2、检测账户ID是否存在
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // A stored token means a user is already signed in. The next step checks that the phone
        // number from the provider, after the phone rule is applied, matches the stored one.
        if (!TextUtils.isEmpty(userManager.getToken())) {
            SLog.d(tag, "enterHomePage with token");
            // Having a token but no provider user info fails with -100601.
            if (userManager.getShopeeUserInfo() == null) {
                SLog.e(tag, "SeaBank SDK has not shopeeUid.");
                listener.onSyncUserStatusFailed(-100601,
                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
                return;
            }
            // 判断需要切换的号码是否和本地记录的号码一致
            if (userManager.getUserInfo().getPhoneNo()
                    .equals(PhoneRuleUtils.dillPhoneNumWithRule(userManager.getShopeeUserInfo().getPhone()))) {
                // 存在token信息
                if (!TextUtils.isEmpty(userManager.getRefreshToken())) {
                    // Same phone and a refresh token: this logs in with the token. On success, the
                    // new token and refresh token are stored before the user info is updated. On
                    // error, the listener is notified, the user is logged out and the login page
                    // opens.
                    UserBiz.tokenLogin().subscribe(new BaseRespV2Observer<BaseInfoResp>() {
                        @Override
                        public void onSuccess(BaseInfoResp baseInfoResp) {
                            SLog.d(TAG, "tokenLogin onSuccess:" + baseInfoResp);
                            String token = baseInfoResp.token;
                            String refresh = baseInfoResp.refreshToken;
                            userManager.setToken(token);
                            userManager.setRefreshToken(refresh);
                            updateSeabankUserInfo(activity, null, listener);
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            SLog.e(TAG, "tokenLogin ErrorCode:" + errorCode + "   errorMsg:" + errorMsg);
                            if (listener != null) {
                                listener.onSyncEndAndStartEnterPage();

                                userManager.logout();
                                //跳转登录页面
                                jumpToLoginPage(activity);
                            }
                        }
                    });
                } else {
                    SLog.d(tag, "token is null and refresh is not null");
                    // Having no refresh token is handled through the shared error path with code
                    // "401".
                    defaultDealErrorCode("401",
                            "token is null and refresh is not null", listener, activity);
                }
            } else {
                // The phone differs from the stored one, so the current session is marked
                // unauthorized before the binding for the provider's user is looked up.
                userManager.unAuthorized();
                getBindingInfo(activity, userManager.getShopeeUserInfo(), scene, listener);
            }
        } else {
            // the provider gives no user info (null) while no app user is signed in
            if (userManager.getShopeeUserInfo() != null && !TextUtils.isEmpty(userManager.getShopeeUserInfo().getUserId())) {
                // With no token, a non-empty user id from the provider is enough to start the
                // binding lookup.
                getBindingInfo(activity, userManager.getShopeeUserInfo(), scene, listener);
            } else {
                // No token and no user id fails with -100601.
                SLog.e(tag, "SeaBank SDK has not shopeeUid.");
                listener.onSyncUserStatusFailed(-100601,
                        AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
            }
        }
    }

    /**
     * The checks run in this order. A null listener returns false silently. A risky device gives
     * -100603. Not initialized, a null activity or the wrong thread gives -100601. A call that
     * comes too soon returns false with no callback.
     */
    public boolean checkEnterHomePageBefore(Activity activity, EnterHomePageListener listener) {
        if (listener == null) {
            // 回调不能为null
            SLog.e(TAG,
                    "SeaBankSDK.enterHomepage called failed, params listener cannot be null");
            return false;
        }

        if (!checkRisk()) {
            listener.onSyncUserStatusFailed(-100603,
                    AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_risk_desc));
            return false;
        }

        if (!mFinishInit) {
            SLog.e(TAG, "SeaBank SDK has not been initialized successful");
            listener.onSyncUserStatusFailed(-100601,
                    AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
            return false;
        }

        if (activity == null) {
            SLog.e(TAG,
                    "SeaBankSDK.enterHomePage called failed,activity instance cannot be null");
            listener.onSyncUserStatusFailed(-100601,
                    AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
            return false;
        }

        // myLooper is null on a thread with no looper, so this catches both plain worker threads
        // and other looper threads.
        if (Looper.myLooper() == null || Looper.getMainLooper() != Looper.myLooper()) {
            SLog.e(TAG, "SeaBankSDK.enterHomePage has be called not in main thread");
            listener.onSyncUserStatusFailed(-100601,
                    AppProxy.getInstance().getContext().getString(R.string.bke_error_enter_homepage_params_desc));
            return false;
        }

        // Uses wall-clock millis. The timestamp changes only when a call passes, so rejected calls
        // do not push the window forward.
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - mLastCallEnterHomeTime < MIN_CALL_TIME_GAP) {
            SLog.e(TAG, "SeaBankSDK.enterHomePage has be called too frequently");
            return false;
        }
        mLastCallEnterHomeTime = now;
        return true;
    }

    @Deprecated
    public void startVerifyForDirectDebit(@NonNull VerifyResultListener listener) {
        // Deprecated entry points only check init and read the provider.
        if (!mFinishInit) {
            SLog.e(TAG, "SeaBank SDK has not been initialized successful");
            return;
        }

        mProvider.getShopeeUserInfo();
    }

    @Deprecated
    public void openSeaBank(OpenSeaBankScene scene) {
        if (!mFinishInit) {
            SLog.e(TAG, "SeaBank SDK has not been initialized successful");
            return;
        }

        mProvider.getShopeeUserInfo();
    }

    @Deprecated
    public void userLogout() {
        if (!mFinishInit) {
            SLog.e(TAG, "SeaBank SDK has not been initialized successful");
            return;
        }
    }

    /**
     * Returns false before init. Otherwise it first checks two package names with DeviceUtils. If
     * neither is found, it falls back to asking PackageManager for a launch intent for each, and
     * returns true if either exists.
     */
    public boolean canOpenSeaBank() {
        if (!mFinishInit) {
            SLog.e(TAG, "SeaBank SDK has not been initialized successful");
            return false;
        }

        //判断是否安装该应用
        if (!DeviceUtils.isAvilible(mApplication, "ph.seabank.seabank") &&
                !DeviceUtils.isAvilible(mApplication, "com.dalveren.bke.digitalbank.ph")) {
            if (mApplication == null) {
                return false;
            }
            PackageManager packageManager = mApplication.getPackageManager();
            if (packageManager == null) {
                SLog.e(TAG, "PackageManager is null, cannot check if SeaBank app is installed");
                return false;
            }
            // getLaunchIntentForPackage returns null when the package has no launcher activity or
            // cannot be seen by this app.
            Intent intent1 = packageManager.getLaunchIntentForPackage("ph.seabank.seabank");
            Intent intent2 = packageManager.getLaunchIntentForPackage("com.dalveren.bke.digitalbank.ph");
            return intent1 != null || intent2 != null;
        }
        return true;
    }

    public boolean hasInit() {
        return mFinishInit;
    }

    public com.dalveren.sdk.modules.app.application.AppInfo getApplicationData() {
        return mApplicationData;
    }

    /**
     * Returns false whenever SecurityHelper reports a risk. In non-debug builds it also shows a
     * toast: the emulator message takes precedence when both emulator and root are reported.
     */
    public boolean checkRisk() {
        if (!SecurityHelper.getInstance().checkRisk()) {
            List<SPSType> errorTypes = SecurityHelper.getInstance().getRisk();
            if (errorTypes == null || errorTypes.isEmpty()) {
                // pass
            } else {
                if (!AppProxy.getInstance().isDebug()) {
                    if (errorTypes.contains(SPSType.EMULATOR)) {
                        ToastUtils.showToast(new ToastData(AppProxy.getInstance().getContext().getString(R.string.bke_toast_not_support_emulator), "failure"));
                    } else if (errorTypes.contains(SPSType.ROOT)) {
                        ToastUtils.showToast(new ToastData(AppProxy.getInstance().getContext().getString(R.string.bke_toast_not_support_root_device), "failure"));
                    }
                }
            }
            SLog.e(TAG, "SeaBank SDK can not support running in risk device.");
            return false;
        }
        return true;
    }

    public IProvider getProvider() {
        return mProvider;
    }

    /**
     * Replaces the provider that enterHomePage reads user info from.
     */
    public void setProvider(IProvider provider) {
        this.mProvider = provider;
    }

    /**
     * Unregistering a receiver that is not registered throws, so any exception is caught and only
     * logged as a warning.
     */
    public void unregisterReceiver() {
        if (mApplication != null && receiver != null) {
            SLog.d(TAG, "unregisterReceiver:" + receiver);
            try {
                mApplication.unregisterReceiver(receiver);
            } catch (Exception e) {
                SLog.w(TAG, "" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Does nothing unless needSyncConfig is true. If the dfp is ready or a cached dfp is
     * non-empty, it syncs at once. Otherwise it calls getDfpAsync with 3000L and syncs from the
     * callback.
     */
    public void getSPSData(boolean needSyncConfig) {
        String tag = TAG;
        SLog.v(tag, "getSPSData, needSyncConfig:" + needSyncConfig);
        if (needSyncConfig) {
            SLog.v(tag, "need to sync config");
            if (SecurityHelper.getInstance().isDfpReady() || !TextUtils.isEmpty(SecurityHelper.getInstance().getOnlyDfp())) {
                this.syncConfig();
                SLog.d(tag, "syncConfig: dfp ready, return directly");
                return;
            } else {
                SecurityHelper.getInstance().getDfpAsync(3000L, new SecurityHelper.DfpReadyListener() {
                    @Override
                    public void onDfpReady(String dfp) {
                        SLog.d(TAG, "getDfpAsync: async callback : " + dfp);
                        SeaBankSDK.this.syncConfig();
                    }
                });
                return;
            }
        } else {
            SLog.v(tag, "no need to sync config firstly");
        }
    }

    /**
     * Pushes the pre-login route from the activity stored in CurrentActivityStore, with extras
     * that name "/user/login" as the next path and "BEGIN" as the scene.
     */
    private static final void launchPreLogin(int limit) {
        Bundle loginBundle = new Bundle();
        loginBundle.putString("pushPath", "/user/login");
        loginBundle.putString("pushScene", "BEGIN");
        LiteRouter.get().build("/user/prelogin")
                .extras(loginBundle)
                .push(CurrentActivityStore.getInstance().getCurrentActivity());
    }

    private static final void syncConfigNow() {
        ConfigManager.getInstance().syncConfig(0);
    }

    /**
     * Logs the "sdb_init" event with the SDK version name, the host app's version name and code,
     * and the device id.
     */
    private void reportInit(Context context) {
        Bundle initReportBundle = new Bundle();
        initReportBundle.putString("sdk_version_name", "v5.0.15-1026");
        initReportBundle.putString("shopee_version_name", DeviceUtils.getAppVersionName(context));
        initReportBundle.putInt("shopee_version_code", DeviceUtils.getAppVersionCode(context));
        initReportBundle.putString("device_id", ProviderHelper.getDeviceId());
        SeabankAPM.get().logEvent("sdb_init", initReportBundle);
    }

    /**
     * Runs the sync on a light thread. SyncConfigTask then calls back into runSyncConfig, which
     * asks ConfigManager to sync.
     */
    private void syncConfig() {
        ThreadManager.runOnLightThread(new SyncConfigTask());
    }
}
