/*
 * Holds a date picker outcome for the bridge: a cancel flag, the picked date in seconds, and an
 * error message.
 */
package com.dalveren.react.sdk.bridge.protocol;

public class DatePickerResult {
    private boolean isCancelled;
    // date unit: seconds.
    private long date;
    private String errorMessage;

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    /**
     * Takes milliseconds and truncates to whole seconds, e.g. 1500 becomes 1.
     */
    public void setTimestamp(long ts) {
        this.date = ts / 1000;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
