/*
 * Singleton, held in a static nested holder, that works with activity lifecycle calls. onCreate
 * stores the application and registers the given activity with AppManager, and onDestory clears
 * the current activity in CurrentActivityStore. The static isSeaBankActivity returns true for a
 * BaseActivity, or for an activity whose intent has a "moduleName" extra starting with a fixed
 * prefix.
 */
package com.dalveren.bke.biz.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;

public class ProLoginDelegate {

    private static final String TAG = ProLoginDelegate.class.getSimpleName();

    private Application mApplication;

    private final static String KEY_MODULE_NAME = "moduleName";

    private ProLoginDelegate() {
    }

    /**
     * The holder's static field is created when the JVM first initializes InstanceHolder, so every
     * call returns the same instance.
     */
    public static ProLoginDelegate getInstance() {
        return InstanceHolder.getInstance3();
    }

    /**
     * The BaseActivity test comes before the intent checks, so a BaseActivity with a null intent
     * still gives true. Any exception is logged and the method falls through to false.
     */
    public static boolean isSeaBankActivity(@NonNull Activity activity) {
        Intent intent = activity.getIntent();
        try {
            if (activity instanceof BaseActivity) {
                return true;
            }
            if (intent == null) {
                return false;
            }
            if (!intent.hasExtra(KEY_MODULE_NAME)) {
                AdapterCore.getLogHandler().d(TAG, "[isSeaBankActivity] has not extra");
                return false;
            }
            AdapterCore.getLogHandler().d(TAG, "[isSeaBankActivity] has extra " + intent.getStringExtra(KEY_MODULE_NAME));
            String moduleName = intent.getStringExtra(KEY_MODULE_NAME);
            // If the extra exists but getStringExtra yields null, the null check returns false
            // instead of throwing.
            return moduleName != null && moduleName.startsWith("@shopee-rn/seabank");
        } catch (Exception e) {
            SLog.e(TAG, "[isSeaBankActivity] Exception is :" + e, e);
        }

        return false;
    }


    public static class InstanceHolder {
        private static final ProLoginDelegate instance = new ProLoginDelegate();

        public static ProLoginDelegate getInstance3() {
            return instance;
        }
    }


    /**
     * Returns null when application is null, so callers that chain on the result must check for
     * it. The activity is passed to AppManager without a null check.
     */
    public ProLoginDelegate onCreate(Application application, Activity activity) {
        logD("ProLoginDelegate onCreate");
        if (application == null) {
            logE("ProLoginDelegate init application null!");
            return null;
        }
        this.mApplication = application;
        AppManager.getInstance().addActivity(activity);
        return this;
    }

    /**
     * Clears the store's current activity whichever activity is passed in.
     */
    public void onDestory(Activity activity) {
        logD("ProLoginDelegate onDestory");
        CurrentActivityStore.getInstance().setCurrentActivity(null);
    }

    private static void logD(String msg) {
        SLog.d(TAG, msg);
    }

    private static void logE(String msg) {
        SLog.e(TAG, msg);
    }
}
