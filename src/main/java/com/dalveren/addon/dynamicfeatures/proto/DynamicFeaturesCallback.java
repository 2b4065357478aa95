/*
 * Callback contract for fetching features, with the result delivered as a CommonResult.
 */
package com.dalveren.addon.dynamicfeatures.proto;

import com.dalveren.addon.common.CommonResult;

import org.jetbrains.annotations.NotNull;

public interface DynamicFeaturesCallback {
  void fetchFeatures(@NotNull CommonResult<RnBundleDownloadResponse> callback);
}
