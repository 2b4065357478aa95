package com.dalveren.bke.lib.jni.security;

/**
 * Java side of the bank's native certificate-hash checks: the native code asks the host app,
 * through the interface set here, for its server certificates and hashes and reports a failed
 * check. The host sets its implementation once at start (the bank plugin's BaseBizLifeCycle).
 */
public class wvwvwvwv {

    /** What the native checks ask of the host app. */
    public interface wvwvwvwvIntface {
        String getServerCer(int i, int i2);

        int getHashCode();

        String[] getHashServerArray();

        void reportError();
    }

    private static volatile wvwvwvwvIntface sIntface;

    public static void setWvwvwvwvIntface(wvwvwvwvIntface intface) {
        sIntface = intface;
    }
}
