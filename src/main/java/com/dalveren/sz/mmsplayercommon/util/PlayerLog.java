package com.dalveren.sz.mmsplayercommon.util;

/** The player's log calls, on the player SDK's log (MmsLog). */
public final class PlayerLog {
    private PlayerLog() {
    }

    public static void logInfo(String tag, String message) {
        MmsLog.logInfo(tag, message);
    }

    public static void logError(String message) {
        MmsLog.logErrorMessage(message);
    }

    public static void logWarning(String message) {
        MmsLog.logErrorMessage(message);
    }

    public static void logException(Throwable throwable, String where) {
        MmsLog.logException(throwable, where);
    }

    public static void logThrowable(Throwable throwable, String message) {
        MmsLog.logError(throwable, message);
    }
}
