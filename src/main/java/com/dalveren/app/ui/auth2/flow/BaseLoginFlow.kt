package com.dalveren.app.ui.auth2.flow

import android.app.Activity
import android.content.Context
import com.dalveren.app.data.store.UserInfo
import java.lang.ref.WeakReference

/**
 * One way of signing in, over the screens it names (getActivityClasses): each of those screens
 * attaches itself while the flow runs, and the last one attached is the flow's current screen.
 * When the user is signed in, the flow's screens close with RESULT_OK; when the last one closes
 * before that, the flow ends.
 */
abstract class BaseLoginFlow(protected val context: Context) {
    private val activities = ArrayList<WeakReference<Activity>>()

    open fun start() {
        current = this
        registerEvents()
    }

    abstract fun registerEvents()

    abstract fun unregisterEvents()

    abstract fun getActivityClasses(): Array<Class<out Activity>>

    open fun attachActivity(activity: Activity) {
        if (getActivityClasses().any { it.isInstance(activity) } && getCurrentActivity() !== activity) {
            activities.add(WeakReference(activity))
        }
    }

    fun detachActivity(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        if (activities.isEmpty()) end()
    }

    fun getCurrentActivity(): Activity? = activities.lastOrNull { it.get()?.isFinishing == false }?.get()

    /** The user is signed in: the flow's screens close and hand RESULT_OK to the page that opened them. */
    fun handleLoginSuccess(userInfo: UserInfo) {
        if (!userInfo.isLoggedIn) return
        val screens = activities.mapNotNull { it.get() }
        end()
        for (screen in screens) {
            screen.setResult(Activity.RESULT_OK)
            screen.finish()
        }
    }

    private fun end() {
        unregisterEvents()
        activities.clear()
        if (current === this) current = null
    }

    companion object {
        /** The flow that is running, which its screens attach to. */
        @JvmStatic
        var current: BaseLoginFlow? = null
            private set
    }
}
