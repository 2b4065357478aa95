package com.dalveren.monitor.trace;

import android.os.Trace;

/**
 * Method-trace hook around main-thread work: begin() opens a
 * system trace section named after the method, end() closes it.
 */
public final class ShortMethodTrace {
    private ShortMethodTrace() {
    }

    public static void begin(String method, String className, String kind) {
        Trace.beginSection(section(method, className));
    }

    public static void end(String method, String className, String kind) {
        Trace.endSection();
    }

    private static String section(String method, String className) {
        String name = className.substring(className.lastIndexOf('/') + 1) + "." + method;
        // The system limits a section name to 127 characters.
        return name.length() > 127 ? name.substring(name.length() - 127) : name;
    }
}
