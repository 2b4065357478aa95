package com.dalveren.monitor.trace;

import android.os.Trace;

/**
 * Method-trace hook that the code calls by this short name around main-thread work: a() opens a
 * system trace section named after the method, b() closes it.
 */
public final class c {
    private c() {
    }

    public static void a(String method, String className, String kind) {
        Trace.beginSection(section(method, className));
    }

    public static void b(String method, String className, String kind) {
        Trace.endSection();
    }

    private static String section(String method, String className) {
        String name = className.substring(className.lastIndexOf('/') + 1) + "." + method;
        // The system limits a section name to 127 characters.
        return name.length() > 127 ? name.substring(name.length() - 127) : name;
    }
}
