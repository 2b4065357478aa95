package com.dalveren.multifunctionalcamera.function;

import com.dalveren.multifunctionalcamera.CameraConfig;

/**
 * A job the camera view runs: the camera config it needs, and for the functions that hand frames to
 * a processor, that processor's config (a file path or JSON text) and the callback that gets its
 * events.
 */
public abstract class CameraFunction {
  public final CameraConfig cameraConfig;
  public final String config;
  private final CameraEvent callback;

  protected CameraFunction(CameraConfig cameraConfig, String config, CameraEvent callback) {
    this.cameraConfig = cameraConfig;
    this.config = config;
    this.callback = callback;
  }

  public CameraEvent callback() {
    return callback;
  }

  /** Receives a function's events; each function's callback names its own. */
  public interface CameraEvent {
  }

  public abstract static class Builder {
    public CameraConfig config = new CameraConfig();

    public abstract CameraFunction build();
  }
}
