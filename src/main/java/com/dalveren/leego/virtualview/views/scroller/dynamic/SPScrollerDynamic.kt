/*
 * Hosts a SPScrollerDynamicView inside a RelativeLayout, and that layout is the native view this
 * virtual-view node exposes. The setAttribute overloads gather scroll settings into private
 * fields. String values that c.b accepts are not applied; they are handed to mViewCache with a
 * numeric tag. Item sizes are parsed straight into Dimension values. onParseValueFinished then
 * packs every field into one Configuration on the recycler, so attributes set after that call do
 * not reach it until it runs again. setData passes JSON arrays straight through to the recycler.
 */
package com.dalveren.leego.virtualview.views.scroller.dynamic

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.libra.c
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.NativeViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewCache
import com.dalveren.leego.virtualview.views.scroller.dynamic.SPScrollerDynamicView.Configuration.Dimension
import com.dalveren.leego.virtualview.views.utils.dpToPx
import org.json.JSONArray

class SPScrollerDynamic(vafContext: VafContext, viewCache: ViewCache) : NativeViewBase(vafContext, viewCache) {
    /**
     * Integer keys matched by the setAttribute overloads; orientation has no named constant and is
     * matched by its literal key below.
     */
    object AttributeIds {
        const val scrollerItemWidth = -954498215
        const val scrollerItemHeight = 42331636
        const val scrollerVerticalSpacing = -769201069
        const val scrollerHorizontalSpacing = -1471592859
        const val firstSpacing = -2091302029
        const val lastSpacing = -127994675
        const val spanCount = -669554715
    }

    private val containerView: RelativeLayout
    private val recyclerView: SPScrollerDynamicView
    private var orientation: Int = 0
    /**
     * Starts at 1, giving a single line of items unless the spanCount attribute supplies another
     * value.
     */
    private var spanCount: Int = 1
    private var verticalSpacing: Int = 0
    private var horizontalSpacing: Int = 0
    private var firstSpacing: Int = 0
    private var lastSpacing: Int = 0
    /**
     * Null means no override was parsed; onParseValueFinished turns it into Dimension.Auto.
     */
    private var itemWidth: SPScrollerDynamicView.Configuration.Dimension? = null
    private var itemHeight: SPScrollerDynamicView.Configuration.Dimension? = null

    init {
        containerView = RelativeLayout(vafContext.forViewConstruction())
        recyclerView = SPScrollerDynamicView(vafContext.forViewConstruction(),vafContext)
        spanCount = 1
        containerView.addView(recyclerView, RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The container, not the recycler, becomes the native view the framework works with.
        this.__mNative = containerView
    }

    override fun isContainer(): Boolean {
        return true
    }

    override fun onParseValueFinished() {
        super.onParseValueFinished()
        // A snapshot of the current fields; the recycler and its item decoration read only this
        // object, not the fields.
        recyclerView.configuration = SPScrollerDynamicView.Configuration(
            orientation = orientation,
            spanCount = spanCount,
            horizontalSpacing = horizontalSpacing,
            verticalSpacing = verticalSpacing,
            firstSpacing = firstSpacing,
            lastSpacing = lastSpacing,
            overrideItemWidth = itemWidth ?: Dimension.Auto,
            overrideItemHeight = itemHeight ?: Dimension.Auto
        )
    }

    override fun onComMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onComMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reports the container's measured size as this node's size, read after the base measure
        // pass.
        this.setComMeasuredDimension(containerView.measuredWidth, containerView.measuredHeight)
    }

    override fun setAttribute(attrId: Int, stringValue: String): Boolean {
        when (attrId) {
            AttributeIds.scrollerItemWidth -> {
                try {
                    // A string accepted by c.b goes to the view cache with tag 2; any other string
                    // is parsed here. Any throwable is swallowed, so a failed parse keeps the
                    // previous itemWidth.
                    if (c.b(stringValue)) {
                        mViewCache.put(this, attrId, stringValue, 2)
                    } else {
                        itemWidth = parseAsDimension(stringValue)
                    }
                } catch (ignored: Throwable) {
                }
            }
            AttributeIds.scrollerItemHeight -> {
                try {
                    // Same handling as item width, but it fills itemHeight.
                    if (c.b(stringValue)) {
                        mViewCache.put(this, attrId, stringValue, 2)
                    } else {
                        itemHeight = parseAsDimension(stringValue)
                    }
                } catch (ignored: Throwable) {
                }
            }
            AttributeIds.scrollerVerticalSpacing -> {
                // Spacing strings are only recorded in the view cache, with tag 1; the float
                // overload fills the field itself. A string c.b rejects is dropped, yet the call
                // still returns true.
                if (c.b(stringValue)) {
                    mViewCache.put(this, attrId, stringValue, 1)
                }
            }
            AttributeIds.scrollerHorizontalSpacing -> {
                if (c.b(stringValue)) {
                    mViewCache.put(this, attrId, stringValue, 1)
                }
            }
            AttributeIds.firstSpacing -> {
                if (c.b(stringValue)) {
                    mViewCache.put(this, attrId, stringValue, 1)
                }
            }
            AttributeIds.lastSpacing -> {
                if (c.b(stringValue)) {
                    mViewCache.put(this, attrId, stringValue, 1)
                }
            }
            // orientation attribute
            -1439500848 -> {
                // Tag 0 here; the int overload below is what sets orientation.
                if (c.b(stringValue)) {
                    mViewCache.put(this, attrId, stringValue, 0)
                }
            }
            AttributeIds.spanCount -> {
                if (c.b(stringValue)) {
                    mViewCache.put(this, attrId, stringValue, 0)
                }
            }

            else -> {
                return super.setAttribute(attrId, stringValue)
            }
        }
        return true
    }

    override fun setAttribute(attrId: Int, value: Int): Boolean {
        when (attrId) {
            // orientation attribute
            -1439500848 -> {
                // Any positive value selects horizontal scrolling; zero and negatives select
                // vertical.
                orientation = if (value > 0) {
                    RecyclerView.HORIZONTAL
                } else {
                    RecyclerView.VERTICAL
                }
            }

            AttributeIds.spanCount -> {
                // Kept unchanged; the item decoration divides by this value.
                spanCount = value
            }

            else -> {
                return super.setAttribute(attrId, value)
            }
        }
        return true
    }

    override fun setAttribute(attrId: Int, value: Float): Boolean {
        when (attrId) {
            AttributeIds.scrollerVerticalSpacing -> {
                // Each spacing float goes through c.a and is stored as an Int in its field.
                verticalSpacing = c.a(value)
            }
            AttributeIds.scrollerHorizontalSpacing -> {
                horizontalSpacing = c.a(value)
            }
            AttributeIds.firstSpacing -> {
                firstSpacing = c.a(value)
            }
            AttributeIds.lastSpacing -> {
                lastSpacing = c.a(value)
            }
            else -> {
                return super.setAttribute(attrId, value)
            }
        }
        return true
    }

    override fun setData(obj: Any?) {
        // Null or any non-JSONArray value is ignored, and the recycler keeps its previous data.
        val jsonArray = obj as? JSONArray ?: return
        recyclerView.setData(jsonArray)
    }


    /**
     * "auto" or a blank string gives Auto. A number with "%" becomes a fraction, so "50%" gives
     * Percent(0.5). A number with "dp" or no unit is converted by dpToPx and truncated, so "12.5"
     * and "12.5dp" both give Pixel(dpToPx(12.5).toInt()). Anything the regex rejects, such as "-5"
     * or " 10dp", falls back to Auto.
     */
    private fun parseAsDimension(value: String): Dimension {
        if (value == "auto" || value.isBlank()) {
            return Dimension.Auto
        }
        val matchResult = DIMENSION_REGEX.find(value)

        val numberPart = matchResult?.groupValues?.getOrNull(1)?.toFloatOrNull()
        val unitPart = matchResult?.groupValues?.getOrNull(2)

        return when {
            numberPart == null -> Dimension.Auto
            unitPart == "%" -> Dimension.Percent(numberPart / 100)
            else -> Dimension.Pixel(dpToPx(numberPart).toInt())
        }
    }

    companion object {
        /**
         * Anchored to the whole string. It allows unsigned digits with an optional decimal part,
         * then an optional "dp" or "%", and nothing else.
         */
        private val DIMENSION_REGEX = Regex("^(\\d+(?:\\.\\d+)?)(dp|%)?$")
    }

    /**
     * Factory that lets the framework create this view from a VafContext and ViewCache.
     */
    class Builder : ViewBase.IBuilder {
        override fun build(context: VafContext, vc: ViewCache): ViewBase {
            return SPScrollerDynamic(context, vc)
        }
    }
}
