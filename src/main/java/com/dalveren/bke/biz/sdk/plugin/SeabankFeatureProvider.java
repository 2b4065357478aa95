/*
 * Connects the bank SDK to the host app's feature-provider framework. It supplies page routes,
 * React Native packages, client-certificate key managers and pinned trust managers per host, and
 * it passes app foreground and background changes on to the SDK. Setup runs from init when
 * ShopeeSdk.getInstance() is already non-null, otherwise from onShopeeSdkInit, which skips it if
 * SeaBankSDK already reports init. initSDK installs every AdapterCore handler and then starts
 * SeaBankSDK. The activity callbacks then act only on bank activities: they track them in
 * AppManager, start the security task once, and hold the React bundle-load subscription while such
 * activities exist.
 */
package com.dalveren.bke.biz.sdk.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.garena.android.appkit.eventbus.Event;
import com.garena.android.appkit.eventbus.EventBus;
import com.garena.android.appkit.eventbus.EventSubscriber;
import com.dalveren.base.BaseFeatureProvider;
import com.dalveren.base.app.AppStateListener;
import com.dalveren.base.network.X509KeyManagerProvider;
import com.dalveren.base.network.X509TrustManagerProvider;
import com.dalveren.base.react.ReactPackageProvider;
import com.dalveren.base.react.ReactPackageProviderV2;
import com.dalveren.base.route.ApprlRouteProvider;
import com.dalveren.base.shopeesdk.ShopeeSdkInitListener;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.service.notice.NoticeApiUtils;
import com.dalveren.bke.biz.sdk.ProLoginDelegate;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.biz.sdk.container.user.risk.RiskDataManager;
import com.dalveren.bke.biz.sdk.implement.ActivityHandler;
import com.dalveren.bke.biz.sdk.implement.ApmHandler;
import com.dalveren.bke.biz.sdk.implement.AppCerHandler;
import com.dalveren.bke.biz.sdk.implement.AppStateHandler;
import com.dalveren.bke.biz.sdk.implement.EnvHandler;
import com.dalveren.bke.biz.sdk.implement.FeatureDynamicHandler;
import com.dalveren.bke.biz.sdk.implement.LogHandler;
import com.dalveren.bke.biz.sdk.implement.NetHandler;
import com.dalveren.bke.biz.sdk.implement.NetProcessHandler;
import com.dalveren.bke.biz.sdk.implement.ReactAdapterHandler;
import com.dalveren.bke.biz.sdk.implement.RouterHandler;
import com.dalveren.bke.biz.sdk.implement.SSLRepairInterfaceImpl;
import com.dalveren.bke.biz.sdk.implement.SecurityHandler;
import com.dalveren.bke.biz.sdk.implement.TrackingHandler;
import com.dalveren.bke.biz.sdk.implement.UserHandler;
import com.dalveren.bke.biz.sdk.interfaces.IProvider;
import com.dalveren.bke.biz.sdk.interfaces.InitResultListener;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.sdk.rename.ReactAppPackageV2;
import com.dalveren.bke.biz.sdk.rn.SeabankSdkPackage;
import com.dalveren.bke.biz.sdk.route.AddressProofRoute;
import com.dalveren.bke.biz.sdk.route.AnnotatedPageRoute;
import com.dalveren.bke.biz.sdk.route.CrossSellPendingRoute;
import com.dalveren.bke.biz.sdk.route.CrossSellProgressRoute;
import com.dalveren.bke.biz.sdk.route.CustomerServiceBeginRoute;
import com.dalveren.bke.biz.sdk.route.CustomerServiceCallRoute;
import com.dalveren.bke.biz.sdk.route.EkycKtpRoute;
import com.dalveren.bke.biz.sdk.route.EnterPhoneNumRoute;
import com.dalveren.bke.biz.sdk.route.EnterPwdRoute;
import com.dalveren.bke.biz.sdk.route.FacialUserInfoRoute;
import com.dalveren.bke.biz.sdk.route.FacialVerificationRoue;
import com.dalveren.bke.biz.sdk.route.LoginRoute;
import com.dalveren.bke.biz.sdk.route.PreLoginRoute;
import com.dalveren.bke.biz.sdk.route.ProxyRoute;
import com.dalveren.bke.biz.sdk.route.RiskDetectedRoute;
import com.dalveren.bke.biz.sdk.route.SeaBankWebRoute;
import com.dalveren.bke.biz.sdk.route.SetPinRoute;
import com.dalveren.bke.biz.sdk.route.SetPwdRoute;
import com.dalveren.bke.biz.sdk.route.VerifyCodeRoute;
import com.dalveren.bke.biz.sdk.route.VerifyPinCodeRoute;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.sdk.task.InitNoticeTask;
import com.dalveren.bke.biz.sdk.task.InitSecurityTask;
import com.dalveren.bke.biz.sdk.util.IvHostUtils;
import com.dalveren.bke.biz.sdk.util.ReactNativeFrameworkHelper;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserStatus;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.ReactAppPackage;
import com.dalveren.bke.lib.config.net.ConfigBiz;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.loguploader.LiveLogManager;
import com.dalveren.navigator.routing.ApprlRoute;
import com.dalveren.sdk.ShopeeSdk;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.shopeexlog.config.LogConfig;

import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class SeabankFeatureProvider extends BaseFeatureProvider implements
        ReactPackageProvider, ReactPackageProviderV2, X509KeyManagerProvider, X509TrustManagerProvider, IProvider,
        ApprlRouteProvider, InitResultListener, ShopeeSdkInitListener, AppStateListener {

    private static final String TAG = "SeabankFeatureProvider";

    public static final String KEY_MODULE_NAME = "moduleName";

    public static final int REQUEST_DELAY = 0x1F4; // 500

    /**
     * Event name used for both EventBus.register and EventBus.unregister on the NETWORK_BUS, so
     * the two calls must use the same key to pair up.
     */
    private static final String EVENT_REACT_BUNDLE_LOAD_COMPLETE = "REACT_BUNDLE_LOAD_COMPLETE";

    /**
     * Static, so it is shared by every instance in the process. It is only ever set to true, in
     * onActivityCreated, so InitSecurityTask starts on the first bank activity created after the
     * SDK is initialised and never again.
     */
    private static volatile boolean hasInitSecurityTask;

    /**
     * Cached result of getShopeeUserInfo. Later calls update this same object in place, so a
     * caller holding an earlier reference sees the newest values.
     */
    private ShopeeUserInfo shopeeUserInfo;

    /**
     * Holds the application context set in init. It stays null until init runs, and the foreground
     * and background handlers check for that.
     */
    private Context context;

    private Application app;
    /**
     * Created lazily by ensureAdaptReact. Non-null means it has already been handed to
     * AdapterCore.adaptReact, which stops initSDK and provideReactPackages from adapting a second
     * handler.
     */
    private ReactAdapterHandler reactAdapterHandler = null;

    /**
     * A bundle-load event payload must start with this prefix before the subscriber initialises
     * the React framework.
     */
    private static final String BANK_PAGE_PREFIX = "@shopee-rn/seabank";

    /**
     * Built once by ensureReactPackages; every later call returns this same list instance.
     */
    private volatile List<ReactPackage> packageList;

    private volatile List<ReactPackage> packageListV2;

    /**
     * Receives REACT_BUNDLE_LOAD_COMPLETE events while registered. A String payload that begins
     * with BANK_PAGE_PREFIX triggers ReactNativeFrameworkHelper.initReactFramework; any other
     * payload, or a null event, is ignored.
     */
    private EventSubscriber eventFreeSubscriber = new EventSubscriber() {
        @Override
        public void onEvent(Event event) {
            if (event == null) {
                return;
            }
            // The loop runs exactly once; it exists so that the break below can leave early when
            // the payload is not a bank page.
            for (int i = 0; i < 1; i++) {
                AdapterCore.getLogHandler().d(TAG, "[EventFreeSubscriber] onEvent is : " + event.data);
                Object objData = event.data;
                if (objData instanceof String) {
                    String data = objData.toString();
                    if (!data.startsWith(BANK_PAGE_PREFIX)) {
                        break;
                    }
                    if (!ShopeeSdk.getInstance().reactModule.isV2Module(data)) {
                        ReactNativeFrameworkHelper.initReactFramework();
                    } else {
                        ReactNativeFrameworkHelper.initReactFramework();
                    }
                }
            }
        }
    };

    /**
     * Idempotent: the handler is created and adapted only on the first call. initSDK and
     * provideReactPackages both call this, so the React adapter is in place whichever of them runs
     * first.
     */
    private void ensureAdaptReact() {
        if (reactAdapterHandler == null) {
            AdapterCore.getLogHandler().d(TAG, "init AdaptReact~");
            reactAdapterHandler = new ReactAdapterHandler();
            AdapterCore.adaptReact(reactAdapterHandler);
        }
    }

    /**
     * Fills the list on the first call only, in a fixed order: ReactAppPackage first, then
     * SeabankSdkPackage.
     */
    private void ensureReactPackages() {
        if (packageList != null) {
            return;
        }

        SLog.d(TAG, "init react package");

        packageList = new ArrayList<>();
        packageList.add(new ReactAppPackage());
        packageList.add(new SeabankSdkPackage());
    }

    /**
     * Same lazy pattern as ensureReactPackages, but for the V2 list, which holds only
     * ReactAppPackageV2. The V2 path does not call ensureAdaptReact.
     */
    private void ensureReactPackagesV2() {
        if (packageListV2 != null) {
            return;
        }

        SLog.d(TAG, "init react package v2");

        packageListV2 = new ArrayList<>();
        packageListV2.add(new ReactAppPackageV2());
    }

    @Override
    public void init(@NonNull Application application, Context context) {
        super.init(application, context);

        SLog.d(TAG, "---init---");

        // The stored context is always the application context, not the context argument, so the
        // activity callbacks and the state handlers never hold on to a shorter-lived context.
        this.app = application;
        this.context = application.getApplicationContext();

        // If the host SDK is not ready yet, setup is deferred until the host calls
        // onShopeeSdkInit.
        if (ShopeeSdk.getInstance() != null) {
            //shopee环境准备好，执行sdk初始化
            initSDK();
        }

    }

    @Override
    public void onPostLaunchTask() {
        SLog.d(TAG, "---onPostLaunchTask---");
    }

    @Override
    public void onShopeeSdkInit() {
        SLog.d(TAG, "---onShopeeSdkInit---");

        // Guards against running initSDK twice when init already completed it.
        if (SeaBankSDK.getInstance().hasInit()) {
            return;
        }

        //shopee环境准备好，执行sdk初始化
        initSDK();
    }

    @Override
    public void onWarmUpHeavyObjects() {
        SLog.d(TAG, "---onWarmUpHeavyObjects---");
    }

    @Override
    public void onPerformHeavyInitializationTask() {

    }

    @Override
    public void onHomePageRendered() {

    }

    @NonNull
    @Override
    public List<ApprlRoute> provideApprlRoutes() {
        SLog.d(TAG, "---provideApprlRoutes---");
        // Builds a new list on every call. The explicit routes are added first;
        // AnnotatedPageRoute.notServedBy receives that filled list, so it must run last, and its
        // results are appended after the explicit routes.
        List<ApprlRoute> routeList = new ArrayList<>();
        routeList.add(new LoginRoute());
        routeList.add(new CrossSellProgressRoute());
        routeList.add(new CrossSellPendingRoute());
        routeList.add(new PreLoginRoute());
        routeList.add(new EnterPwdRoute());
        routeList.add(new VerifyCodeRoute());
        routeList.add(new VerifyPinCodeRoute());
        routeList.add(new CustomerServiceBeginRoute());
        routeList.add(new CustomerServiceCallRoute());
        routeList.add(new EkycKtpRoute());
        routeList.add(new AddressProofRoute());
        routeList.add(new EnterPhoneNumRoute());
        routeList.add(new FacialUserInfoRoute());
        routeList.add(new FacialVerificationRoue());
        routeList.add(new SeaBankWebRoute());
        routeList.add(new SetPwdRoute());
        routeList.add(new SetPinRoute());
        routeList.add(new ProxyRoute());
        routeList.add(new RiskDetectedRoute());
        routeList.addAll(AnnotatedPageRoute.notServedBy(routeList));
        return routeList;
    }

    @NonNull
    @Override
    public List<ReactPackage> provideReactPackages() {
        SLog.d(TAG, "---provideReactPackages---");
        // Adapts the React handler here as well, so packages requested before initSDK still come
        // with an adapter installed.
        ensureAdaptReact();
        ensureReactPackages();
        return packageList;
    }

    @NonNull
    @Override
    public List<ReactPackage> provideReactPackagesV2() {
        SLog.d(TAG, "---provideReactPackagesV2---");
        ensureReactPackagesV2();
        return packageListV2;
    }

    @Override
    public boolean enableLog() {
        // Logging is on in every environment that the env handler does not report as live.
        return !AdapterCore.getAppEnvHandler().isLive();
    }

    @Override
    public void onSuccess() {
        // Called back by SeaBankSDK.init, because initSDK passes this object as the result
        // listener.
        SLog.v(TAG, "SDK initialised successfully");
    }

    @Override
    public void onFailure(int scene, String errorMsg) {
        SLog.v(TAG, "SDK initialised fail %s, %s", scene, errorMsg);
        // Besides logging, reports the "sdk_init_failed" scene to LiveLogManager so that the
        // failure is recorded.
        LiveLogManager.triggeredScene("sdk_init_failed");
    }

    /**
     * Maps the host's numeric status to the enum: 0 is DELETED, 1 is NORMAL and 2 is BANNED. Any
     * other value, for example 7 or -1, stays at the FROZEN default.
     */
    private ShopeeUserStatus getShopeeUserStatus(int status) {
        ShopeeUserStatus userStatus = ShopeeUserStatus.FROZEN;
        switch (status) {
            case 0:
                userStatus = ShopeeUserStatus.DELETED;
                break;
            case 1:
                userStatus = ShopeeUserStatus.NORMAL;
                break;
            case 2:
                userStatus = ShopeeUserStatus.BANNED;
                break;
        }

        return userStatus;
    }

    /**
     * Order matters. SLog gets its handler before anything else logs, AppProxy is primed,
     * lifecycle callbacks are registered, and every AdapterCore handler is installed. Only after
     * that does SeaBankSDK.init run, so the SDK finds its log, net, security and other handlers
     * already set.
     */
    private void initSDK() {
        SLog.d(TAG, "---initSDK---");

        //set log before all
        SLog.setLogHandler(new LogHandler());
        //first alive. no need wait appInit
        AppProxy.getInstance().initFirst(app, context == null ? app : context);
        // LogConfig receives the application context whenever app is set; it is skipped only if
        // init never stored an Application.
        if (app != null) {
            LogConfig logConfig = LogConfig.Holder.INSTANCE;
            logConfig.context = app.getApplicationContext();
        }

        // Registered before SeaBankSDK.init. The callbacks check hasInit, so activities created
        // before init finishes are ignored.
        registerActivityLifeCycle();

        AdapterCore.adaptLogHandler(new LogHandler());
        // set router
        AdapterCore.adaptRouter(new RouterHandler());
        //set app config
        AdapterCore.adaptAppEnv(new EnvHandler());
        //set bridge
        ensureAdaptReact();
        //set net module
        AdapterCore.adaptNet(new NetHandler());
        //set net process module
        AdapterCore.adaptNetProcessHandler(new NetProcessHandler());
        //set security module
        AdapterCore.adaptSecurity(new SecurityHandler());
        //set app state
        AdapterCore.adaptAppState(new AppStateHandler());
        //set pm cer txt
        AdapterCore.adaptCer(new AppCerHandler());
        //set apm
        AdapterCore.adaptAPMHandler(new ApmHandler());
        //set user
        AdapterCore.adaptUserHandler(new UserHandler());
        //set dynamic
        AdapterCore.adaptDynamicHandler(new FeatureDynamicHandler());
        //set tracking
        AdapterCore.adaptTrackingHandler(new TrackingHandler());
        //set activity
        AdapterCore.adaptActivityHandler(new ActivityHandler());
        //set get dfk retry count
        ConfigBiz.setGetDFPRetryCount(1);

        //set tailor client certificate function
        NetErrorUpgradeManager.setSSLRepairInterface(new SSLRepairInterfaceImpl());

        try {
            // this is passed as both trailing arguments, as the object that also implements
            // IProvider and InitResultListener. When context is null, app stands in for it.
            SeaBankSDK.getInstance().init(app, context == null ? app : context, SeabankFeatureProvider.this, SeabankFeatureProvider.this);
            if (SeaBankSDK.getInstance().hasInit()) {
                // Clears the refresh flag so that the first bank activity created afterwards calls
                // getSPSData(true) in onActivityCreated.
                SecurityHelper.getInstance().setHasRefreshDfp(false);
                // SPS data is fetched now, with false, only when no dfp value is stored yet;
                // otherwise the fetch is left to the activity callback.
                if (TextUtils.isEmpty(SecurityHelper.getInstance().getOnlyDfp())) {
                    AdapterCore.getLogHandler().d(TAG,"get sps data once initialized");
                    SeaBankSDK.getInstance().getSPSData(false);
                } else {
                    AdapterCore.getLogHandler().d(TAG,"dfp is not null, not need to get sps data once initialized");
                }
                //拉取通知
                new InitNoticeTask().run();
            }
        } catch (Exception e) {
            // The exception is logged at debug level and not rethrown, so the host app's startup
            // carries on.
            SLog.d(TAG, "init error", e);
        }

    }

    /**
     * Only the create and destroy callbacks act; the rest just log. Both acting callbacks return
     * early unless the SDK is initialised and ProLoginDelegate classifies the activity as a bank
     * activity.
     */
    private Application.ActivityLifecycleCallbacks mCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            SLog.d(TAG, "onActivityCreated(%s)", activity.getClass().getSimpleName());
            // Logs the launch extras for diagnosis; an intent without extras logs an empty string.
            if (activity.getIntent() != null) {
                Bundle extras = activity.getIntent().getExtras();
                SLog.d(TAG, "onActivityCreated(%s), extras: %s",
                        activity.getClass().getSimpleName(), extras != null ? extras.toString() : "");
            }
            if (!SeaBankSDK.getInstance().hasInit() || !ProLoginDelegate.isSeaBankActivity(activity)) {
                return;
            }
            if (!hasInitSecurityTask) {
                hasInitSecurityTask = true;
                SLog.d(TAG, "onActivityCreated: first time enter seabank, init InitSecurityTask");
                // Runs on a ThreadManager light thread so the main thread is not blocked. The
                // security task runs before the risk data fetch is started.
                ThreadManager.runOnLightThread(new Runnable() {
                    @Override
                    public void run() {
                        new InitSecurityTask().run();
                        RiskDataManager.getInstance().getExtRiskAsync();
                    }
                });
            }
            // Called before addActivity, so the empty-stack check sees the stack as it was before
            // this activity. The subscription is therefore made when the stack goes from empty to
            // one.
            registerEventsBusIfNeed();
            AppManager.getInstance().addActivity(activity);

            // Each bank activity created calls getSPSData(true) until SecurityHelper reports that
            // the dfp has been refreshed.
            if (!SecurityHelper.getInstance().hasRefreshDfp()) {
                SLog.d(TAG, "onActivityCreated and go to getspsdata");
                SeaBankSDK.getInstance().getSPSData(true);
            } else {
                SLog.d(TAG, "onActivityCreated has rerefesh");
            }

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            SLog.d(TAG, "onActivityStarted(%s)", activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            SLog.d(TAG, "onActivityResumed(%s)", activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            SLog.d(TAG, "onActivityPaused(%s)", activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            SLog.d(TAG, "onActivityStopped(%s)", activity.getClass().getSimpleName());
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            // Only logs the activity and its intent extras; no state is written to outState.
            SLog.d(TAG, "onActivitySaveInstanceState(%s)", activity.getClass().getSimpleName());
            if (activity.getIntent() != null) {
                Bundle extras = activity.getIntent().getExtras();
                SLog.d(TAG, "onActivitySaveInstanceState(%s), extras: %s",
                        activity.getClass().getSimpleName(), extras != null ? extras.toString() : "");
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            SLog.d(TAG, "onActivityDestroyed(%s)", activity.getClass().getSimpleName());
            if (!SeaBankSDK.getInstance().hasInit() || !ProLoginDelegate.isSeaBankActivity(activity)) {
                return;
            }
            // Removed before unRegisterEventsBusIfNeed, so the empty-stack check counts the stack
            // after this activity is gone, and the subscription is dropped with the last tracked
            // activity.
            AppManager.getInstance().removeActivity(activity);
            unRegisterEventsBusIfNeed();
        }
    };

    /**
     * Registers mCallback on the stored Application. With a null app it logs an error and skips
     * registration, leaving bank activities untracked.
     */
    private void registerActivityLifeCycle() {
        SLog.d(TAG, "---registerActivityLifeCycle---");

        if (app == null) {
            SLog.e(TAG, "registerActivityLifeCycle failed, app is null");
            return;
        }

        app.registerActivityLifecycleCallbacks(mCallback);

    }

    /**
     * Subscribes only when AppManager reports an empty stack, which pairs with
     * unRegisterEventsBusIfNeed to keep a single subscription while tracked activities exist.
     */
    private void registerEventsBusIfNeed() {
        if (!AppManager.getInstance().isActivityStackEmpty()) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "need register EventsBus");

        //自有eventbus
        EventBus.register(EVENT_REACT_BUNDLE_LOAD_COMPLETE, eventFreeSubscriber, EventBus.BusType.NETWORK_BUS);
    }

    /**
     * Unsubscribes only once AppManager reports the stack empty; otherwise the subscription is
     * kept for the remaining activities.
     */
    private void unRegisterEventsBusIfNeed() {
        if (!AppManager.getInstance().isActivityStackEmpty()) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "need unregister EventsBus");
        //自有eventbus
        EventBus.unregister(EVENT_REACT_BUNDLE_LOAD_COMPLETE, eventFreeSubscriber, EventBus.BusType.NETWORK_BUS);
    }

    @Override
    public void onAppInForeground() {
        SLog.d(TAG, "---onAppInForeground---");
        // Forwards to the AppStateHandler installed by initSDK. It does nothing before init stores
        // a context or before a handler is adapted.
        if (AdapterCore.getAppStateHandler() != null && context != null) {
            AdapterCore.getAppStateHandler().onAppInForeground(context);
        }
    }

    @Override
    public void onAppInBackground() {
        SLog.d(TAG, "---onAppInBackground---");
        // Same null checks as onAppInForeground, so background changes before setup are dropped.
        if (AdapterCore.getAppStateHandler() != null && context != null) {
            AdapterCore.getAppStateHandler().onAppInBackground(context);
        }
    }

    /**
     * Returns null when the host has no user or the user has no phone. Otherwise it normalises the
     * phone and fills the cached object, creating it on the first successful call.
     */
    @Override
    public ShopeeUserInfo getShopeeUserInfo() {
        SLog.d(TAG, "---getShopeeUserInfo---");

        UserInfo userInfo = ShopeeSdk.getInstance().userInfoModule.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        String phone = userInfo.phone;
        if (TextUtils.isEmpty(phone)) {
            return null;
        }

        // Strips a leading "00", for example "0012345" becomes "12345".
        if (phone.startsWith("00")) {
            phone = phone.substring(2);
        }

        // Adds "63" only when it is missing, so "12345" becomes "6312345" while "6312345" is left
        // unchanged.
        if (!phone.startsWith("63")) {
            phone = "63" + phone;
        }

        // Reuses the existing object and overwrites all six fields, so earlier holders of the
        // reference see the new values.
        if (shopeeUserInfo != null) {
            shopeeUserInfo.setUserId(String.valueOf(userInfo.userId));
            shopeeUserInfo.setUserName(userInfo.username);
            shopeeUserInfo.setAvatar(userInfo.avatar);
            shopeeUserInfo.setPhone(phone);
            shopeeUserInfo.setEmail(userInfo.email);
            shopeeUserInfo.setStatus(getShopeeUserStatus(userInfo.status));
            return shopeeUserInfo;
        }

        shopeeUserInfo = new ShopeeUserInfo(String.valueOf(userInfo.userId), userInfo.username, userInfo.avatar, phone,
                userInfo.email, getShopeeUserStatus(userInfo.status));

        return shopeeUserInfo;
    }

    /**
     * Pins the server by public key. It hashes the encoded public key of the leaf certificate,
     * chain[0], through the cer handler, and CerManager decides whether that hash is accepted.
     */
    private void innerCheckServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String encryptCerValue = AdapterCore.getCerHandler().getPublicKeyHash(chain[0].getPublicKey().getEncoded());
        boolean result = CerManager.get().checkServerCer(encryptCerValue);
        //检查服务器证书是否用指定的公钥Hash加密的，true标识证书检查通过
        if (!result) {
            //检查不通过，进入证书异常处理逻辑
            SLog.e(TAG, "server: " + encryptCerValue + ", checkServerCer failed");
            // The failure is reported to NetErrorUpgradeManager before the throw decision, so it
            // is counted whether or not the check is enforced.
            NetErrorUpgradeManager.get().judgeErrorCount(0);
            // In external release builds a mismatch always fails the handshake. In other builds it
            // fails unless the MMKV flag "enable_ssl_pinning" has been set to false, because the
            // flag defaults to true.
            if (AppProxy.getInstance().isExternalRelease()) {
                throw new CertificateException();
            } else {
                boolean needPinning = StorageManager.getInstance().getDefaultMMKV().getBoolean("enable_ssl_pinning", true);
                if (needPinning) {
                    throw new CertificateException();
                }
                SLog.e(TAG, "close server cer check");
            }
        }
    }

    /**
     * Runs the platform's default trust managers on the client chain and logs the leaf
     * certificate's subject and issuer. Every Exception is caught and logged, so callers never see
     * one from this method.
     */
    private void innerCheckClientTrusted(X509Certificate[] chain, String authType) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            // Initialising with a null KeyStore makes the factory use the platform's default
            // trusted CA set.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            for (TrustManager trustManager : trustManagers) {
                ((X509TrustManager) trustManager).checkClientTrusted(chain, authType);
            }
            String subjectDN = chain[0].getSubjectDN().getName();
            String issuerDN = chain[0].getIssuerDN().getName();
            SLog.d(TAG, subjectDN + " " + issuerDN);
        } catch (Exception e) {
            SLog.d(TAG, "X509TrustManager.checkServerTrusted: " + e);
        }
    }

    @SuppressLint("CustomX509TrustManager")
    private X509TrustManager getTrustManager() {
        // From API level N an X509ExtendedTrustManager is returned. All six check overloads ignore
        // the socket and engine arguments and delegate to the same two inner checks. Older levels
        // get a plain X509TrustManager with the same delegation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new X509ExtendedTrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                    innerCheckClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
                    innerCheckServerTrusted(chain, authType);
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                    innerCheckClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
                    innerCheckServerTrusted(chain, authType);
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    innerCheckClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    innerCheckServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Reports no accepted issuers; trust is decided entirely by the inner check
                    // methods.
                    return new X509Certificate[0];
                }
            };
        }

        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
                innerCheckClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                innerCheckServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    /**
     * Returns one key manager pair per host that needs mutual TLS. The result is empty until a net
     * adapter has been installed, and also when no client certificate is configured for the
     * current environment.
     */
    @NonNull
    @Override
    public List<Pair<String, X509KeyManager>> provideX509KeyManager() {
        SLog.d(TAG, "---provideX509KeyManager---");
        if (AdapterCore.getNetAdapterHandler() == null) {
            return Collections.emptyList();
        }

        // The host app's environment value is mapped to the SDK's own environment code; that code
        // then selects the client certificate, the main host and the IV host.
        int adaptShopeeEnv = EnvHandler.adaptShopeeEnv(ShopeeSdk.getInstance().appModule.getAppInfo().env);
        String sceneClientCer = AdapterCore.getCerHandler().getSceneClientCer(adaptShopeeEnv);
        //tailor 注册还是登陆，具体client cer
        CertVerifyUtils.setSdkUseClientCer(sceneClientCer);

        SLog.d(TAG, "defaultClientCer: " + sceneClientCer);
        if (TextUtils.isEmpty(sceneClientCer)) {
            SLog.e(TAG, "defaultClientCer is empty");
            return Collections.emptyList();
        }

        //2.开启双向认证
        KeyManagerFactory keyManagerFactory;
        // Chooses the loader by path prefix: values starting with "cer/" use the path-only
        // overload, and anything else is read through the app's AssetManager.
        if (!sceneClientCer.startsWith("cer/")) {
            AssetManager assetManager = getContext().getAssets();
            keyManagerFactory = CertVerifyUtils.initKeyManagerFactory(assetManager, sceneClientCer);
        } else {
            keyManagerFactory = CertVerifyUtils.initKeyManagerFactory(sceneClientCer);
        }

        List<Pair<String, X509KeyManager>> list = new ArrayList<>();
        Pair pair = new Pair(AdapterCore.getAppEnvHandler().getHostUrl(adaptShopeeEnv).replace("https://", ""),
                keyManagerFactory.getKeyManagers()[0]);
        list.add(pair);

        //添加 tracking的双向认证练习
        Pair pairTracking = new Pair(AdapterCore.getAppEnvHandler().getTrackingUrl().replace("https://", ""),
                keyManagerFactory.getKeyManagers()[0]);
        list.add(pairTracking);

        // The notice host is optional; when getNoticeHost returns null it gets no pair.
        if (NoticeApiUtils.getNoticeHost() != null) {
            Pair pairNotice = new Pair(NoticeApiUtils.getNoticeHost().replace("https://", ""),
                    keyManagerFactory.getKeyManagers()[0]);
            list.add(pairNotice);
        }

        Pair pairIv = new Pair(IvHostUtils.getIvHost(adaptShopeeEnv).replace("https://", ""),
                keyManagerFactory.getKeyManagers()[0]);
        list.add(pairIv);
        return list;
    }


    /**
     * Mirrors provideX509KeyManager on the trust side: the main, tracking, optional notice and IV
     * hosts are each paired with the pinning trust manager. It is also empty until a net adapter
     * exists.
     */
    @NonNull
    @Override
    public List<Pair<String, X509TrustManager>> provideX509TrustManager() {
        SLog.d(TAG, "---provideX509TrustManager---");
        if (AdapterCore.getNetAdapterHandler() == null) {
            return Collections.emptyList();
        }
        ////1.cer 校验（客户端检查服务器的证书）
        List<Pair<String, X509TrustManager>> list = new ArrayList<>();
        X509TrustManager trustManager;
        // A single trust manager instance is shared by every host pair in the list.
        trustManager = getTrustManager();
        Pair<String, X509TrustManager> pair = new Pair<>(AdapterCore.getAppEnvHandler().getHostUrl().replace("https://", ""), trustManager);
        list.add(pair);

        //添加Tracking的 tracking的双向认证练习
        Pair<String, X509TrustManager> pairTracking = new Pair<>(AdapterCore.getAppEnvHandler().getTrackingUrl().replace("https://", ""), trustManager);
        list.add(pairTracking);

        if (NoticeApiUtils.getNoticeHost() != null) {
            Pair<String, X509TrustManager> pairNotice = new Pair<>(NoticeApiUtils.getNoticeHost().replace("https://", ""), trustManager);
            list.add(pairNotice);
        }

        // The environment is resolved here only to find the IV host.
        int adaptShopeeEnv = EnvHandler.adaptShopeeEnv(ShopeeSdk.getInstance().appModule.getAppInfo().env);
        Pair<String, X509TrustManager> pairIv = new Pair<>(IvHostUtils.getIvHost(adaptShopeeEnv).replace("https://", ""), trustManager);
        list.add(pairIv);
        return list;
    }

}
