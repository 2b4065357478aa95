package com.dalveren.monitor.trace;

/** Method trace hook by the name that some callers use; the same sections as {@link MethodTrace}. */
public final class Tracer {
    private Tracer() {
    }

    public static void begin(String method, String owner, String kind) {
        MethodTrace.begin(method, owner, kind);
    }

    public static void end(String method, String owner, String kind) {
        MethodTrace.end(method, owner, kind);
    }
}
