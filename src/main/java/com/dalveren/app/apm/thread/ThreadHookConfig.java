package com.dalveren.app.apm.thread;

/**
 * Whether the thread monitor records the pools that tasks are submitted to.
 */
public final class ThreadHookConfig {
    public static final ThreadHookConfig instance = new ThreadHookConfig();
    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
