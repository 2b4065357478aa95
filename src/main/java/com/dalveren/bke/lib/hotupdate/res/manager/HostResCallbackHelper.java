package com.dalveren.bke.lib.hotupdate.res.manager;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public final class HostResCallbackHelper {

  /**
   * Returns HostResUpdateManager's default conditional request whatever callback is given.
   */
  public static Request createRequest(
      HostResUpdateManager.ResHotUpdateCallback resHotUpdateCallback, IHotResUpdateInterface res) {
    return HostResUpdateManager.generateRequest(res);
  }

  public static HashMap parseCallback(
      HostResUpdateManager.ResHotUpdateCallback resHotUpdateCallback, String text) {
    // A null result makes HostResUpdateManager fall back to Gson parsing.
    return null;
  }

  public static void handleResponse(
      HostResUpdateManager.ResHotUpdateCallback resHotUpdateCallback, Response response) {
  }
}
