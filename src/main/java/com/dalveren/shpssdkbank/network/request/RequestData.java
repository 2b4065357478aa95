package com.dalveren.shpssdkbank.network.request;

import java.util.LinkedHashMap;

/** The parts of a request that the risk client assembles. */
public final class RequestData {
    private RequestData() {
    }

    /** The request's header fields, in the order put; a later put of a key replaces the earlier one. */
    public static class Params extends LinkedHashMap<String, String> {
    }
}
