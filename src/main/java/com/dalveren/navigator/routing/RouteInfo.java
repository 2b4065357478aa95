package com.dalveren.navigator.routing;

import android.net.Uri;

import com.google.gson.JsonObject;

/**
 * A route url read into its parts: "n/NAME?a=1" (a native page), "rn/@module/PAGE?a=1" (a React
 * Native page) or a plain name. A leading "/" is dropped. The query becomes params (all strings).
 */
public class RouteInfo {
    public static final String TYPE_NATIVE = "n";
    public static final String TYPE_REACT_NATIVE = "rn";

    public final String url;
    public final String type;
    public final String name;
    public final JsonObject params;

    public RouteInfo(String url) {
        this.url = url;
        String rest = url == null ? "" : url.trim();
        if (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        String query = null;
        int q = rest.indexOf('?');
        if (q >= 0) {
            query = rest.substring(q + 1);
            rest = rest.substring(0, q);
        }
        if (rest.startsWith(TYPE_REACT_NATIVE + "/")) {
            type = TYPE_REACT_NATIVE;
            rest = rest.substring(3);
        } else if (rest.startsWith(TYPE_NATIVE + "/")) {
            type = TYPE_NATIVE;
            rest = rest.substring(2);
        } else {
            type = TYPE_NATIVE;
        }
        name = rest;
        params = new JsonObject();
        if (query != null && !query.isEmpty()) {
            Uri uri = Uri.parse("q://q?" + query);
            for (String key : uri.getQueryParameterNames()) {
                params.addProperty(key, uri.getQueryParameter(key));
            }
        }
    }

    public boolean isReactNative() {
        return TYPE_REACT_NATIVE.equals(type);
    }

    @Override
    public String toString() {
        return url;
    }
}
