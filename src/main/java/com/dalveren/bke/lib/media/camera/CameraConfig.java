/*
 * Shared camera constants: a sentinel meaning no camera, and an extras key name.
 */
package com.dalveren.bke.lib.media.camera;

public class CameraConfig {
    public static final int NO_CAMERA = -1;

    public static final String IMAGE_PATH = "IMAGE_PATH";
}
