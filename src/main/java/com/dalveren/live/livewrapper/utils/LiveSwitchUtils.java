package com.dalveren.live.livewrapper.utils;

import com.dalveren.live.livewrapper.LiveSdkModules;
import com.dalveren.live.livewrapper.LiveWrapper;

/** The live plugin's switches, read from its config. */
public final class LiveSwitchUtils {
    private LiveSwitchUtils() {
    }

    /** True when the config turns the plugin's post-launch work off ("live_post_launch" = "no"). */
    public static boolean isPostLaunchDisabled() {
        LiveSdkModules modules = LiveWrapper.getSdkModules();
        return modules != null && "no".equals(modules.getConfigModule().getString("live_post_launch"));
    }
}
