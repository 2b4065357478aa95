package com.ixbevo.basesdk.api.livenesscheck;

import android.app.Activity;
import android.view.ViewGroup;

/** A liveness check screen: started by a command, it reports its outcome to the callback. */
public interface LivenessCheckView {
    ViewGroup getViewGroup();

    void setCurrentActivity(Activity activity);

    void setResultCallback(ILivenessCheckResultCallback callback);

    void startScanning();

    void setShouldSkipLivenessCheck(boolean skip);

    void setSkipButtonName(String name);
}
