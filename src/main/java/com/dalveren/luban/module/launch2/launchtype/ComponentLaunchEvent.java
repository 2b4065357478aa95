package com.dalveren.luban.module.launch2.launchtype;

/** A call into one of the app's components (a provider's call, query ...): what may have started the process. */
public final class ComponentLaunchEvent {
    public final String component;
    public final String action;
    public final long timeMillis;

    private ComponentLaunchEvent(String component, String action, long timeMillis) {
        this.component = component;
        this.action = action;
        this.timeMillis = timeMillis;
    }

    public static ComponentLaunchEvent create(Object component, String action) {
        return new ComponentLaunchEvent(component.getClass().getName(), action, System.currentTimeMillis());
    }

    @Override
    public String toString() {
        return component + "#" + action;
    }
}
