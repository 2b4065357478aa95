package com.dalveren.sz.endpoint;

import android.content.Context;

import com.dalveren.app.application.AppContextHolder;

/** The short-video SDK's host context: the application's, taken when the SDK is first used. */
public final class Endpoint {
    public static Context context = AppContextHolder.get();

    private Endpoint() {
    }
}
