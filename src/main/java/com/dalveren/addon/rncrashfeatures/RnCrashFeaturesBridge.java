/*
 * Declares the single operation for handling a crash feature request, whose outcome is delivered
 * later by resolving the given promise with a CommonResult wrapping a CrashFeatureRequest.
 */
package com.dalveren.addon.rncrashfeatures;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.rncrashfeatures.json.CrashFeatureRequest;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

import org.jetbrains.annotations.NotNull;

public interface RnCrashFeaturesBridge {
    void handleCrashFeatures(@NotNull CrashFeatureRequest crashFeatureRequest,
        @NotNull PromiseResolver<CommonResult<CrashFeatureRequest>> promise);
}
