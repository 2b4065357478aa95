package com.dalveren.bke.lib.compactmodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.bke.lib.compactmodule";
  public static final boolean COMPACT_DEMO = false;
  public static final boolean SDK_MODE = true;
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_DR = false;
  public static final String AAR_VERSION_NAME = "v5.0.15-1026";
  public static final String BUILD_TYPE = "release";
}
