package com.dalveren.multifunctionalcamera.usecase;

import com.dalveren.multifunctionalcamera.function.FocusFunction;

/** The camera runs with the function's config. */
public class FocusUseCase extends CameraUseCase {
  public FocusUseCase(FocusFunction function) {
    super(function);
  }
}
