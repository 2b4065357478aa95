package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

public class FrameFunction extends CameraFunction {
  public FrameFunction(CameraConfig config) {
    super(config, null, null);
  }
}
