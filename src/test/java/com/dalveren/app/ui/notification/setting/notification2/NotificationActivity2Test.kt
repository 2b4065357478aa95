package com.dalveren.app.ui.notification.setting.notification2

import android.view.View
import android.widget.TextView
import com.dalveren.app.biz.noti.impl.ui.notification.actionbox.ActionBoxActivity
import com.dalveren.app.ui.activity.ActivityActivity_
import com.dalveren.ph.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification folders: each opens its page through the app's navigator. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivity2Test {
    @Test
    fun foldersOpenTheirRoutes() {
        val screen = Robolectric.buildActivity(NotificationActivity2_::class.java).setup().get()
        val updates = screen.findViewById<View>(R.id.folder_updates)
        assertEquals("Updates", updates.findViewById<TextView>(R.id.title).text.toString())
        updates.performClick()
        val box = shadowOf(screen).nextStartedActivity
        assertEquals(ActionBoxActivity::class.java.name, box.component!!.className)
        assertEquals(1, box.getIntExtra("actionType", -1))
        screen.findViewById<View>(R.id.folder_activities).performClick()
        assertEquals(ActivityActivity_::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
