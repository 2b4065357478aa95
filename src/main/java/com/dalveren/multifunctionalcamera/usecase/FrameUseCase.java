package com.dalveren.multifunctionalcamera.usecase;

import com.dalveren.multifunctionalcamera.function.FrameFunction;

/** The camera runs with the function's config. */
public class FrameUseCase extends CameraUseCase {
  public FrameUseCase(FrameFunction function) {
    super(function);
  }
}
