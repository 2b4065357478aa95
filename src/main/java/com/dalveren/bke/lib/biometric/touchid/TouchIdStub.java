/*
 * Declares a class whose single static release method has an empty body.
 */
package com.dalveren.bke.lib.biometric.touchid;

public final class TouchIdStub {
    public static void release() {}
}
