package com.dalveren.bke.lib.biometric.touchid;

import android.os.CancellationSignal;

public final class FingerprintCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
        FingerprintAndrP.handleCancel();
    }
}
