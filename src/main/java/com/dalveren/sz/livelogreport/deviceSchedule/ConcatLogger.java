package com.dalveren.sz.livelogreport.deviceSchedule;

import android.util.Log;

/** Logs a label and its value under a tag: log("setVid ", "v1", "T@3") writes "T@3: setVid v1". */
public final class ConcatLogger {
    private ConcatLogger() {
    }

    public static void log(String label, String value, String tag) {
        Log.i("MmsPlayer", tag + ": " + label + value);
    }
}
