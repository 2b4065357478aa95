/*
 * Adapts the coordinator view to React Native. Header moves and header idling become JS events
 * through the UI manager's dispatcher, and layout requests are batched into one posted layout
 * pass. Toggling scrollability is passed on to the scrollable child and to an enclosing view
 * pager. When scrolling is switched back on, setScrollable sets a flag that makes the next touch
 * move reach the parent class as a down event, so the coordinator picks up the running gesture.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.v2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.facebook.react.uimanager.events.NativeGestureUtil
import com.facebook.react.views.scroll.ReactScrollView
import com.facebook.react.views.viewpager.ReactViewPager
import com.garena.rnrecyclerview.library.recycler.ReactRecyclerView
import com.dalveren.react.sdk.view.nestedscrollview.ReactNestedScrollView
import com.dalveren.react.sdk.view.scrollcoordinator.ScrollCoordinatorListener
import com.dalveren.react.sdk.view.scrollcoordinator.internal.HeaderMoveEvent

class ReactScrollCoordinatorView2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollCoordinatorView2(context, attr, defStyleAttr), ScrollCoordinatorListener {
    /**
     * The context must be a ReactContext with a UIManagerModule; otherwise the cast or the !!
     * throws while the view is being built.
     */
    private val eventDispatcher: EventDispatcher = (context as ReactContext).getNativeModule(UIManagerModule::class.java)!!.eventDispatcher
    private var mRequestedLayout = false

    init {
        setScrollCoordinatorListener(this)
    }

    override fun onHeaderIdle(position: Int) {
        eventDispatcher.dispatchEvent(ScrollEndEvent.get(id))
    }

    override fun onHeaderMove(position: Int, offset: Int) {
        // No event is sent for an offset of -1.
        if (offset != -1) {
            eventDispatcher.dispatchEvent(HeaderMoveEvent.obtain(id, offset))
        }
    }

    @SuppressLint("MissingSuperCall", "WrongCall")
    override fun requestLayout() {
        // Many requests made before the posted runnable runs yield one onLayout with the current
        // bounds; super is not called, so the request does not travel up the view tree.
        if (!mRequestedLayout) {
            mRequestedLayout = true
            post {
                mRequestedLayout = false
                onLayout(false, left, top, right, bottom)
            }
        }
    }

    private var shouldTakeOverParentScroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 处理滚动接管的逻辑
        var event = ev
        if (event.action == MotionEvent.ACTION_MOVE && shouldTakeOverParentScroll) {
            // 重置状态
            shouldTakeOverParentScroll = false
            // Clears the parent class's private drag flag by reflection; if the field cannot be
            // reached, the error is ignored and the synthesized down event is still used.
            try {
                val dragField = ScrollCoordinatorView2::class.java.getDeclaredField("mIsBeingDragged")
                dragField.isAccessible = true
                dragField.set(this, false)
            } catch (e: Exception) {
            }

            // 传一个down的event给Coordinator原生
            event = MotionEvent.obtain(event.downTime, event.eventTime, MotionEvent.ACTION_DOWN, event.x, event.y, event.metaState)
        }
        val shouldIntercept = super.onInterceptTouchEvent(event)
        if (shouldIntercept) {
            // Tells React Native that a native gesture has taken over, so JS touch handling for
            // this gesture stops.
            NativeGestureUtil.notifyNativeGestureStarted(this, event)
        }
        // Only the synthesized copy is recycled; the original event belongs to the caller.
        if (event !== ev) {
            event.recycle()
        }
        return shouldIntercept
    }

    override fun setScrollable(scrollable: Boolean) {
        // previous scrollable is false and current is true
        shouldTakeOverParentScroll = !mIsScrollable && scrollable

        // header区域不滑动的时候，要限制子view的滑动
        when (val scrollView = scrollableView) {
            is ReactScrollView -> {
                scrollView.setScrollEnabled(scrollable)
            }
            is ReactNestedScrollView -> {
                scrollView.setScrollEnabled(scrollable)
                scrollView.setShouldTakeOverParentScroll(shouldTakeOverParentScroll)
            }
            is ReactRecyclerView -> {
                scrollView.setScrollAndTouchEnabled(scrollable)
                scrollView.setShouldTakeOverParentScroll(shouldTakeOverParentScroll)
            }
        }

        // viewpager的scrollable的设置有点特殊，需要区分来处理
        scrollableView?.apply {
            var nextParent = parent
            // Walks up from the scrollable view, stops at this view, and changes only the nearest
            // ReactViewPager it finds.
            while (nextParent != null && nextParent != this@ReactScrollCoordinatorView2) {
                if (nextParent is ReactViewPager) {
                    nextParent.setScrollEnabled(scrollable)
                    break
                }
                nextParent = nextParent.parent
            }
        }

        // This runs after the takeover flag is computed, because mIsScrollable must still hold the
        // old value when it is read.
        super.setScrollable(scrollable)

        // Keeps the outer parent from taking back the touch stream once scrolling has just been
        // re-enabled.
        if(shouldTakeOverParentScroll) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Nothing is laid out until both the header and the body exist.
        val headerView = headerView ?: return
        val bodyView = bodyView ?: return
        headerView.layout(0, 0, right - left, expandedHeaderHeight)
        // Children are placed in this view's own coordinates. The body and container extend
        // collapsibleHeight past the bottom. With expandedHeaderHeight 300, collapsibleHeight 200
        // and height 1000, the body spans 300–1200 and the container 0–1200.
        bodyView.layout(0, expandedHeaderHeight, right - left, collapsibleHeight + bottom - top)
        containerView.layout(0, 0, right - left, collapsibleHeight + bottom - top)
    }
}
