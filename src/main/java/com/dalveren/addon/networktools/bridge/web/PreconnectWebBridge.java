/*
 * A web bridge module registered as "preConnect" that passes the request's params to
 * NetworkToolsService.preconnect. On success a PreconnectResultCallback resolves the promise
 * later. A null request resolves at once with error code -1, and any exception thrown during the
 * call resolves with an error message instead of propagating.
 */
package com.dalveren.addon.networktools.bridge.web;

import android.content.Context;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.networktools.NetworkToolsService;
import com.dalveren.addon.networktools.proto.preconnect.PreconnectRequest;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import org.jetbrains.annotations.NotNull;

public final class PreconnectWebBridge extends WebBridgeModule<PreconnectRequest, CommonResult<BridgeResultPayload>> {

    @NotNull
    public final NetworkToolsService networkToolsService;

    public PreconnectWebBridge(
            @NotNull final Context context,
            @NotNull final NetworkToolsService networkToolsService) {
        // CommonResult.class cannot express its type argument, so it is cast through the raw
        // Class; the cast is unchecked.
        super(context, PreconnectRequest.class,
                (Class<CommonResult<BridgeResultPayload>>) (Class) CommonResult.class);
        this.networkToolsService = networkToolsService;
    }

    @Override
    public void onBridgeCalled(final PreconnectRequest preconnectRequest) {
        try {
            if (preconnectRequest != null) {
                // The callback holds this bridge rather than the promise, so it picks up the
                // bridge's promise when the result comes back.
                this.networkToolsService.preconnect(preconnectRequest.getParams(), new PreconnectResultCallback(this));
            } else {
                final WebPromise<CommonResult<BridgeResultPayload>> webPromise = getWebPromise();
                if (webPromise != null) {
                    webPromise.resolve(CommonResult.errorWithCode(-1, "Invalid null request"));
                }
            }
        } catch (Exception e) {
            // Only exceptions thrown before preconnect returns are caught here, including one from
            // getParams.
            final WebPromise<CommonResult<BridgeResultPayload>> webPromise = getWebPromise();
            if (webPromise != null) {
                // Fall back to the cause's message, then to an empty string
                String errorMessage = e.getMessage();
                // For example, an exception with a null message wrapping a cause whose message is
                // "timeout" yields "timeout"; if both messages are null the result is "".
                if (errorMessage == null) {
                    final Throwable cause = e.getCause();
                    errorMessage = (cause != null) ? cause.getMessage() : null;
                    if (errorMessage == null) {
                        errorMessage = "";
                    }
                }
                webPromise.resolve(CommonResult.errorWithMessage(errorMessage));
            }
        }
    }

    @NotNull
    @Override
    public String getModuleName() {
        return "preConnect";
    }
}
