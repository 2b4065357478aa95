package com.dalveren.app.commonbiz.baseutils.react.modules.app.web;

import com.facebook.react.bridge.Promise;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Answers one RN request that was handed to the web layer: the response resolves the promise as JSON. */
public class ReactBridgeModule {
    private final Promise promise;

    public ReactBridgeModule(Promise promise) {
        this.promise = promise;
    }

    public void sendResponse(ReactBridgeResponse response) {
        promise.resolve(response.toJson());
    }

    /** status 0 is success with data, anything else an error with its message. */
    public static final class ReactBridgeResponse {
        public final int status;
        public final String error;
        public final String data;

        public ReactBridgeResponse(int status, String error, String data) {
            this.status = status;
            this.error = error;
            this.data = data;
        }

        /** Defaults: bit 2 leaves error null, bit 4 leaves data null. */
        public ReactBridgeResponse(int status, String error, String data, int mask, DefaultConstructorMarker marker) {
            this(status, (mask & 2) != 0 ? null : error, (mask & 4) != 0 ? null : data);
        }

        public String toJson() {
            JSONObject o = new JSONObject();
            try {
                o.put("status", status);
                if (error != null) o.put("error", error);
                if (data != null) o.put("data", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return o.toString();
        }
    }
}
