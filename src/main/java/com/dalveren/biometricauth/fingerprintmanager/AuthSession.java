package com.dalveren.biometricauth.fingerprintmanager;

/** One fingerprint authentication: whether its caller offers a fallback when it is cancelled. */
public final class AuthSession {
    public final boolean hasFallback;

    public AuthSession(boolean hasFallback) {
        this.hasFallback = hasFallback;
    }
}
