/*
 * Registers the coordinator view with React Native. Props set scrollability, the header and fixed
 * heights in dp, and the scrollable child id. Children are routed into the header or the body. Two
 * commands are handled, and two direct events are exported under matching registration names.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.v2

import android.view.View
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.PixelUtil
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import kotlin.math.roundToInt

class ReactScrollCoordinatorViewManager2 : ViewGroupManager<ReactScrollCoordinatorView2>() {

    override fun getName() = "ReactScrollCoordinatorView2"

    /**
     * React Native's layout does not position the children; the view's own onLayout places them.
     */
    override fun needsCustomLayoutForChildren(): Boolean = true

    @ReactProp(defaultBoolean = true, name = "isScrollable")
    fun setScrollable(view: ReactScrollCoordinatorView2, isScrollable: Boolean) {
        view.setScrollable(isScrollable)
    }

    @ReactProp(name = "headerHeight")
    fun setHeaderHeight(view: ReactScrollCoordinatorView2, height: Double) {
        // Converts dp to pixels and truncates the result; at density 3, 50.5 dp gives 151.5 and
        // then 151.
        view.setHeaderHeight(PixelUtil.toPixelFromDIP(height).toInt())
    }

    @ReactProp(name = "fixedHeight")
    fun setStopY(view: ReactScrollCoordinatorView2, height: Double) {
        view.setFixedHeight(PixelUtil.toPixelFromDIP(height).toInt())
    }

    @ReactProp(name = "scrollableViewId")
    fun setScrollableViewId(view: ReactScrollCoordinatorView2, scrollableViewId: String?) {
        view.setScrollableViewId(scrollableViewId)
    }

    override fun addView(parent: ReactScrollCoordinatorView2, child: View, index: Int) {
        // Only the child at index 1 becomes the header; index 0 and every later index go to the
        // body.
        if (index == 1) {
            parent.addHeader(child)
        } else {
            parent.addBody(child)
        }
    }

    override fun createViewInstance(context: ThemedReactContext): ReactScrollCoordinatorView2 {
        return ReactScrollCoordinatorView2(context)
    }

    override fun getCommandsMap(): Map<String, Int> {
        // The ids 1 and 2 here must match the branches in receiveCommand.
        return MapBuilder.builder<String, Int>()
            .put(REACT_NOTIFY_READY, 1)
            .put(REACT_SCROLL_TO, 2)
            .build()
    }

    @Deprecated("Deprecated in Java")
    override fun receiveCommand(root: ReactScrollCoordinatorView2, commandId: Int, args: ReadableArray?) {
        when (commandId) {
            1 -> root.notifyReady()
            2 -> {
                // scrollTo needs at least the target offset; with no arguments the command is
                // dropped.
                if (args == null || args.size() < 1) {
                    return
                }
                // The offset is an integer in dp rounded to pixels, so 100 at density 2.0 becomes
                // 200. The second argument is optional and defaults to false.
                root.scrollTo(
                    PixelUtil.toPixelFromDIP(args.getInt(0).toFloat()).roundToInt(),
                    if (args.size() > 1) args.getBoolean(1) else false
                )
            }
        }
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put("onHeaderMoveRSCV", MapBuilder.of("registrationName", "onHeaderMoveRSCV"))
            .put("onScrollEnd", MapBuilder.of("registrationName", "onScrollEnd"))
            .build()
    }

    companion object {
        private const val REACT_SCROLL_TO = "scrollTo"
        private const val REACT_NOTIFY_READY = "notifyReady"
    }
}
