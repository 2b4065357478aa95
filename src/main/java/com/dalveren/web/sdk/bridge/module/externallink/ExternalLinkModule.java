package com.dalveren.web.sdk.bridge.module.externallink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

/**
 * The "openExternalLink" bridge: opens the request's url outside the app (the system's viewer).
 * Answers status 1 when a viewer took it, 0 when the url is missing or nothing can open it.
 */
public class ExternalLinkModule extends WebBridgeModule<NavigateRequest, StatusResponse> {
    public static final String MODULE_NAME = "openExternalLink";

    public ExternalLinkModule(Context context) {
        super(context, NavigateRequest.class, StatusResponse.class);
    }

    @Override
    public void onBridgeCalled(NavigateRequest request) {
        if (request == null || request.getUrl() == null || request.getUrl().isEmpty()) {
            sendResponse(new StatusResponse(0));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl()));
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            getContext().startActivity(intent);
            sendResponse(new StatusResponse(1));
        } catch (ActivityNotFoundException e) {
            sendResponse(new StatusResponse(0));
        }
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
