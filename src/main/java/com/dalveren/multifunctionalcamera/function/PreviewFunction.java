package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

public class PreviewFunction extends CameraFunction {
  public PreviewFunction(CameraConfig config) {
    super(config, null, null);
  }

  public static class Builder extends CameraFunction.Builder {
    @Override
    public PreviewFunction build() {
      return new PreviewFunction(config);
    }
  }
}
