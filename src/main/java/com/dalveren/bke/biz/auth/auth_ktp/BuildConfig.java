package com.dalveren.bke.biz.auth.auth_ktp;

public final class BuildConfig {
  
  public static final String LIBRARY_PACKAGE_NAME = "com.dalveren.bke.biz.auth.auth_ktp";
  
  public static final String POD_GROUP_ID = "com.dalveren.bke.bizauth";
  
  public static final String POD_ARTIFACT_ID = "auth_ktp";
  
  public static final String POD_VERSION = "2.7.0.6-SNAPSHOT";
  
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  
  public static final String POD_EXTRA_INFO = "pods";
  
  public static final String POD_MODE = "alpha";
  
  public static final String POD_MODE_DEV = "dev";
  public static final String POD_MODE_ALPHA = "alpha";
  public static final String POD_MODE_BETA = "beta";
  public static final String POD_MODE_RELEASE = "release";
  
  public static final String POD_TIME = "2023-12-06 16:12:54.708";
  
  public static final String POD_COMMIT_ID = "073fa8feb696c1d509ea17b60fd5a16b51c8c68e";
  
  public static final String POD_BRANCH = "subtask/SPPHDB-40623_add_ePhilid";
}
