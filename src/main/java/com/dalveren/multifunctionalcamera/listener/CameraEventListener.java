package com.dalveren.multifunctionalcamera.listener;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;

import java.util.List;

/** Hands the CameraView's open, close and error events to the view's state listeners. */
public class CameraEventListener extends CameraListener {
  private final List<CameraStateListener> listeners;

  public CameraEventListener(List<CameraStateListener> listeners) {
    this.listeners = listeners;
  }

  @Override
  public void onCameraOpened(@NonNull CameraOptions options) {
    for (CameraStateListener listener : listeners) {
      listener.onCameraOpened();
    }
  }

  @Override
  public void onCameraClosed() {
    for (CameraStateListener listener : listeners) {
      listener.onCameraClosed();
    }
  }

  @Override
  public void onCameraError(@NonNull CameraException exception) {
    for (CameraStateListener listener : listeners) {
      listener.onCameraError(exception);
    }
  }
}
