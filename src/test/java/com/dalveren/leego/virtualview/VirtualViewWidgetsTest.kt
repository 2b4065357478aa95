package com.dalveren.leego.virtualview

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.IContainer
import com.dalveren.leego.virtualview.views.button.ButtonView
import com.dalveren.leego.virtualview.views.sawtooth.SawToothView
import com.dalveren.leego.virtualview.views.scroller.dynamic.SPScrollerDynamicView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VirtualViewWidgetsTest {

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun dynamicScrollerShowsItemsByTheirType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vaf = VafContext(activity)
        val container = vaf.containerService.getContainer("SPScrollerDynamic") as IContainer
        val scroller = container.virtualView!!
        scroller.setAttribute("data".hashCode(), "\${items}")
        scroller.setAttribute("spanCount".hashCode(), 2)
        scroller.setVData(JSONObject("""{"items":[{"type":"Button"},{"type":"SawTooth"},{"type":"Button"}]}"""))
        activity.setContentView(container.holderView, FrameLayout.LayoutParams(1080, 1920))
        shadowOf(Looper.getMainLooper()).idle()

        val list = find(container.holderView, SPScrollerDynamicView::class.java)!!
        assertEquals(2, list.configuration!!.spanCount)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(3, list.childCount)
        assertTrue(find(list.getChildAt(0), ButtonView::class.java) != null)
        assertTrue(find(list.getChildAt(1), SawToothView::class.java) != null)
        // Both Button items share one view type, the SawTooth another.
        assertEquals(list.adapter!!.getItemViewType(0), list.adapter!!.getItemViewType(2))

        // An item without a type gets an empty place.
        scroller.setVData(JSONObject("""{"items":[{"type":"Button"},{}]}"""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.childCount)
    }

    @Test
    fun buttonTakesItsTextAndStateFromBoundData() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vaf = VafContext(activity)
        val button = (vaf.containerService.getContainer("Button") as IContainer).virtualView!!
        button.setAttribute("text".hashCode(), "\${title}")
        button.setAttribute("enabled".hashCode(), "\${on}")
        button.setAttribute("buttonStyle".hashCode(), "outline")

        button.setVData(JSONObject("""{"title":"Buy now","on":true}"""))
        val view = find(button.nativeView, ButtonView::class.java)!!
        assertEquals("Buy now", find(view, TextView::class.java)!!.text.toString())
        assertTrue(view.isEnabled)
        assertEquals(ButtonView.Style.OUTLINE, view.buttonAttributes!!.style)

        // New data rebinds; a path that is missing keeps the earlier value.
        button.setVData(JSONObject("""{"on":false}"""))
        assertFalse(view.isEnabled)
        assertEquals("Buy now", find(view, TextView::class.java)!!.text.toString())
    }

    @Test
    fun gridSpacingIsSharedEvenlyBetweenColumns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = VafContext(activity).containerService.getContainer("SPScrollerDynamic") as IContainer
        val scroller = container.virtualView!!
        scroller.setAttribute("data".hashCode(), "\${items}")
        scroller.setAttribute("spanCount".hashCode(), 3)
        // A scroller runs horizontally unless it is told otherwise: 0 makes it vertical.
        scroller.setAttribute("orientation".hashCode(), 0)
        scroller.setAttribute("scrollerHorizontalSpacing".hashCode(), 30f)
        scroller.setAttribute("firstSpacing".hashCode(), 8f)
        scroller.setVData(JSONObject("""{"items":[{"type":"SawTooth"},{"type":"SawTooth"},{"type":"SawTooth"},{"type":"SawTooth"}]}"""))
        activity.setContentView(container.holderView, FrameLayout.LayoutParams(1080, 1920))
        shadowOf(Looper.getMainLooper()).idle()

        val list = find(container.holderView, SPScrollerDynamicView::class.java)!!
        val lm = list.layoutManager!!
        val density = activity.resources.displayMetrics.density
        val gap = (30 * density + 0.5f).toInt()
        // Columns give up 0/20, 10/10, 20/0 of 30: neighbours end up 30 apart.
        assertEquals(listOf(0, gap / 3, 2 * gap / 3), (0..2).map { lm.getLeftDecorationWidth(list.getChildAt(it)) })
        assertEquals(listOf(gap - gap / 3, gap - 2 * gap / 3, 0), (0..2).map { lm.getRightDecorationWidth(list.getChildAt(it)) })
        // Only the first row gets the first spacing on top.
        assertEquals((8 * density + 0.5f).toInt(), lm.getTopDecorationHeight(list.getChildAt(0)))
        assertEquals(0, lm.getTopDecorationHeight(list.getChildAt(3)))
    }
}
