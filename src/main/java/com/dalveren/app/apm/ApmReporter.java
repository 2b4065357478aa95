package com.dalveren.app.apm;

import android.util.Log;

/**
 * Reports errors that the app caught but wants seen (to the log).
 */
public final class ApmReporter {
    private static final ApmReporter INSTANCE = new ApmReporter();

    public static ApmReporter getInstance() {
        return INSTANCE;
    }

    public void reportException(Throwable t) {
        Log.e("ApmReporter", "caught", t);
    }
}
