package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

/**
 * The lifecycle hooks that a screen hands to its registered implementation. The defaults are those
 * of ActivityLifecycleDelegate: they do nothing, and dispatchTouchEvent keeps the activity's result.
 */
public interface IActivity {
    default void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    default void handleResources() {
    }

    default void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onCreate(this, activity, savedInstanceState);
    }

    default void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    default void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    default void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    default void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    default void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    default void onDestroy(Activity activity) {
        ActivityLifecycleDelegate.onDestroy(this, activity);
    }

    default void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    default void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    default void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    default void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    default void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    default void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    default void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    default void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    default boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean defaultDispatchResult) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, ev, defaultDispatchResult);
    }
}
