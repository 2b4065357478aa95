package com.dalveren.bke.biz.base.cer;

/** The default bodies of ICerInterface. */
public final class CerInterfaceDefaults {
    private CerInterfaceDefaults() {
    }

    /** An event with a code is reported as the event itself. */
    public static void sendFireBaseEvent(ICerInterface cerInterface, String key, String code) {
        cerInterface.sendFireBaseEvent(key);
    }
}
