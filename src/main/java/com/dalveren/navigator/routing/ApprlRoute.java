package com.dalveren.navigator.routing;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.navigator.routing.path.Path;
import com.google.gson.JsonObject;

/**
 * A route of the app's route table: the path it answers to and the screen it opens. The screen
 * gets the push's params as JSON text in the extra PUSH_DATA_KEY, and each of them as a plain extra.
 */
public abstract class ApprlRoute {
    public static final String PUSH_DATA_KEY = "PUSH_DATA_KEY";

    public abstract Class<?> getActivity();

    public abstract Path getPath();

    /** Null when the route opens nothing for these params. */
    public Intent getLaunchIntent(Activity activity, RouteInfo targetRoute, JsonObject params, boolean hasReactNative) {
        Class<?> target = getActivity();
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(activity, target);
        JsonObject data = new JsonObject();
        if (targetRoute != null && targetRoute.params != null) {
            for (String key : targetRoute.params.keySet()) {
                data.add(key, targetRoute.params.get(key));
            }
        }
        if (params != null) {
            for (String key : params.keySet()) {
                data.add(key, params.get(key));
            }
        }
        intent.putExtras(RouterUtils.getBundleFromJsonObject(data.toString()));
        intent.putExtra(PUSH_DATA_KEY, data.toString());
        return intent;
    }
}
