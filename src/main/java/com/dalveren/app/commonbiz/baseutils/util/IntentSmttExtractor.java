/*
 * Reads the smtt parameter from the route parsed from an intent, or returns an empty string.
 */
package com.dalveren.app.commonbiz.baseutils.util;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.garena.android.appkit.logging.AppLogger;
import com.google.gson.JsonObject;
import com.dalveren.app.commonbiz.baseutils.apprl.helpers.AppRlHelper;
import com.dalveren.navigator.routing.RouteInfo;

/**
 * Retrieves the smtt parameter from the given intent's route if available
 */
public class IntentSmttExtractor {

    @NonNull
    public static String getSmttFromIntent(Intent intent) {
        // Any exception is logged and turns into the empty result. This includes getAsString
        // throwing when smtt is not a JSON primitive.
        try {
            RouteInfo routeInfo = AppRlHelper.parseRoute(intent);
            if (routeInfo != null) {
                JsonObject params = routeInfo.params;
                if (params != null && params.has("smtt")) {
                    return params.get("smtt").getAsString();
                }
            }

        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // Reached when there is no route, no params or no smtt key, or after an exception, so the
        // @NonNull contract holds.
        return "";
    }
}
