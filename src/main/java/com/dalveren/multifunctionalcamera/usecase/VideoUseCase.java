package com.dalveren.multifunctionalcamera.usecase;

import com.dalveren.multifunctionalcamera.function.VideoFunction;

/** The camera runs with the function's config. */
public class VideoUseCase extends CameraUseCase {
  public VideoUseCase(VideoFunction function) {
    super(function);
  }
}
