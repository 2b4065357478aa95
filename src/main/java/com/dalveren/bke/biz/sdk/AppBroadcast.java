package com.dalveren.bke.biz.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;

/**
 * The app-wide receiver that SeaBankSDK registers at init. When the user leaves for the home
 * screen or the recent apps, the bank screen in front covers its content with the privacy view,
 * so the task switcher does not show it. Phone-state and time changes are logged.
 */
public class AppBroadcast extends BroadcastReceiver {
    private static final String TAG = "AppBroadcast";
    static final String EXTRA_REASON = "reason";
    static final String REASON_HOME_KEY = "homekey";
    static final String REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        SLog.d(TAG, "onReceive: " + action);
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            return;
        }
        String reason = intent.getStringExtra(EXTRA_REASON);
        if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
            // the bank screen in front: the plugin keeps each bank screen in AppManager's stack
            Activity current = AppManager.getInstance().currentActivity();
            if (current instanceof BaseActivity && !current.isFinishing()) {
                ((BaseActivity) current).showPrivacyView();
            }
        }
    }
}
