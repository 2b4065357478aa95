/*
 * Handles the web-side "getLunaManagerValue" call. It hands the JSON params and the caller's
 * promise to a LunaValueRunnable, which ThreadHelper runs. This method returns at once, and that
 * runnable resolves the promise later.
 */
package com.dalveren.app.bridges.web.luna;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dalveren.app.commonbiz.baseutils.util.luna.LunaResponse;
import com.dalveren.app.infra.utils.aamig.thread.ThreadHelper;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import org.jetbrains.annotations.NotNull;

public final class LunaBridge extends WebBridgeModule {
    @Override
    public void onBridgeCalled(Object obj) {
        // The cast matches the JsonObject request type declared in the constructor, and a null
        // params object is passed through unchanged.
        JsonObject params = (JsonObject) obj;
        final WebPromise<WebDataResponse<LunaResponse>> webPromise = getWebPromise();
        // The value is looked up off the calling thread
        ThreadHelper.execute(new LunaValueRunnable(webPromise, params));

    }

    @Override
    @NotNull
    public String getModuleName() {
        return "getLunaManagerValue";
    }

    public LunaBridge(Context context) {
        super(context, JsonObject.class, (Class<WebDataResponse<LunaResponse>>) (Class) WebDataResponse.class);
    }
}
