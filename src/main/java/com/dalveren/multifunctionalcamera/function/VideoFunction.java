package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

public class VideoFunction extends CameraFunction {
  public VideoFunction(CameraConfig config) {
    super(config, null, null);
  }
}
