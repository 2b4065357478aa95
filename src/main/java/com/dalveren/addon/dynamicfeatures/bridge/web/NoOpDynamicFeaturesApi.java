/*
 * DynamicFeaturesCallback that ignores every fetch request.
 */
package com.dalveren.addon.dynamicfeatures.bridge.web;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.dynamicfeatures.proto.DynamicFeaturesCallback;
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResponse;

public final class NoOpDynamicFeaturesApi implements DynamicFeaturesCallback {

  /**
   * The callback is never resolved, so a caller waiting on it gets no result.
   */
  @Override
  public void fetchFeatures(CommonResult<RnBundleDownloadResponse> callback) {
    // do nothing
  }
}
