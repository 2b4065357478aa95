package com.dalveren.app.asm.fix.androidx;

import com.dalveren.app.apm.ApmReporter;

/**
 * The guard for threads that the app starts itself: when on, an uncaught error of such a thread is
 * reported instead of ending the process.
 */
public final class HandlerThreadFix {
    public static volatile boolean enabled = false;

    private HandlerThreadFix() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void fix(Thread thread) {
        thread.setUncaughtExceptionHandler((t, e) -> ApmReporter.getInstance().reportException(e));
    }
}
