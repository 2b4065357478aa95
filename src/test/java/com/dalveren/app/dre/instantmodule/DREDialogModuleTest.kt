package com.dalveren.app.dre.instantmodule

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import com.dalveren.leego.page.DREPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** DREDialog as DRE JS finds it by name: a popup on the DRE page in front, refused for another page. */
@RunWith(RobolectricTestRunner::class)
class DREDialogModuleTest {
    private val manager = InstantModuleManager(1L, Runnable::run, Runnable::run, null)

    private fun showPopup(pageId: Int): () -> Any? {
        var answer: Any? = null
        manager.invoke("DREDialog", "showPopup", pageId.toDouble(), """{"title":"T","content":"C","okText":"Yes","cancelText":"No"}""",
            object : DREPromise {
                override fun resolve(result: Any?) { answer = result }
                override fun reject(error: Throwable?) { answer = error?.message }
            })
        shadowOf(Looper.getMainLooper()).idle()
        return { answer }
    }

    @Test
    fun popupShowsOnTheFrontDREPageAndAnswersTheButton() {
        val intent = Intent(ShopeeApplication.get(), DREPageActivity::class.java).putExtra(DREPageActivity.EXTRA_MODULE_NAME, "noBundle")
        val page = Robolectric.buildActivity(DREPageActivity::class.java, intent).setup().get()
        assertEquals(page, ShopeeApplication.get().component.activityTracker().currentActivity)

        val answer = showPopup(page.getDREPageId())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""{"action":1}""", answer())

        assertEquals("${(page.getDREPageId() + 1).toDouble()}is not CurrentActivity", showPopup(page.getDREPageId() + 1)())
    }
}
