/*
 * Shows JSON-driven items in a RecyclerView and implements IView, so the virtual-view framework
 * measures and lays it out through the com* methods, which forward to the normal View calls.
 * Assigning a Configuration fires an observable delegate that picks a linear or grid layout
 * manager, and swaps it only when orientation, span count or an item-size override differs. Rows
 * come in through setData and go straight to the adapter. The impression binder comes from the
 * VafContext, is shared with the adapter and is told once that the container exists.
 */
package com.dalveren.leego.virtualview.views.scroller.dynamic

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.IView
import com.dalveren.leego.virtualview.views.DynamicContainerImpressionBinder
import org.json.JSONArray
import kotlin.properties.Delegates

@SuppressLint("ViewConstructor")
class SPScrollerDynamicView(context: Context, vafContext: VafContext) : RecyclerView(context), IView {
    /**
     * First read by the adapter initializer below, so it is built during construction. It may be
     * null, and then the call in init is skipped.
     */
    private val impressionBinder: DynamicContainerImpressionBinder? by lazy {
        createImpressionBinder(vafContext)
    }
    private val adapter = SPScrollerDynamicAdapter(vafContext.containerService, impressionBinder)
    /**
     * The callback runs after the value is stored. A null assignment is ignored, so clearing the
     * configuration keeps the current layout manager.
     */
    private var _configuration: Configuration? by Delegates.observable<Configuration?>(null) { _, oldConfiguration, newConfiguration ->
        if (newConfiguration != null) {
            onConfigurationChange(oldConfiguration, newConfiguration)
        }
    }

    var configuration: Configuration?
        get() = _configuration
        set(configuration) {
            _configuration = configuration
        }


    /**
     * No layout manager is set here, so RecyclerView lays out no items until a configuration is
     * assigned. A null itemAnimator turns off change animations.
     */
    init {
        itemAnimator = null
        overScrollMode = OVER_SCROLL_NEVER
        addItemDecoration(SPScrollerDynamicItemDecoration())
        setAdapter(adapter)
        impressionBinder?.onContainerCreate(this)
    }

    /**
     * Any spanCount above 1 gives a grid (3 gives three spans); 1, 0 or a negative count gives a
     * linear list.
     */
    private fun getLayoutManager(configuration: Configuration): RecyclerView.LayoutManager = when (configuration.spanCount > 1) {
        true -> SPGridLayoutManager(context, configuration.spanCount, configuration.orientation, configuration.overrideItemWidth, configuration.overrideItemHeight)
        false -> SPLinearLayoutManager(context, configuration.orientation, configuration.overrideItemWidth, configuration.overrideItemHeight)
    }

    /**
     * Dimension has no equals, so a new Pixel(100) never matches an old Pixel(100) and forces a
     * new manager; only Auto matches Auto. Spacing fields are not compared.
     */
    private fun isRequireNewLayoutManager(oldConfiguration: Configuration?, newConfiguration: Configuration?): Boolean {
        return when (oldConfiguration != null && newConfiguration != null) {
            true -> {
                when {
                    newConfiguration.orientation != oldConfiguration.orientation -> true
                    newConfiguration.spanCount != oldConfiguration.spanCount -> true
                    newConfiguration.overrideItemWidth != oldConfiguration.overrideItemWidth -> true
                    newConfiguration.overrideItemHeight != oldConfiguration.overrideItemHeight -> true
                    else -> false
                }
            }
            false -> true
        }
    }


    /**
     * Replacing the layout manager discards the laid-out views and scroll position. When it is
     * kept, invalidate only asks for a redraw, not a new layout pass.
     */
    private fun onConfigurationChange(oldConfiguration: Configuration?, newConfiguration: Configuration) {
        if (oldConfiguration == null || isRequireNewLayoutManager(oldConfiguration, newConfiguration)) {
            layoutManager = getLayoutManager(newConfiguration)
        }
        invalidate()
    }

    class Configuration(
        val orientation: Int,
        val spanCount: Int,
        val horizontalSpacing: Int? = null,
        val verticalSpacing: Int? = null,
        val firstSpacing: Int? = null,
        val lastSpacing: Int? = null,
        val overrideItemWidth: Dimension = Dimension.Auto,
        val overrideItemHeight: Dimension = Dimension.Auto,
    ) {
        /**
         * Auto leaves the item's own size. Pixel sets a fixed size. Percent is a fraction of the
         * layout manager's current size: 0.4 of a 1080 px width gives 432.
         */
        sealed class Dimension {
            object Auto : Dimension()
            class Pixel(val px: Int) : Dimension()
            class Percent(val percent: Float) : Dimension()
        }
    }

    /**
     * These overrides let the framework drive measure and layout exactly as for a native view.
     */
    override fun comLayout(l: Int, t: Int, r: Int, b: Int) {
        layout(l, t, r, b)
    }

    override fun getComMeasuredHeight(): Int = super.getMeasuredHeight()

    override fun getComMeasuredWidth(): Int = super.getMeasuredWidth()

    override fun measureComponent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * onLayout and onMeasure are called directly, which lint flags; the suppressions silence that.
     */
    @SuppressLint("WrongCall")
    override fun onComLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        onLayout(changed, l, t, r, b)
    }

    @SuppressLint("WrongCall")
    override fun onComMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setData(data: JSONArray) {
        adapter.setData(data)
    }

    /**
     * The orientation comes straight from Configuration; reverse layout is always off.
     */
    class SPLinearLayoutManager(
        context: Context,
        orientation: Int,
        val overrideItemWidth: Configuration.Dimension = Configuration.Dimension.Auto,
        val overrideItemHeight: Configuration.Dimension = Configuration.Dimension.Auto,
    ) : LinearLayoutManager(context, orientation, false) {

        /**
         * RecyclerView calls this to validate each item's params, so the override rewrites width
         * and height there before the normal check. Before the manager has a size, its width is 0,
         * and Percent then yields 0; toInt truncates, so 333.6 becomes 333.
         */
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
            when (overrideItemWidth) {
                is Configuration.Dimension.Pixel -> lp?.width = overrideItemWidth.px
                is Configuration.Dimension.Percent -> lp?.width = (width * overrideItemWidth.percent).toInt()
                else -> {}
            }
            when (overrideItemHeight) {
                is Configuration.Dimension.Pixel -> lp?.height = overrideItemHeight.px
                is Configuration.Dimension.Percent -> lp?.height = (height * overrideItemHeight.percent).toInt()
                else -> {}
            }
            return super.checkLayoutParams(lp)
        }
    }

    class SPGridLayoutManager(
        context: Context,
        spanCount: Int,
        orientation: Int,
        val overrideItemWidth: Configuration.Dimension = Configuration.Dimension.Auto,
        val overrideItemHeight: Configuration.Dimension = Configuration.Dimension.Auto,
    ) : GridLayoutManager(context, spanCount, orientation, false) {

        /**
         * Same size rewriting as the linear manager. Each item's cell size still comes from the
         * grid spans.
         */
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
            when (overrideItemWidth) {
                is Configuration.Dimension.Pixel -> lp?.width = overrideItemWidth.px
                is Configuration.Dimension.Percent -> lp?.width = (width * overrideItemWidth.percent).toInt()
                else -> {}
            }
            when (overrideItemHeight) {
                is Configuration.Dimension.Pixel -> lp?.height = overrideItemHeight.px
                is Configuration.Dimension.Percent -> lp?.height = (height * overrideItemHeight.percent).toInt()
                else -> {}
            }
            return super.checkLayoutParams(lp)
        }
    }
}
