/*
 * Turns web bridge results into ReactBridgeModule responses, sending one response for each
 * callback.
 */
package com.dalveren.app.commonbiz.baseutils.react.modules.app.web;

public final class WebResultCallback implements WebCallbackHolder.ResultCallback {
    public final ReactBridgeModule bridge;

    public WebResultCallback(ReactBridgeModule bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onError(String errCode, String error) {
        // Errors are sent with status 1 and the message "errCode: error", with no result payload.
        bridge.sendResponse(
            new ReactBridgeModule.ReactBridgeResponse(1, errCode + ": " + error, null, 4, null));
    }

    @Override
    public void onSuccess(String result) {
        // Success is sent with status 0, with the result string as the payload and no message.
        bridge.sendResponse(
            new ReactBridgeModule.ReactBridgeResponse(0, null, result, 2, null));
    }
}
