/*
 * Sends the user to an external app, either directly or after a confirm dialog. Every dialog
 * overload funnels into the six-argument showJumpSeabankDialog, whose positive button calls
 * jumpSeabank(Activity, Uri). That method launches whichever of the two known packages is
 * installed, or opens the store listing if neither is. The dialog is kept in the activity's
 * confirmDialog field, which is what cancelDialog on that activity closes.
 */
package com.dalveren.bke.biz.sdk.container.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;
import com.dalveren.bke.sdk.combine.R;

public class JumpSeabankUtils {


    /**
     * Checked first and preferred when both packages are installed, and it is also the only
     * package the store fallback ever opens.
     */
    private static final String SEABANK_PH = "ph.seabank.seabank";
    private static final String SEABANK_PH_TEST = "com.dalveren.bke.digitalbank.ph";

    private static final String TAG = JumpSeabankUtils.class.getSimpleName();

    public static void jumpSeabank(Activity activity) {
        // The live flag picks between the production and UAT deep link, and both point at the same
        // main path.
        String path = AdapterCore.getAppEnvHandler().isLive() ? "https://app.example/app/main" : "https://app-uat1.uat.example/app/main";
        Uri uri = Uri.parse(path);
        jumpSeabank(activity, uri);
    }

    public static void showJumpSeabankDialog(BaseActivity activity, String msg) {
        showJumpSeabankDialog(activity, null, msg, null);
    }

    public static void showJumpSeabankDialog(BaseActivity activity, String msg, Uri uri) {
        showJumpSeabankDialog(activity, null, msg, uri);
    }

    public static void jumpSeabank(Activity activity, Uri uri) {
        boolean phAvilible = DeviceUtils.isAvilible(activity.getApplicationContext(), SEABANK_PH);
        boolean phTestAvilible = DeviceUtils.isAvilible(activity.getApplicationContext(), SEABANK_PH_TEST);
        if (phAvilible || phTestAvilible) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The explicit package means only that app handles the VIEW intent, and when both
            // packages are present SEABANK_PH wins. NEW_TASK lets the target start in its own
            // task.
            intent.setPackage(phAvilible ? SEABANK_PH : SEABANK_PH_TEST);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With a null uri the target app receives a bare VIEW intent carrying no link.
            if (uri != null) {
                intent.setData(uri);
            }
            activity.startActivity(intent);
        } else {
            MarketUtils.jumpToMarket(SEABANK_PH);
        }
    }

    public static void showJumpSeabankDialog(BaseActivity activity, String title, String msg, Uri uri) {
        // Empty tracking key and value mean neither button posts a tracking event.
        showJumpSeabankDialog(activity, title, msg, uri, "", "");
    }

    public static void showJumpSeabankDialog(BaseActivity activity, String title, String msg, Uri uri, String trackingKey, String trackingValue) {
        // While an advice or forced upgrade is pending, no dialog is built; the call only logs a
        // warning and returns, so the user gets no jump.
        if (AppProxy.getInstance().getAdviceUpdate() || AppProxy.getInstance().getForcedUpdate()) {
            SLog.w(TAG, "It is can not show dialog because of force or advice upgrade status.");
            return;
        }
        // Any dialog the activity already holds is dismissed before the new one replaces it in
        // confirmDialog.
        activity.cancelDialog();
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setMsg(msg)
                .setPositiveId(R.string.bke_open_seabank_app)
                .setNegativeId(R.string.bke_bt_cancel);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitleMsg(title);
        } else {
            // A null or empty title hides the title area instead of showing a blank one.
            builder.setHasTitle(false);
        }
        activity.confirmDialog = builder.build();
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                activity.cancelDialog();
                // Tracking fires when either the key or the value is non-empty, and the button
                // name passed separates cancel from open.
                if (!TextUtils.isEmpty(trackingKey) || !TextUtils.isEmpty(trackingValue)) {
                    AdapterCore.getTrackingHandler().customPost(trackingKey, trackingValue, "cancel_btn", "click", null);
                }
            }

            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                jumpSeabank(activity, uri);
                if (!TextUtils.isEmpty(trackingKey) || !TextUtils.isEmpty(trackingValue)) {
                    AdapterCore.getTrackingHandler().customPost(trackingKey, trackingValue, "open_seabank_app_btn", "click", null);
                }
            }
        });
        activity.showConfirmDialog();
    }


}
