package com.dalveren.multifunctionalcamera.factory;

import com.appsflyer.internal.interfaces.IAFz3z;

/**
 * FunctionalCameraView picks its use case from the function's type itself; this class holds the
 * patch hook that may answer in its place.
 */
public final class UseCaseFactory {
  public static IAFz3z perfEntry;

  private UseCaseFactory() {
  }
}
