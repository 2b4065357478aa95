package com.dalveren.multifunctionalcamera.usecase;

import com.dalveren.multifunctionalcamera.function.PreviewFunction;

/** The camera runs with the function's config; nothing more is asked of it. */
public class PreviewUseCase extends CameraUseCase {
  public PreviewUseCase(PreviewFunction function) {
    super(function);
  }
}
