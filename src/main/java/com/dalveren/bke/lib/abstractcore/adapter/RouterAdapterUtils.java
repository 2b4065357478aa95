package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;

/**
 * The shared behaviour of IRouterAdapterHandler: the short push overloads end in the handler's
 * push with a request code (-1: no result wanted).
 */
public final class RouterAdapterUtils {
    private static final int NO_REQUEST = -1;

    private RouterAdapterUtils() {
    }

    public static void push(IRouterAdapterHandler handler, Activity activity, String path) {
        handler.push(activity, path, NO_REQUEST, null);
    }

    public static void push(IRouterAdapterHandler handler, Activity activity, String path, Bundle bundle) {
        handler.push(activity, path, NO_REQUEST, bundle);
    }

    public static void push(IRouterAdapterHandler handler, Context context, String path) {
        handler.push(context, path, NO_REQUEST, null);
    }

    public static void push(IRouterAdapterHandler handler, Context context, String path, Bundle bundle) {
        handler.push(context, path, NO_REQUEST, bundle);
    }

    public static Object wrapInput(IRouterAdapterHandler handler, Bundle bundle) {
        return RouterUtils.getJsonObjectFromBundle(bundle);
    }

    /** Pages opened by the default router return no data. */
    public static void wrapOutput(IRouterAdapterHandler handler, Activity activity) {
    }
}
