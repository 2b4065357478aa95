/*
 * Web bridge module named "assessRisk" that takes an AssessRiskRequest from the web side and posts
 * an AssessRiskTask, built from that request and this module, to a background thread. It keeps the
 * DigitalSignatureProvider in a public field, where that task can reach it.
 */
package com.dalveren.addon.digitalsignature.bridge.web;

import android.content.Context;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.digitalsignature.DigitalSignatureProvider;
import com.dalveren.addon.digitalsignature.proto.AssessRiskRequest;
import com.dalveren.addon.digitalsignature.proto.AssessRiskResponse;
import com.dalveren.react.sdk.util.BGThreadUtil;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;

import org.jetbrains.annotations.NotNull;

public final class AssessRiskBridge
    extends WebBridgeModule<AssessRiskRequest, CommonResult<AssessRiskResponse>> {

  @NotNull public final DigitalSignatureProvider service;

  public AssessRiskBridge(
      Context context, @NotNull DigitalSignatureProvider pm) {
    super(
        context,
        AssessRiskRequest.class,
        (Class<CommonResult<AssessRiskResponse>>) (Class) CommonResult.class);
    service = pm;
  }

  @Override
  public void onBridgeCalled(final AssessRiskRequest req) {
    try {
      BGThreadUtil.post(new AssessRiskTask(req, this));
    } catch (Exception ignored) {
      // If posting the task throws, the caller gets an immediate error response with code 2 and an
      // empty message instead of nothing.
      sendResponse(CommonResult.errorWithCode(2, ""));
    }
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "assessRisk";
  }
}
