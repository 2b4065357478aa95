package com.dalveren.bke.lib.reactframework.api.toolkit;

import android.app.Activity;
import android.content.Context;

/**
 * A React Native toolkit of the build's version, handed out by ReactApi: what a view can learn
 * from the context that React Native created it with.
 */
public interface IContextUtils {
    /** True when the context is the one React Native hands to the views of an RN page. */
    boolean isRnPage(Context context);

    /** The activity behind an RN page's context, or null for any other context. */
    Activity getThemedReactCurrentActivity(Context context);
}
