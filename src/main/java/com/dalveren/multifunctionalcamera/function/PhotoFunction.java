package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

public class PhotoFunction extends CameraFunction {
  public PhotoFunction(CameraConfig config) {
    super(config, null, null);
  }

  public static class Builder extends CameraFunction.Builder {
    @Override
    public PhotoFunction build() {
      return new PhotoFunction(config);
    }
  }
}
