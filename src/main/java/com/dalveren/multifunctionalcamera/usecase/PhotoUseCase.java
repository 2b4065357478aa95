package com.dalveren.multifunctionalcamera.usecase;

import com.dalveren.multifunctionalcamera.function.PhotoFunction;

/** The camera runs with the function's config. */
public class PhotoUseCase extends CameraUseCase {
  public PhotoUseCase(PhotoFunction function) {
    super(function);
  }
}
