package com.dalveren.shpssdkbank.core.device.ids;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the Firebase token result and hands it on, cast to String.
 */
public final class TokenSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object o) {
        DeviceReporter.onToken((String) o);
    }
}
