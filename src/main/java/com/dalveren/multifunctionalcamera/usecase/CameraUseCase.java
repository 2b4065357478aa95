package com.dalveren.multifunctionalcamera.usecase;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.otaliastudios.cameraview.CameraView;

/**
 * What a function does with the camera while FunctionalCameraView has it bound: the view sets
 * cameraView and calls onBind once the function's config is applied, and onUnbind on release.
 */
public abstract class CameraUseCase {
  public static IAFz3z perfEntry;

  public CameraView cameraView;

  protected final CameraFunction function;

  protected CameraUseCase(CameraFunction function) {
    this.function = function;
  }

  public void onBind(CameraView view) {
  }

  public void onUnbind() {
  }

  public void pause() {
  }
}
