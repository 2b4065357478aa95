/*
 * Builds a translation request by passing the configuration, host interface and pull type to
 * DynamicResUpdateManager's static generator; the callback argument is not passed on.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

public final class TranslationRequestHelper {

  public static Request createTranslationRequest(
      DynamicResUpdateManager.TranslationCallBack translationCallBack,
      ConcurrentHashMap translationConfig,
      IHotResUpdateInterface hotResUpdateInterface,
      int pullTranslationType) {
    return DynamicResUpdateManager.generateTranslationRequest(
        translationConfig, hotResUpdateInterface, pullTranslationType);
  }
}
