package com.dalveren.shpssdkbank.core.device.ids;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands the App Set ID result to DeviceReporter, cast to AppSetIdInfo.
 */
public final class AppSetSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object o) {
        DeviceReporter.onAppSetId((AppSetIdInfo) o);
    }
}
