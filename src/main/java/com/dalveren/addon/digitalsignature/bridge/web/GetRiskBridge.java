/*
 * Web bridge module named "getRisk" that takes no request payload (Void) and posts a GetRiskTask
 * built from this module to a background thread. It keeps the DigitalSignatureProvider in a public
 * field, where that task can reach it.
 */
package com.dalveren.addon.digitalsignature.bridge.web;

import android.content.Context;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.digitalsignature.DigitalSignatureProvider;
import com.dalveren.addon.digitalsignature.proto.RiskResponse;
import com.dalveren.react.sdk.util.BGThreadUtil;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;

import org.jetbrains.annotations.NotNull;

public final class GetRiskBridge
    extends WebBridgeModule<Void, CommonResult<RiskResponse>> {

  @NotNull public final DigitalSignatureProvider service;

  public GetRiskBridge(
      Context context, @NotNull DigitalSignatureProvider pm) {
    super(
        context,
        Void.class,
        (Class<CommonResult<RiskResponse>>) (Class) CommonResult.class);
    service = pm;
  }

  @Override
  public void onBridgeCalled(final Void req) {
    try {
      // Only this module is passed, because there is no request data to forward.
      BGThreadUtil.post(new GetRiskTask(this));
    } catch (Exception ignored) {
      // A failure to post the task becomes an error response with code 2 and an empty message.
      sendResponse(CommonResult.errorWithCode(2, ""));
    }
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "getRisk";
  }
}
