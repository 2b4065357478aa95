package com.dalveren.sz.mmsplayercommon.cloud;

/** The player's cloud switches; each is off until the cloud config turns it on. */
public final class CloudConfig {
    private static volatile boolean setTypeIdDisabled;

    private CloudConfig() {
    }

    /** When on, the typeId prop from JS is not passed to the player. */
    public static boolean isSetTypeIdDisabled() {
        return setTypeIdDisabled;
    }
}
