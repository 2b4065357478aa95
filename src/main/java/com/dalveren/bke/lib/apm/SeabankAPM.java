/*
 * Sends analytics events to Firebase Analytics through one process-wide instance, which the nested
 * holder builds on first use of get() from the application that AppProxy supplies. Every event
 * gets a copy of the caller's parameters plus an occurrence_time taken from TrueTimeControl. The
 * trace prefix is a static string that is stored and read apart from event logging.
 */
package com.dalveren.bke.lib.apm;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

/**
 * seabank apm
 */
public class SeabankAPM {

    private static final String TAG = "SeabankAPM";

    private static String sTracePrefix = "";

    private final FirebaseAnalytics mFirebaseAnalytics;

    public static SeabankAPM get() {
        return SeabankAPMHolder.getInstance();
    }

    public String getTracePrefix() {
        return sTracePrefix;
    }

    /**
     * Passes null, so the event carries only occurrence_time.
     */
    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void setTracePrefix(String tracePrefix) {
        SLog.d(TAG, "setTracePrefix: " + tracePrefix);
        sTracePrefix = tracePrefix;
    }

    private SeabankAPM() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppProxy.getInstance().getApplication());
    }

    public static class SeabankAPMHolder {

        private static final SeabankAPM instance = new SeabankAPM();

        public static SeabankAPM getInstance() {
            return instance;
        }
    }

    public void logEvent(String eventName, Bundle params) {
        if (mFirebaseAnalytics != null) {
            // A new Bundle is built so the caller's params are not changed. With null or empty
            // params, occurrence_time is the only entry.
            Bundle paramsExtra = new Bundle();
            if (params != null && !params.isEmpty()) {
                paramsExtra.putAll(params);
            }
            paramsExtra.putString("occurrence_time", "" + TrueTimeControl.currentTimeMillis());
            SLog.d(TAG, "logEvent:" + eventName);
            mFirebaseAnalytics.logEvent(eventName, paramsExtra);
        }
    }
}
