package com.dalveren.addon.digitalsignature.bridge.web;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.digitalsignature.proto.AssessRiskRequest;
import com.dalveren.addon.digitalsignature.proto.AssessRiskResponse;

/** Assesses the risk for a web page's request off the main thread and answers through the bridge. */
final class AssessRiskTask implements Runnable {
    private final AssessRiskRequest request;
    private final AssessRiskBridge bridge;

    AssessRiskTask(AssessRiskRequest request, AssessRiskBridge bridge) {
        this.request = request;
        this.bridge = bridge;
    }

    @Override
    public void run() {
        try {
            String result = bridge.service.assessRisk(request == null ? null : request.assessParams());
            bridge.sendResponse(CommonResult.success(new AssessRiskResponse(result)));
        } catch (Exception e) {
            bridge.sendResponse(CommonResult.errorWithCode(2, ""));
        }
    }
}
