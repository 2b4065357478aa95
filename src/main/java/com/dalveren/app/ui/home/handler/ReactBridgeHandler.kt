package com.dalveren.app.ui.home.handler

import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.ReactPageTracker
import com.dalveren.app.react.modules.base.ReactModule
import com.dalveren.app.ui.base.BaseUiHelper
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.facebook.react.ReactInstanceManager
import dagger.Lazy

/**
 * Home's side of the React bridge: the modules and helpers that React pages registered on home, and
 * the host resume/pause of the React instance, run after the screen's own resume/pause.
 */
class ReactBridgeHandler(
    val activity: HomeActivity,
    val reactInstanceProvider: Lazy<ReactInstanceManager>,
    val baseUiHelper: BaseUiHelper
) : HomeHandler {
    val modules = HashMap<String, ReactModule?>()
    val helpers = HashMap<String, ReactBaseModuleHelper?>()

    val resumeTask = Runnable {
        if (ReactManager.getInstance().isInitialized) {
            reactInstanceProvider.get().onHostResume(activity, activity)
        }
    }
    val resumeTrackTask = Runnable { ReactPageTracker.onHostResume(activity.homeView?.currentTabId) }
    val pauseTask = Runnable {
        if (ReactManager.getInstance().isInitialized) {
            reactInstanceProvider.get().onHostPause(activity)
        }
    }
    val pauseTrackTask = Runnable { ReactPageTracker.onHostPause(activity.homeView?.currentTabId) }

    override fun onResume() = activity.postResumeTasks()

    override fun onPause() = activity.postPauseTasks()

    override fun onDestroy() {
        modules.clear()
        helpers.clear()
    }
}
