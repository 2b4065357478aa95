package com.dalveren.bke.lib.toolkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * The bank library's view of the host app: its Application and context, build facts, the
 * update flags, whether the app is in the background (counted from started Activities), the main
 * Activity, and the listeners for an unauthorised session and for leaving the SDK.
 */
public class AppProxy {
    private static final String PREFS = "bke_app_proxy";

    /** Told when the session is no longer authorised; true when the login page should show. */
    public interface GlobalJumpListener {
        void dillUnAuthorized(boolean activite);
    }

    /** Told when the host leaves the SDK. */
    public interface OnSdkExitListener {
        void onExit();
    }

    private static final AppProxy INSTANCE = new AppProxy();

    private Application application;
    private Context context;
    private boolean isDebug;
    private boolean isExternalRelease = true;
    private String applicationId;
    private volatile boolean forcedUpdate;
    private volatile boolean adviceUpdate;
    private volatile boolean enableTouchIDFun;
    private WeakReference<Activity> mainActivity = new WeakReference<>(null);
    private GlobalJumpListener unAuthorizedListener;
    private OnSdkExitListener sdkExitListener;
    private int startedActivities;
    private Application lifecycleRegistered;

    public static AppProxy getInstance() {
        return INSTANCE;
    }

    /** The first step: the Application and context, before the host's settings are known. */
    public synchronized AppProxy initFirst(Application application, Context context) {
        this.application = application;
        this.context = context == null ? application : context;
        if (lifecycleRegistered != application && application != null) {
            // the pages of this application are counted
            lifecycleRegistered = application;
            startedActivities = 0;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    synchronized (AppProxy.this) {
                        startedActivities++;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    synchronized (AppProxy.this) {
                        startedActivities = Math.max(0, startedActivities - 1);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        return this;
    }

    public AppProxy init(Application application, Context context, boolean isExternalRelease,
                         String applicationId, boolean isDebug) {
        initFirst(application, context);
        this.isExternalRelease = isExternalRelease;
        this.applicationId = applicationId;
        this.isDebug = isDebug;
        return this;
    }

    public AppProxy setUnAuthorizedListener(GlobalJumpListener listener) {
        this.unAuthorizedListener = listener;
        return this;
    }

    public void unAuthorized(boolean needShowLogin) {
        GlobalJumpListener listener = unAuthorizedListener;
        if (listener != null) {
            listener.dillUnAuthorized(needShowLogin);
        }
    }

    public void setSdkExitListener(OnSdkExitListener listener) {
        this.sdkExitListener = listener;
    }

    public void exitSDK() {
        OnSdkExitListener listener = sdkExitListener;
        if (listener != null) {
            listener.onExit();
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isExternalRelease() {
        return isExternalRelease;
    }

    public boolean isExternal() {
        return isExternalRelease;
    }

    /** Third-party entrances (other apps' logins) show outside external releases only. */
    public boolean isNeedShowThirdEntrance() {
        return !isExternalRelease;
    }

    /** Phone numbers are checked against the country's rule unless the user turned it off. */
    public boolean isEnablePhoneNumRuleCheck() {
        return getBooleanProperty("enablePhoneNumRuleCheck", true);
    }

    public AppProxy setEnablePhoneNumRuleCheck(boolean enable) {
        saveBooleanProperty("enablePhoneNumRuleCheck", enable);
        return this;
    }

    public synchronized boolean isRunInBackground() {
        return startedActivities == 0;
    }

    public boolean getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public boolean getAdviceUpdate() {
        return adviceUpdate;
    }

    public void setAdviceUpdate(boolean adviceUpdate) {
        this.adviceUpdate = adviceUpdate;
    }

    public boolean isEnableTouchIDFun() {
        return enableTouchIDFun;
    }

    public void setEnableTouchIDFun(boolean enableTouchIDFun) {
        this.enableTouchIDFun = enableTouchIDFun;
    }

    public Activity getMainActivity() {
        return mainActivity.get();
    }

    public void setMainActivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveBooleanProperty(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanProperty(String key) {
        return getBooleanProperty(key, false);
    }

    private boolean getBooleanProperty(String key, boolean defValue) {
        return context != null && prefs().getBoolean(key, defValue);
    }

    public String getApplicationId() {
        return applicationId != null ? applicationId : context.getPackageName();
    }

    public String getVersionName() {
        return DeviceUtils.getAppVersionName(context);
    }

    public int getVersionCode() {
        return DeviceUtils.getAppVersionCode(context);
    }

    /** The build number is the version code. */
    public int getBuildNumber() {
        return getVersionCode();
    }
}
