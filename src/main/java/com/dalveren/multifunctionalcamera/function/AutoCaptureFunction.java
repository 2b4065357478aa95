package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

import java.util.List;

/**
 * ID-card auto capture: the frames go to the card detector, configured from the file at config;
 * the callback gets its hints and its result on the main thread.
 */
public class AutoCaptureFunction extends CameraFunction {
  public AutoCaptureFunction(CameraConfig cameraConfig, String configPath, CaptureCallback callback) {
    super(cameraConfig, configPath, callback);
  }

  @Override
  public CaptureCallback callback() {
    return (CaptureCallback) super.callback();
  }

  public interface CaptureCallback extends CameraEvent {
    /** resultCode is the detector's; uuid, zipPath, imagePath and imagePaths are empty where it gives none. */
    void onResult(int resultCode, String uuid, String zipPath, String imagePath, List<String> imagePaths);

    default void onCornerChange(int[] corners) {
    }

    default void onQrCodeInfo(String info) {
    }

    default void onFlashStateChange(boolean enabled) {
    }

    default void onInfo(String info) {
    }
  }
}
