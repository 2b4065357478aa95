package com.dalveren.addon.screenrecording.impl

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import com.dalveren.addon.screenrecording.ScreenRecorder
import com.dalveren.addon.screenrecording.ScreenRecordingListener

/**
 * The window manager's screen recording callback (Android 15 on, with DETECT_SCREEN_RECORDING);
 * older systems can't be watched. The callback goes when the activity is destroyed.
 */
class WindowScreenRecorder : ScreenRecorder {

    override fun registerListener(activity: Activity, listener: ScreenRecordingListener): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false
        val windowManager = activity.getSystemService(WindowManager::class.java) ?: return false
        val callback = java.util.function.Consumer<Int> { listener.onRecordingStateChanged(it) }
        try {
            val state = windowManager.addScreenRecordingCallback(activity.mainExecutor, callback)
            // A recording already under way is told at once; later changes come through the callback.
            if (state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE) listener.onRecordingStateChanged(state)
        } catch (e: SecurityException) {
            android.util.Log.w("WindowScreenRecorder", "no screen recording callback", e)
            return false
        }
        activity.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) = windowManager.removeScreenRecordingCallback(callback)
            override fun onActivityCreated(a: Activity, b: android.os.Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
        })
        return true
    }
}
