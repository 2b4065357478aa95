package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

/**
 * The default bodies of IActivity, which implementations call for the hooks they don't handle:
 * none has work of its own, and dispatchTouchEvent returns the result the activity computed.
 */
public final class ActivityLifecycleDelegate {
    private ActivityLifecycleDelegate() {
    }

    public static void setTheme(IActivity impl, Activity activity) {
    }

    public static void onCreate(IActivity impl, Activity activity, Bundle savedInstanceState) {
    }

    public static void onStart(IActivity impl, Activity activity) {
    }

    public static void onRestart(IActivity impl, Activity activity) {
    }

    public static void onResume(IActivity impl, Activity activity) {
    }

    public static void onPause(IActivity impl, Activity activity) {
    }

    public static void onStop(IActivity impl, Activity activity) {
    }

    public static void onDestroy(IActivity impl, Activity activity) {
    }

    public static void onNewIntent(IActivity impl, Activity activity, Intent intent) {
    }

    public static void onActivityResult(IActivity impl, Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onSaveInstanceState(IActivity impl, Activity activity, Bundle outState) {
    }

    public static void onSaveInstanceState(IActivity impl, Activity activity, Bundle outState, PersistableBundle outPersistentState) {
    }

    public static void onSaveInstanceStatePersistable(IActivity impl, Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        onSaveInstanceState(impl, activity, outState, outPersistentState);
    }

    public static void onRestoreInstanceState(IActivity impl, Activity activity, Bundle savedInstanceState) {
    }

    public static void onRestoreInstanceState(IActivity impl, Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    public static void onRestoreInstanceStatePersistable(IActivity impl, Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        onRestoreInstanceState(impl, activity, savedInstanceState, persistentState);
    }

    public static void onWindowFocusChanged(IActivity impl, Activity activity, boolean hasFocus) {
    }

    public static void requestPermissions(IActivity impl, Activity activity, String[] permissions, int requestCode) {
    }

    public static void onRequestPermissionsResult(IActivity impl, Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public static boolean dispatchTouchEvent(IActivity impl, Activity activity, MotionEvent ev, boolean defaultDispatchResult) {
        return defaultDispatchResult;
    }
}
