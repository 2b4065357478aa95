package com.dalveren.shpssdkbank.support;

/** Records why init failed: the error's stack, at error level, in the SDK's log. */
public final class ReasonCodesLogger {
    private ReasonCodesLogger() {
    }

    public static void logErrorStack(Throwable t) {
        ErrorLogger.report(1, ErrorLogger.ReasonCodes.ERROR);
        AppLogger.logErrorStack(t);
    }
}
