package com.dalveren.sz.mediasdk.util;

/**
 * Switches of the media SDK. The trimmer page is not part of this app, so it is switched off;
 * no job forces the preview page.
 */
public final class MediaSdkSwitches {
    private MediaSdkSwitches() {
    }

    public static boolean isTrimmerDisabled() {
        return true;
    }

    public static boolean forcePreview(String jobId) {
        return false;
    }
}
