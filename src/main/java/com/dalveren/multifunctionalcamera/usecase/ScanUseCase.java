package com.dalveren.multifunctionalcamera.usecase;

import com.dalveren.multifunctionalcamera.function.ScanFunction;

/** The camera runs with the function's config. */
public class ScanUseCase extends CameraUseCase {
  public ScanUseCase(ScanFunction function) {
    super(function);
  }
}
