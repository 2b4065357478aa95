package com.dalveren.biometricauth.fingerprintmanager;

import static org.junit.Assert.assertEquals;

import android.hardware.fingerprint.FingerprintManager;

import com.dalveren.biometricauth.FingerprintResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FingerprintAuthCallbackTest {

    private final List<FingerprintResult> results = new ArrayList<>();

    private FingerprintAuthCallback callback(boolean fallback) {
        return new FingerprintAuthCallback(r -> {
            results.add(r);
            return Unit.INSTANCE;
        }, new AuthSession(fallback));
    }

    @Test
    public void cancellingGivesTheFallbackOnlyWhenTheSessionHasOne() {
        callback(true).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED, "");
        callback(false).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED, "");
        callback(false).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "");
        callback(true).onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "");
        callback(true).onAuthenticationError(12345, "");
        callback(true).onAuthenticationHelp(FingerprintManager.FINGERPRINT_ACQUIRED_TOO_FAST, "");
        callback(true).onAuthenticationFailed();
        assertEquals(java.util.Arrays.asList(
                FingerprintResult.ErrorResult.Fallback.INSTANCE,
                FingerprintResult.ErrorResult.UserCanceled.INSTANCE,
                FingerprintResult.ErrorResult.Canceled.INSTANCE,
                FingerprintResult.ErrorResult.Lockout.INSTANCE,
                FingerprintResult.ErrorResult.Other.INSTANCE,
                FingerprintResult.HelpResult.TooFast.INSTANCE,
                FingerprintResult.FailedResult.INSTANCE), results);
    }
}
