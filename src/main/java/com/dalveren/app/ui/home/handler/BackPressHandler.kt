package com.dalveren.app.ui.home.handler

import android.os.SystemClock
import android.widget.Toast
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.ui.home.HomeView
import com.dalveren.ph.R

/** Back on home: the first press asks for a second one, a second within 2 s leaves the app. */
class BackPressHandler(val activity: HomeActivity) : HomeHandler {
    /** While set (a flow on home holds the back key), back presses are not taken here. */
    var isBackDisabled = false
    private var lastPressTime = 0L

    fun handleExit(view: HomeView) {
        val now = SystemClock.uptimeMillis()
        if (lastPressTime != 0L && now - lastPressTime <= EXIT_WINDOW_MS) {
            lastPressTime = 0L
            activity.finish()
        } else {
            lastPressTime = now
            Toast.makeText(view.context, R.string.sp_press_back_again_to_exit, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val EXIT_WINDOW_MS = 2000L
    }
}
