package com.dalveren.multifunctionalcamera;

/**
 * The orientation a config asks of the camera's output. The served CameraView follows either the
 * device's sensor (ANY) or the screen's rotation (useDeviceOrientation off), so a fixed orientation
 * is had by locking the screen to it.
 */
public enum DeviceOrientation {
  ANY, PORTRAIT, PORTRAIT_UPSIDE_DOWN, LANDSCAPE_LEFT, LANDSCAPE_RIGHT
}
