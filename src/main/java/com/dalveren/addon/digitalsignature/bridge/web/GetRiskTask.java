package com.dalveren.addon.digitalsignature.bridge.web;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.digitalsignature.proto.RiskResponse;

/** Reads the device's risk data for a web page off the main thread and answers through the bridge. */
final class GetRiskTask implements Runnable {
    private final GetRiskBridge bridge;

    GetRiskTask(GetRiskBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        try {
            bridge.sendResponse(CommonResult.success(new RiskResponse(bridge.service.getRisk(bridge.getContext()))));
        } catch (Exception e) {
            bridge.sendResponse(CommonResult.errorWithCode(2, ""));
        }
    }
}
