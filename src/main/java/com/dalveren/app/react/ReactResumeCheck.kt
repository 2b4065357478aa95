package com.dalveren.app.react

import com.dalveren.app.apm.ApmManager
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.ui.home.react.ReactTabView
import java.lang.ref.WeakReference
import java.util.TimerTask

/** A second after home resumes: reports a React tab that shows a root view with nothing in it. */
class ReactResumeCheck(activity: HomeActivity) : TimerTask() {
    private val activityRef = WeakReference(activity)

    override fun run() {
        activityRef.get()?.runOnUiThread {
            val view = activityRef.get()?.homeView ?: return@runOnUiThread
            val cell = view.tabView.getCellById(view.currentTabId) as? ReactTabView ?: return@runOnUiThread
            if (cell.isBlank()) {
                ApmManager.get().customReporter().newEvent(9050).addString(view.currentTabId).report()
            }
        }
    }
}
