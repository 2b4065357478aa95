/*
 * Requests the SDK's base permissions on the main handler half a second after handleConfig is
 * called for an activity.
 */
package com.dalveren.bke.biz.sdk.container.user.helper;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

/**
 * SDK权限的处理
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    public static void handleConfig(Activity activity, Intent intent) {
        initRequestPermission(activity);
    }

    /**
     * 延迟0.5秒申请下相关权限
     */
    private static void initRequestPermission(Activity activity) {
        // The 500 ms delay lets the activity finish starting first; the runnable keeps a reference
        // to the activity until it runs.
        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestBasePermission(activity);
                SLog.d(TAG, "initRequestPermission" + activity);
            }
        },500);

    }
}
