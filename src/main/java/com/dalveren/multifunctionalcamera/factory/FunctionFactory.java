package com.dalveren.multifunctionalcamera.factory;

import com.appsflyer.internal.interfaces.IAFz3z;

/**
 * FunctionalCameraView picks its function from the layout's function type itself; this class holds the
 * patch hook that may answer in its place.
 */
public final class FunctionFactory {
  public static IAFz3z perfEntry;

  private FunctionFactory() {
  }
}
