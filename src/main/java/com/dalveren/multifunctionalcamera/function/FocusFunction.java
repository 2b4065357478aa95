package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

public class FocusFunction extends CameraFunction {
  public FocusFunction(CameraConfig config) {
    super(config, null, null);
  }
}
