package com.dalveren.monitor.trace;

import android.os.Trace;

/** Marks a method's run as a section of the system trace ("owner.method"), for profiling. */
public final class MethodTrace {
    private static final int MAX_NAME = 127;

    private MethodTrace() {
    }

    public static void begin(String method, String owner, String kind) {
        String name = owner + "." + method;
        Trace.beginSection(name.length() > MAX_NAME ? name.substring(name.length() - MAX_NAME) : name);
    }

    public static void end(String method, String owner, String kind) {
        Trace.endSection();
    }
}
