/*
 * Does the lookup for LunaBridge. It passes the stored params to LunaHelper.getValue and resolves
 * the stored promise with the returned string wrapped in a LunaResponse. Both fields are fixed at
 * construction, so each instance serves exactly one request.
 */
package com.dalveren.app.bridges.web.luna;

import com.google.gson.JsonObject;
import com.dalveren.app.util.luna.LunaHelper;
import com.dalveren.app.commonbiz.baseutils.util.luna.LunaResponse;
import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

public final class LunaValueRunnable implements Runnable {
    public final WebPromise<WebDataResponse<LunaResponse>> webPromise;
    public final JsonObject params;
    public LunaValueRunnable(WebPromise<WebDataResponse<LunaResponse>> webPromise, JsonObject params) {
        this.webPromise = webPromise;
        this.params = params;
    }

    @Override
    public final void run() {
        JsonObject params = this.params;
        final WebPromise<WebDataResponse<LunaResponse>> webPromise = this.webPromise;
        {
            // Without a promise the lookup is skipped, since no caller could receive its result.
            if(webPromise != null) {
                try {
                    final String value = LunaHelper.getValue(params);
                    webPromise.resolve(WebDataResponse.success(new LunaResponse(value)));
                } catch (Exception e) {
                    webPromise.resolve(WebDataResponse.error());
                }
            }
        }
    }
}
