package com.dalveren.app.bridges.common.navigate;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * A navigator that a feature may register in the ServiceRouter to take app paths before the app's
 * own: navigate answers whether it opened the path.
 */
public interface CommonNavigator {
    boolean isLoaded();

    boolean navigate(Context context, String path, JsonObject params, boolean popSelf);
}
