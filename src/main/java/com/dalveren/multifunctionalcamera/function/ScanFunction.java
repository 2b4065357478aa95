package com.dalveren.multifunctionalcamera.function;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.multifunctionalcamera.CameraConfig;

/** Scanning codes in the preview frames; the callback gets what is read. */
public class ScanFunction extends CameraFunction {
  public ScanFunction(CameraConfig config, CameraEvent callback) {
    super(config, null, callback);
  }

  public static class Builder extends CameraFunction.Builder {
    public static IAFz3z perfEntry;

    @Override
    public ScanFunction build() {
      return new ScanFunction(config, null);
    }
  }
}
