package com.dalveren.sz.mediasdk.util;

/** Whether picked media go to the multiple-edit page (not in this app: off) instead of the edit page. */
public final class MultipleEditUtils {
    public static final MultipleEditUtils INSTANCE = new MultipleEditUtils();

    public boolean isEnabled(String jobId) {
        return false;
    }

    public static boolean isGlobalEnabled() {
        return false;
    }
}
