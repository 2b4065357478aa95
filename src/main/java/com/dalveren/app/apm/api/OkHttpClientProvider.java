/*
 * Supplies the network layer's OkHttp client on demand as a no-argument function, or null when no
 * network API exists.
 */
package com.dalveren.app.apm.api;

import com.dalveren.app.network.api.NetworkApi;
import com.dalveren.app.network.api.NetworkApiManager;

import kotlin.jvm.functions.Function0;

public final class OkHttpClientProvider implements Function0<Object> {
    public OkHttpClientProvider(ShopeeAppInfoProvider shopeeAppInfoProvider) {
    }

    public final Object invoke() {
        // Any throwable from the lookup is swallowed, so callers get a client or null.
        try {
            NetworkApi api = NetworkApiManager.getApi();
            if (api != null) {
                return api.getOkHttpClient();
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        return null;
    }
}
