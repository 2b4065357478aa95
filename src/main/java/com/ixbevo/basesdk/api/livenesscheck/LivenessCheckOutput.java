package com.ixbevo.basesdk.api.livenesscheck;

/** The outcome of a liveness check: a code (0 passed), a message and the check's data, if any. */
public final class LivenessCheckOutput {
    public final int code;
    public final String message;
    public final String data;

    public LivenessCheckOutput(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
