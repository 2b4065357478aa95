package com.dalveren.app.ui.bizchat

import java.lang.ref.WeakReference

/**
 * Checks the biz chat room's features again (the help centre icon among them) and shows them in
 * the room's bar; a room that has closed meanwhile is left alone.
 */
class ChatFeatureCheckTask(activity: NewBizChatActivity) : Runnable {
    private val activityRef = WeakReference(activity)

    override fun run() {
        val activity = activityRef.get() ?: return
        activity.runOnUiThread { if (!activity.isFinishing) activity.refreshFeatures() }
    }
}
