package com.dalveren.bke.lib.net;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The headers that every bank request carries and that the library itself knows: network type,
 * time stamp and a trace id. Callers add their tokens to the map they get.
 */
public final class HttpCommonParams {
    private static final HttpCommonParams INSTANCE = new HttpCommonParams();

    private HttpCommonParams() {
    }

    public static HttpCommonParams getInstance() {
        return INSTANCE;
    }

    /** A new map each call, so the time stamp and trace id are fresh and callers may add to it. */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("shopee-banking-net-type", String.valueOf(AdapterCore.getNetAdapterHandler().getNetworkType()));
        headers.put("shopee-banking-timestamp", String.valueOf(TrueTimeControl.currentTimeMillis()));
        headers.put("shopee-banking-traceId", UUID.randomUUID().toString());
        return headers;
    }
}
