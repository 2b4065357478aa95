package com.dalveren.app.ui.chat2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalveren.app.ui.chat2.buy.BuyProductSelectActivity_
import com.dalveren.app.ui.chat2.chathistory.ChatHistoryActivity_
import com.dalveren.app.ui.chat2.product.ProductSelectionActivity_
import com.dalveren.app.ui.chat2.search.ChatSearchActivity_
import com.dalveren.app.ui.common.RecBannerView
import com.dalveren.ph.R
import com.dalveren.plugins.chatinterface.shopeechoice.ChatChoiceShopExtraData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat's screens, started by their generated intent builders the way the app starts them. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    private val from: Activity = Robolectric.buildActivity(Activity::class.java).create().get()

    private fun open(): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun historyShowsItsMessagesAndSendsBelowThem() {
        ChatHistoryActivity_.newBuilder(from).withConvId(7).withHistoryMessageIds(arrayListOf(11L, 12L)).start()
        val screen = open()
        val rows = screen.findViewById<LinearLayout>(R.id.history_list)
        assertEquals(2, rows.childCount)
        val edit = screen.findViewById<EditText>(R.id.chat_edit)
        edit.setText("  hello ")
        screen.findViewById<View>(R.id.send_btn).performClick()
        assertEquals("hello", (rows.getChildAt(2) as TextView).text.toString())
        assertEquals("", edit.text.toString())
        // an empty text sends nothing
        screen.findViewById<View>(R.id.send_btn).performClick()
        assertEquals(3, rows.childCount)
        // pausing the shop's assistant takes its bubble away
        screen.findViewById<View>(R.id.action_button).performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.chatbot_bubble).visibility)
    }

    @Test
    fun buyProductSelectSendsAndCancels() {
        from.startActivity(
            BuyProductSelectActivity_.newBuilder(from).withShopId(5).get()
                .putExtra("choiceShopExtra", ChatChoiceShopExtraData(5, "Choice"))
        )
        val screen = open()
        assertEquals(2, screen.findViewById<ViewPager>(R.id.banner_list).adapter!!.count)
        val progress = screen.findViewById<View>(R.id.product_progress)
        screen.findViewById<View>(R.id.product_info).performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        screen.findViewById<View>(R.id.cancel_btn).performClick()
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun productSelectionAndSearchShowWhatTheyWereOpenedWith() {
        ProductSelectionActivity_.intentBuilder(from).setUsername("ana").setShopId(3).start()
        val products = open()
        assertEquals("Products of ana", products.findViewById<TextView>(R.id.product_selection_title).text.toString())
        assertEquals(View.GONE, products.findViewById<RecBannerView>(R.id.rec_banner).visibility)

        ChatSearchActivity_.intentBuilder(from).extra("searchKey", "shoes").start()
        val search = open()
        assertEquals("shoes", search.findViewById<EditText>(R.id.hash_tag_view).text.toString())
    }
}
