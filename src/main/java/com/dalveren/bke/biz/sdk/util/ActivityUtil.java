/*
 * Chooses which activity should host a popup, preferring the app's current top activity.
 */
package com.dalveren.bke.biz.sdk.util;

import android.app.Activity;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppManager;

public class ActivityUtil {
    private static final String TAG = "ActivityUtil";

    /**
     * Returns AppManager's current activity when it exists, differs from the given one and is not
     * finishing. Otherwise it returns the argument, which may itself be null.
     */
    public static Activity getPopupActivity(Activity activity) {
        Activity curActivity = AppManager.getInstance().currentActivity();
        if (curActivity != null && curActivity != activity && !curActivity.isFinishing()) {
            AdapterCore.getLogHandler().d(TAG, "current top activity is not reactActivity. top: " + curActivity.getClass().getCanonicalName());
            return curActivity;
        } else {
            return activity;
        }
    }
}
