/*
 * Dials customer service from the facial-verification success screen and posts that screen's
 * fv_success tracking events. callPhone(Activity) dials the configured number when CALL_PHONE is
 * granted. Otherwise it only requests the permission, so the caller must call it again once the
 * grant arrives.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.TrackingUtils;
import com.dalveren.bke.sdk.combine.R;

public class CustomerServiceCallViewModel extends BaseViewModel<BaseModel> {
    /**
     * Request code sent with the CALL_PHONE request; the activity gets it back in its permission
     * result.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;

    public void callPhone(Activity activity) {
        //执行跳转

        if(DeviceUtils.checkPermission(activity.getApplicationContext(), Manifest.permission.CALL_PHONE)) {
            callPhone(activity,
                    activity.getResources().getString(R.string.bke_field_customer_service_phone));
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    public void callPhone(Activity activity, String phone) {
        // The call_now click is tracked before dialing. ACTION_CALL starts the call at once and
        // needs CALL_PHONE, which this overload does not check itself.
        trackingFacialVerificationNext();

        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        activity.startActivity(intent);
    }

    public void trackingFacialVerificationSuccess() {
        AdapterCore.getTrackingHandler().customPost("fv_success", "", "", "view", TrackingUtils.getMapWithUid());
    }

    public void trackingFacialVerificationNext() {
        AdapterCore.getTrackingHandler().customPost("fv_success", "", "call_now_btn", "click", TrackingUtils.getMapWithUid());
    }

    public void trackingFacialVerificationBack() {
        AdapterCore.getTrackingHandler().customPost("fv_success", "", "back_btn", "click", TrackingUtils.getMapWithUid());
    }
}
