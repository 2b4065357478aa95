package com.dalveren.app.commonbiz.baseutils.base.utils.apppath;

import android.content.Context;

import com.google.gson.JsonObject;

/** Gives the helper that opens an app path (a Navigator path such as "rn/..." or "n/..."). */
public interface AppPathNavigator {
    Helper get();

    interface Helper {
        /** Opens the path with its params from the context's page (or the top page); popSelf closes that page after. */
        void navigate(Context context, String path, JsonObject params, boolean popSelf);
    }
}
