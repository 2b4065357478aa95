/*
 * Forwards a preconnect result from NetworkToolsService to the web bridge's promise, wrapping the
 * payload in CommonResult.success.
 */
package com.dalveren.addon.networktools.bridge.web;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.networktools.NetworkToolsService;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

public final class PreconnectResultCallback implements NetworkToolsService.PreconnectCallback {

    public final PreconnectWebBridge webBridge;

    public PreconnectResultCallback(final PreconnectWebBridge webBridge) {
        this.webBridge = webBridge;
    }

    @Override
    public final void onResult(BridgeResultPayload response) {
        // The promise is read from the bridge when the result arrives, not when this callback was
        // created; if the bridge has no promise then, the result is dropped.
        final WebPromise<CommonResult<BridgeResultPayload>> webPromise = webBridge.getWebPromise();
        if (webPromise != null) {
            webPromise.resolve(CommonResult.success(response));
        }
    }
}
