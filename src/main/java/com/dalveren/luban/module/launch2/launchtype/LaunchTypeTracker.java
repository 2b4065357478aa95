package com.dalveren.luban.module.launch2.launchtype;

/**
 * Tells how the process was started: the first component event that came before any screen is
 * the launch's cause (null while none came).
 */
public final class LaunchTypeTracker {
    public static final LaunchTypeTracker INSTANCE = new LaunchTypeTracker();

    private volatile ComponentLaunchEvent firstEvent;

    private LaunchTypeTracker() {
    }

    public synchronized void track(ComponentLaunchEvent event) {
        if (firstEvent == null) {
            firstEvent = event;
        }
    }

    public ComponentLaunchEvent getFirstEvent() {
        return firstEvent;
    }
}
