package com.dalveren.app.commonbiz.baseui.util;

import android.app.Activity;

/** Applies a page's opening transition (see NavigateAnimationMapper's codes) after a launch. */
public final class ActivityTransitionUtil {
    private ActivityTransitionUtil() {
    }

    public static void apply(int transition, Activity activity) {
        switch (transition) {
            case 2:
                activity.overridePendingTransition(android.R.anim.slide_in_left, 0);
                break;
            case 3:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case 4:
                activity.overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
}
