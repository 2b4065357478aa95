package com.dalveren.multifunctionalcamera.listener;

import com.otaliastudios.cameraview.CameraException;

/** Told when the camera of a FunctionalCameraView opens, closes or fails. */
public interface CameraStateListener {
  void onCameraOpened();

  void onCameraClosed();

  void onCameraError(CameraException exception);
}
