package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.provider.Settings;

/** Whether an accessibility service is switched on (screen readers, and tools that drive the UI). */
public final class AccessibilityServices {
    private AccessibilityServices() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
        } catch (Throwable t) {
            return false;
        }
    }
}
