package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The shared behaviour of IActivityHandler's overloads that take an Activity: each hands on to
 * the handler's overload without one.
 */
public final class ActivityAdapter {
    private ActivityAdapter() {
    }

    public static void onCreate(IActivityHandler handler, Activity activity, Bundle savedInstanceState) {
        handler.onCreate(savedInstanceState);
    }

    public static void onOnStart(IActivityHandler handler, Activity activity) {
        handler.onOnStart();
    }

    public static void onResume(IActivityHandler handler, Activity activity) {
        handler.onResume();
    }

    public static void attachBaseContext(IActivityHandler handler, Activity activity, Context base) {
        handler.attachBaseContext(base);
    }

    public static void beforeParentOnCreate(IActivityHandler handler, Activity activity, Bundle savedInstanceState) {
        handler.beforeParentOnCreate(savedInstanceState);
    }

    public static void beforeParentAttachBaseContext(IActivityHandler handler, Activity activity, Context base) {
        handler.beforeParentAttachBaseContext(base);
    }

    public static void onActivityResult(IActivityHandler handler, Activity activity, int requestCode, int resultCode, Intent data) {
        handler.onActivityResult(requestCode, resultCode, data);
    }
}
