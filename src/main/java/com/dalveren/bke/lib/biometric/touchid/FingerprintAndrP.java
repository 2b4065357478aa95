package com.dalveren.bke.lib.biometric.touchid;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.CipherHelper;

import javax.crypto.Cipher;

/**
 * Fingerprint authentication on Android P and newer, through the system's BiometricPrompt. The
 * outcome goes to the callback of the latest authenticate call.
 */
@RequiresApi(Build.VERSION_CODES.P)
public class FingerprintAndrP implements IFingerprint {
    private static final String TAG = "FingerprintAndrP";
    private static volatile FingerprintCallback sCallback;

    private CancellationSignal cancellationSignal;
    private Cipher cipher;

    /** The prompt was cancelled, by the user or by closeDialog. */
    static void handleCancel() {
        FingerprintCallback callback = sCallback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void authenticate(Activity activity, FingerDialogStyle style, final FingerprintCallback callback) {
        sCallback = callback;
        cipher = null;
        initCipher();
        if (cipher == null || activity == null) {
            AdapterCore.getLogHandler().w(TAG, "authenticate without a cipher or an activity");
            return;
        }
        BiometricPrompt.Builder builder = BiometricPromptFactory.newPromptBuilder(activity);
        String title = style != null && !TextUtils.isEmpty(style.getTitle()) ? style.getTitle() : " ";
        builder.setTitle(title);
        if (style != null && !TextUtils.isEmpty(style.getSubTitle())) {
            builder.setSubtitle(style.getSubTitle());
        }
        if (style != null && !TextUtils.isEmpty(style.getDescription())) {
            builder.setDescription(style.getDescription());
        }
        String cancel = style != null && !TextUtils.isEmpty(style.getCancelBtnText())
                ? style.getCancelBtnText() : activity.getString(android.R.string.cancel);
        builder.setNegativeButton(cancel, activity.getMainExecutor(), (dialog, which) -> handleCancel());
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new FingerprintCancelListener());
        // initCipher reports true after a keystore error that is not an invalidation, and the
        // prompt refuses a cipher that was never initialised; no prompt is shown then.
        try {
            builder.build().authenticate(CryptoObjectFactory.createCryptoObject(cipher), cancellationSignal,
                    activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT
                                    || errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                                callback.onLock();
                            } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED
                                    || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                                callback.onCancel();
                            } else {
                                callback.log("onAuthenticationError " + errorCode + " " + errString);
                                callback.onFailed();
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            callback.onFailed();
                        }

                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            callback.onSucceeded();
                        }
                    });
        } catch (IllegalStateException e) {
            AdapterCore.getLogHandler().w(TAG, "authenticate Exception:", e);
        }
    }

    @Override
    public void closeDialog() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public int getFingerStatus(Context context, FingerprintCallback callback) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            if (callback != null) {
                callback.onHwUnavailable();
            }
            return FingerManager.FINGER_STATUS_NOT_SUPPORT_TOUCH_ID;
        }
        if (!manager.hasEnrolledFingerprints()) {
            if (callback != null) {
                callback.onNoneEnrolled();
            }
            return FingerManager.FINGER_STATUS_NO_FINGERPRINT_AVAILABLE;
        }
        return FingerManager.FINGER_STATUS_USABLE;
    }

    @Override
    public CipherHelper initCipher() {
        try {
            CipherHelper cipherHelper = new CipherHelper();
            Cipher c = cipherHelper.createCipher();
            if (cipherHelper.initCipher(c)) {
                cipher = c;
                return cipherHelper;
            }
            if (sCallback != null) {
                sCallback.onDataChange();
            }
            return null;
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher Exception:", e);
            return null;
        }
    }

    public static final class FingerprintCancelListener implements CancellationSignal.OnCancelListener {
        @Override
        public final void onCancel() {
            FingerprintAndrP.handleCancel();
        }
    }
}
