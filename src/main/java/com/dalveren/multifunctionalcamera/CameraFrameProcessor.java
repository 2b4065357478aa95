package com.dalveren.multifunctionalcamera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

/** Hands each preview frame to the view's bound use case when that use case takes frames. */
class CameraFrameProcessor implements FrameProcessor {
  private final FunctionalCameraView view;

  CameraFrameProcessor(FunctionalCameraView view) {
    this.view = view;
  }

  @Override
  public void process(@NonNull Frame frame) {
    Object useCase = view.useCase;
    if (useCase instanceof FrameProcessor) {
      ((FrameProcessor) useCase).process(frame);
    }
  }
}
