package com.dalveren.szconfigurationcenter;

/** The configuration centre's scenes. */
public final class ConfigurationScene {
    public static final String SCENE_PUSH = "push";

    private ConfigurationScene() {
    }
}
