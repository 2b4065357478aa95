package com.dalveren.multifunctionalcamera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.util.Objects;

/**
 * What a function sets the camera to. deviceOrientation is 0 (any), 1 portrait, 2 portrait upside
 * down, 3 landscape left, 4 landscape right; previewSize null leaves the preview stream to the size.
 */
public class CameraConfig {
  /** Sizes picked from the screen's size rather than a fixed resolution. */
  public static final Size SCREEN_SIZE = new Size(0, 0);

  public Facing facing = Facing.BACK;
  public Flash flash = Flash.OFF;
  public Audio audio = Audio.OFF;
  public Mode mode = Mode.PICTURE;
  public Size size = SCREEN_SIZE;
  public SizeSelector previewSize;
  public float zoom;
  public int deviceOrientation;

  public CameraConfig() {
  }

  public CameraConfig(@NonNull CameraConfig other) {
    facing = other.facing;
    flash = other.flash;
    audio = other.audio;
    mode = other.mode;
    size = other.size;
    previewSize = other.previewSize;
    zoom = other.zoom;
    deviceOrientation = other.deviceOrientation;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CameraConfig)) {
      return false;
    }
    CameraConfig c = (CameraConfig) o;
    return facing == c.facing && flash == c.flash && audio == c.audio && mode == c.mode
        && Objects.equals(size, c.size) && Objects.equals(previewSize, c.previewSize)
        && zoom == c.zoom && deviceOrientation == c.deviceOrientation;
  }

  @Override
  public int hashCode() {
    return Objects.hash(facing, flash, audio, mode, size, previewSize, zoom, deviceOrientation);
  }
}
