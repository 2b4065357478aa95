package com.dalveren.multifunctionalcamera.state;

/** A use case that follows the camera's state as it runs. */
public interface CameraStateListener {
}
