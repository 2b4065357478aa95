package com.dalveren.bke.biz.base.util;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.uimanager.ThemedReactContext;

/** Helpers for React Native views. */
public final class ReactUtils {
    private ReactUtils() {
    }

    /** The activity that shows a React view, from the view's context. */
    public static Activity themedReactContextGetCurrentActivity(Context context) {
        if (context instanceof ThemedReactContext) {
            return ((ThemedReactContext) context).getCurrentActivity();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
