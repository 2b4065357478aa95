package com.dalveren.multifunctionalcamera.state;

/** A bound use case that reports its state; FunctionalCameraView.getState hands it out. */
public interface CameraState {
}
