package com.dalveren.multifunctionalcamera;

import com.dalveren.ph.R;

/** The attributes that FunctionalCameraView reads from its layout. */
public final class FunctionalCameraStyleable {
  public static final int[] STYLEABLE = R.styleable.FunctionalCameraView;
  public static final int FUNCTION_TYPE = R.styleable.FunctionalCameraView_cameraFunctionType;

  private FunctionalCameraStyleable() {
  }
}
