package com.dalveren.bke.lib.hotupdate.res.manager;

import android.annotation.SuppressLint;

/**
 * Default implementations for {@link IHotResUpdateInterface} methods.
 */
public final class ResInterfaceDefaults {

  /**
   * Default implementation of IHotResUpdateInterface.addResourcePrefix().
   * Returns an empty string.
   */
  @SuppressLint("NewApi")
  public static String defaultResourcePrefix(IHotResUpdateInterface res) {
    // Passed as-is to HotResManager.setPrefix at the start of every resUpdateReq call.
    return "";
  }

  /**
   * Returns an empty string.
   */
  public static String defaultEnv(IHotResUpdateInterface res) {
    // HostResUpdateManager never reads env(), so this value does not affect the request or the
    // cache path.
    return "";
  }
}
