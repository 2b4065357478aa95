/*
 * Holds a string constant used as the log scene key for a fingerprint dialog that could not be
 * shown.
 */
package com.dalveren.bke.lib.biometric.touchid.constant;

public class LiveLogKey {

    /**
     * 指纹Dialog无法弹出
     */
    public static final String SCENE_FINGERPRINT_CANNOT_SHOW = "fingerprint_cannot_show";
}
