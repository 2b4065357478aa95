package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * The risk page's actions: the system page of a risky app (to uninstall it), the accessibility
 * settings (to turn the app's access off), and closing the app.
 */
public class RiskDetectedViewModel<M extends BaseModel> extends BaseViewModel<M> {
    private static final String TAG = "RiskDetectedViewModel";

    public void gotoAppPage(Activity activity, String pkgName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkgName));
        start(activity, intent);
    }

    public void gotoAccPage(Activity activity) {
        start(activity, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** Closes every page of the app and ends its process. */
    public void killApp(Activity activity) {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    private void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().e(TAG, "no settings page: " + intent.getAction());
        }
    }
}
