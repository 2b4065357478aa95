/*
 * Fingerprint authentication below Android P, built on FingerprintManagerCompat and a cipher from
 * CipherHelper. authenticate refreshes the shared CryptoObject through initCipher and starts a
 * scan with it. If that scan throws, it deletes the helper's key, retries without a CryptoObject,
 * and then shows CustomFingerDialog on a FragmentActivity. Scan results arrive on
 * authenticationCallback, which writes tips into the dialog and passes outcomes to the
 * FingerprintCallback. Each authenticate call creates a CancellationSignal; cancelling it from the
 * dialog, closeDialog, a success or a cancel error stops the scan and dismisses the dialog through
 * the signal's listener.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.CipherHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;

import javax.crypto.Cipher;

/**
 * Android P 以下的指纹识别
 */
public class FingerprintAndrM implements IFingerprint {

    private final String TAG = "FingerprintAndrM";
    /**
     * Static, so all instances share it. It is replaced when initCipher succeeds and cleared when
     * the cipher cannot be initialised.
     */
    private static FingerprintManagerCompat.CryptoObject cryptoObject;
    private FingerprintManagerCompat fingerprintManagerCompat;
    private CancellationSignal cancellationSignal;
    private FingerprintCallback fingerprintCallback;
    private CustomFingerDialog fingerprintDialog;

    /** 弹框消失回调 */
    private CustomFingerDialog.OnDialogActionListener dialogActionListener =
            new CustomFingerDialog.OnDialogActionListener() {
                // A cancel tap is handled the same as a dismissal.
                @Override
                public void onCancel() {
                    onDismiss();
                }

                @Override
                public void onDismiss() {
                    // The isCanceled check ends a round trip. dismiss() calls onDismiss, which
                    // cancels the signal. The signal's listener calls dismiss() again, and the
                    // second onDismiss finds the signal already cancelled.
                    if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                        cancellationSignal.cancel();
                    }
                }
            };

    private FingerprintManagerCompat.AuthenticationCallback authenticationCallback =
            new FingerprintManagerCompat.AuthenticationCallback() {
                // errString is shown as the tip and converted with toString, so it must not be
                // null.
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);
                    AdapterCore.getLogHandler()
                            .d(
                                    TAG,
                                    "onAuthenticationError:" + errMsgId + "   errString:" + errString);
                    // errMsgId=5 FINGERPRINT_ERROR_CANCELED, errMsgId=10 FINGERPRINT_ERROR_USER_CANCELED
                    if (errMsgId == 5 || errMsgId == 10) {
                        // Cancelling first fires the signal's listener, which dismisses the dialog
                        // before onCancel reaches the caller.
                        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                        fingerprintCallback.onCancel();
                    } else {
                        // Other errors keep the dialog open and show the system message in the
                        // error colour. Lockout (7) is the only one that also reaches the
                        // callback.
                        fingerprintDialog.setTip(errString.toString(), R.color.bke_error);

                        // errMsgId=7 FINGERPRINT_ERROR_LOCKOUT
                        if (errMsgId == 7) {
                            fingerprintCallback.onLock();
                        }
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    // A finger was read but not matched. The dialog stays open with the failure
                    // tip, and the caller hears onFailed.
                    super.onAuthenticationFailed();
                    AdapterCore.getLogHandler().d(TAG, "onAuthenticationFailed");

                    fingerprintDialog.setTip(
                            AppProxy.getInstance()
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.bke_biometric_verify_failed),
                            R.color.bke_error);
                    fingerprintCallback.onFailed();
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    // Help messages only update the tip in orange; the callback is not told.
                    super.onAuthenticationHelp(helpMsgId, helpString);
                    AdapterCore.getLogHandler()
                            .d(TAG, "onAuthenticationHelp:" + helpMsgId + "   helpString:" + helpString);
                    fingerprintDialog.setTip(helpString.toString(), R.color.bke_orange);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    AdapterCore.getLogHandler().d(TAG, "onAuthenticationSucceeded");
                    fingerprintDialog.setTip(
                            AppProxy.getInstance()
                                    .getContext()
                                    .getResources()
                                    .getString(R.string.bke_biometric_verify_success),
                            R.color.bke_success);
                    // After the success tip is set, cancelling the signal closes the dialog, and
                    // then the caller hears onSucceeded.
                    if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                        cancellationSignal.cancel();
                    }
                    fingerprintCallback.onSucceeded();
                }
            };

    /**
     * Records the fingerprint_cannot_show scene through the log handler only when the app
     * environment is not live.
     */
    private void triggerFingerprintNotShowScene() {
        if (!AdapterCore.getAppEnvHandler().isLive()) {
            AdapterCore.getLogHandler().triggeredScene("fingerprint_cannot_show");
        }
    }

    @Override
    public void authenticate(
            Activity activity, FingerDialogStyle fingerDialogStyle, FingerprintCallback fingerprintCallback) {
        this.fingerprintCallback = fingerprintCallback;
        // Runs first so cryptoObject is refreshed; an init that throws leaves the previous
        // cryptoObject in place, one that reports a data change clears it.
        CipherHelper cipherHelper = initCipher();
        fingerprintManagerCompat = FingerprintManagerCompat.from(activity);
        // Each call creates a new signal, so closeDialog and the dialog listener act on the latest
        // scan.
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(
                new CancellationSignal.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // isCancelable() turns false only once CustomFingerDialog.onCreateView has
                        // called setCancelable(false). DialogFragment starts out cancelable, so a
                        // cancel before the view exists leaves the dialog alone.
                        if (fingerprintDialog != null && !fingerprintDialog.isCancelable()) {
                            fingerprintDialog.dismiss();
                        }
                    }
                });

        // Without a usable CryptoObject, no scan starts and no dialog appears. Only the not-live
        // scene is recorded; the callback may already have had onDataChange from initCipher.
        if ((cryptoObject == null) || (cryptoObject.getCipher() == null)) {
            if (cryptoObject != null) {
                AdapterCore.getLogHandler()
                        .w(TAG, "authenticate but cryptoObject.getCipher is null");
            }
            triggerFingerprintNotShowScene();
            return;
        }
        Exception exception = null;
        try {
            // The scan's result is bound to the cipher in cryptoObject. Flags are 0 and the
            // handler is null.
            fingerprintManagerCompat.authenticate(
                    cryptoObject,
                    0,
                    cancellationSignal,
                    authenticationCallback, // 认证的回调
                    null);
        } catch (Exception e) {
            exception = e;
            AdapterCore.getLogHandler()
                    .w(TAG, "FingerprintAndrM authenticate:" + Log.getStackTraceString(e));
        }
        // The fallback runs only when the first scan throws. The helper's key is deleted first,
        // and the retry passes a null CryptoObject, so success is not bound to any cipher.
        if (exception != null) {
            if (fingerprintCallback != null) {
                fingerprintCallback.log(
                        "FingerprintAndrM authenticate failed:" + Log.getStackTraceString(exception));
            }
            if (cipherHelper != null) {
                cipherHelper.deleteKey();
            } else {
                AdapterCore.getLogHandler().w(TAG, "cipherHelper is null");
            }

            try {
                fingerprintManagerCompat.authenticate(
                        null,
                        0,
                        cancellationSignal,
                        authenticationCallback, // 认证的回调
                        null);
            } catch (Exception exception1) {
                AdapterCore.getLogHandler()
                        .w(TAG, "FingerprintAndrM twice authenticate:" + Log.getStackTraceString(exception1));
                // Both scans threw, so no dialog is shown. The caller got only the log message
                // sent above.
                triggerFingerprintNotShowScene();
                return;
            }
        }
        // A new dialog is made each time, and later scan callbacks write their tips into this one.
        fingerprintDialog = new CustomFingerDialog();
        fingerprintDialog.setActionListener(dialogActionListener);
        fingerprintDialog.setDialogStyle(fingerDialogStyle);
        // The dialog is shown only on a FragmentActivity that is not finishing. Otherwise the scan
        // started above keeps running without a visible dialog.
        if (activity != null && !activity.isFinishing() && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fingerprintDialog.show(fm, TAG);
        } else {
            AdapterCore.getLogHandler()
                    .w(TAG, "fingerprintDialog cannot show, context is not valid");
            triggerFingerprintNotShowScene();
        }
    }

    @Override
    public void closeDialog() {
        // Cancelling stops the scan and, through the signal's listener, dismisses the dialog.
        // Before any authenticate call, this does nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    @Override
    public int getFingerStatus(Context context, FingerprintCallback callback) {
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        boolean hardwareAvailable =
                fingerprintManager != null && fingerprintManager.isHardwareDetected();
        // Hardware is checked before enrolment, so a device without a sensor returns -2 and never
        // reaches the enrolment check.
        if (!hardwareAvailable) {
            if (callback != null) {
                callback.onHwUnavailable();
            }
            return FingerManager.FINGER_STATUS_NOT_SUPPORT_TOUCH_ID;
        }
        FingerprintManager fingerprintManager1 = context.getSystemService(FingerprintManager.class);
        boolean hasEnrolledFingerprints =
                fingerprintManager1 != null && fingerprintManager1.hasEnrolledFingerprints();
        if (!hasEnrolledFingerprints) {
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

            Cipher cipher = cipherHelper.createCipher();
            boolean isInit = cipherHelper.initCipher(cipher);
            if (isInit) {
                cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
                return cipherHelper;
            } else {
                cryptoObject = null;
                // A false init is reported as a data change, and cryptoObject is cleared so
                // authenticate returns without scanning. The exception path below leaves
                // cryptoObject as it was and tells the callback nothing.
                fingerprintCallback.onDataChange();
                return null;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "initCipher Exception:", e);
            return null;
        }
    }
}
