/*
 * Translates fingerprint authentication callbacks into FingerprintResult values and hands each one
 * to a single result function given at construction. Error codes and help codes go through a
 * switch into fixed singleton categories, and failure and success map to one value each. The
 * message strings and the success result object are dropped. The AuthSession given at construction
 * is read only for the two cancellation errors, where its hasFallback flag turns a cancel into a
 * Fallback result. Each callback calls onResult once, directly within the callback.
 */
package com.dalveren.biometricauth.fingerprintmanager;

import android.hardware.fingerprint.FingerprintManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.dalveren.biometricauth.FingerprintResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 *  C  -> Constructor
 *  FA -> FingerprintAuth
 */

public final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    /**
     * This is the only output channel: every result this callback produces is passed to this
     * function.
     */
    public final Function1<FingerprintResult, Unit> onResult;
    public final AuthSession session;

    // C
    public FingerprintAuthCallback(Function1<? super FingerprintResult, Unit> cb, AuthSession session) {
        // The wildcard parameter accepts functions of any supertype of FingerprintResult. The
        // unchecked cast only narrows the declared type, and every value later passed is a
        // FingerprintResult, which such a function accepts.
        onResult = (Function1<FingerprintResult, Unit>) cb;
        this.session = session;
    }


    // === FA API Start ===
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Exactly one branch assigns this, the default included, so it is always set before the
        // invoke below. errString is not forwarded; only the category is.
        FingerprintResult.ErrorResult err;

        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                err = FingerprintResult.ErrorResult.HardwareUnavailable.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                err = FingerprintResult.ErrorResult.UnableToProcess.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                err = FingerprintResult.ErrorResult.Timeout.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                err = FingerprintResult.ErrorResult.NoSpace.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                // When the session reports a fallback, both system and user cancellation become
                // Fallback instead of Canceled or UserCanceled. The flag is read when the error
                // arrives, not at construction.
                err = session.hasFallback ?
                        FingerprintResult.ErrorResult.Fallback.INSTANCE : FingerprintResult.ErrorResult.Canceled.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                err = FingerprintResult.ErrorResult.Lockout.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                err = FingerprintResult.ErrorResult.LockoutPermanent.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                err = session.hasFallback ?
                        FingerprintResult.ErrorResult.Fallback.INSTANCE : FingerprintResult.ErrorResult.UserCanceled.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS:
                err = FingerprintResult.ErrorResult.NoFingerprints.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT:
                err = FingerprintResult.ErrorResult.HardwareNotPresent.INSTANCE;
                break;

            // Any code not listed above becomes Other, so unknown errors still reach onResult.
            default:
                err = FingerprintResult.ErrorResult.Other.INSTANCE;
        }

        onResult.invoke(err);
    }

    @Override
    public void onAuthenticationFailed() {
        // The platform calls this when a finger was read but did not match. It carries no detail,
        // so one shared instance is sent each time.
        onResult.invoke(FingerprintResult.FailedResult.INSTANCE);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        FingerprintResult.HelpResult help;

        // This has the same shape as the error switch: known acquisition hints map to named
        // results, any other id maps to Other, and helpString is dropped.
        switch (helpMsgId) {
            case FingerprintManager.FINGERPRINT_ACQUIRED_PARTIAL:
                help = FingerprintResult.HelpResult.Partial.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ACQUIRED_INSUFFICIENT:
                help = FingerprintResult.HelpResult.Insufficient.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ACQUIRED_IMAGER_DIRTY:
                help = FingerprintResult.HelpResult.ImagerDirty.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_SLOW:
                help = FingerprintResult.HelpResult.TooSlow.INSTANCE;
                break;

            case FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST:
                help = FingerprintResult.HelpResult.TooFast.INSTANCE;
                break;

            default:
                help = FingerprintResult.HelpResult.Other.INSTANCE;
        }

        onResult.invoke(help);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // The AuthenticationResult, and any crypto object it holds, is not passed on. The receiver
        // learns only that a match happened.
        onResult.invoke(FingerprintResult.SucceededResult.INSTANCE);
    }
    // === FA API End ===
}
