/*
 * Contract for the OS-level implementations FingerManager chooses between: status check,
 * authentication with a styled dialog, closing it, and cipher setup.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.lib.biometric.utils.CipherHelper;

public interface IFingerprint {

    void authenticate(
            Activity context, FingerDialogStyle fingerDialogStyle, FingerprintCallback callback);

    void closeDialog();

    int getFingerStatus(Context context, FingerprintCallback callback);

    CipherHelper initCipher();
}
