package com.dalveren.szconfigurationcenter;

/** The configuration centre's scenes (the code names this class by its shrunk name). */
public final class j {
    public static final String SCENE_PUSH = "push";

    private j() {
    }
}
