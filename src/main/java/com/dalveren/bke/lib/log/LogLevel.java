package com.dalveren.bke.lib.log;

/**
 * The lowest level that MLog writes: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
 */
final class LogLevel {
    static final int VERBOSE = 0;
    private static volatile int minLevel = VERBOSE;

    private LogLevel() {
    }

    static boolean checkLogLevel(int level) {
        return level >= minLevel;
    }
}
