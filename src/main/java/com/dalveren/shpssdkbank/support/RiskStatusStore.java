package com.dalveren.shpssdkbank.support;

/**
 * The SDK's install status kept across starts (in its preferences): the status that init set last
 * and the retry count that the host configured.
 */
public final class RiskStatusStore {
    private static final String KEY_STATUS = "sps_status";
    private static final String KEY_RETRY = "sps_retry_count";
    private static volatile RiskStatusStore instance;

    private RiskStatusStore() {
    }

    public static RiskStatusStore getInstance() {
        if (instance == null) {
            synchronized (RiskStatusStore.class) {
                if (instance == null) {
                    instance = new RiskStatusStore();
                }
            }
        }
        return instance;
    }

    /** The stored status, "" before the first init. */
    public String getStatus() {
        return PreferenceStore.getString(KEY_STATUS, "");
    }

    public void updateStatus(int status) {
        PreferenceStore.putString(KEY_STATUS, String.valueOf(status));
    }

    public void setRetryCount(int count) {
        PreferenceStore.putLong(KEY_RETRY, (long) count);
    }

    public void clear() {
        PreferenceStore.remove(KEY_STATUS);
        PreferenceStore.remove(KEY_RETRY);
    }
}
