package com.dalveren.react.sdk.view.scrollcoordinator.v2

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.dalveren.react.sdk.view.scrollcoordinator.ScrollCoordinatorListener
import com.facebook.react.uimanager.PixelUtil
import com.facebook.react.uimanager.util.ReactFindViewUtil
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A header over a body that scroll together: dragging up first collapses the header (down to its
 * fixed height), then the body's scrollable view scrolls; dragging down first scrolls the body back
 * to its top, then expands the header. The header and body sit in [containerView], which moves up
 * by the collapsed amount.
 */
open class ScrollCoordinatorView2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attr, defStyleAttr) {
    val containerView = ReverseDrawingLinearLayout(context).apply { orientation = LinearLayoutCompat.VERTICAL }
    var headerView: View? = null
        private set
    var bodyView: View? = null
        private set

    /** The body's view that scrolls, found by its nativeID once the page is ready. */
    var scrollableView: View? = null
        private set
    var expandedHeaderHeight = 0
        private set
    private var fixedHeight = 0
    val collapsibleHeight: Int
        get() = maxOf(0, expandedHeaderHeight - fixedHeight)

    protected var mIsScrollable = true
    protected var mIsBeingDragged = false
    private var scrollableViewId: String? = null
    private var listener: ScrollCoordinatorListener? = null
    private var offset = 0
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var animator: ValueAnimator? = null

    init {
        addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setScrollCoordinatorListener(listener: ScrollCoordinatorListener?) {
        this.listener = listener
    }

    fun addHeader(view: View) {
        headerView?.let { containerView.removeView(it) }
        headerView = view
        containerView.addView(view, 0)
    }

    fun addBody(view: View) {
        bodyView?.let { containerView.removeView(it) }
        bodyView = view
        containerView.addView(view)
    }

    fun setHeaderHeight(height: Int) {
        expandedHeaderHeight = height
        moveTo(offset)
        requestLayout()
    }

    fun setFixedHeight(height: Int) {
        fixedHeight = height
        moveTo(offset)
        requestLayout()
    }

    fun setScrollableViewId(id: String?) {
        scrollableViewId = id
        findScrollableView()
    }

    /** The page's views are mounted: the scrollable view can be looked up. */
    fun notifyReady() {
        findScrollableView()
    }

    open fun setScrollable(scrollable: Boolean) {
        mIsScrollable = scrollable
    }

    /** Collapses the header to [y] px (0 expanded), with an animation when [animated]. */
    fun scrollTo(y: Int, animated: Boolean) {
        animator?.cancel()
        val target = y.coerceIn(0, collapsibleHeight)
        if (!animated) {
            moveTo(target)
            listener?.onHeaderIdle(offset)
            return
        }
        animator = ValueAnimator.ofInt(offset, target).apply {
            addUpdateListener { moveTo(it.animatedValue as Int) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    listener?.onHeaderIdle(offset)
                }
            })
            start()
        }
    }

    private fun findScrollableView() {
        val id = scrollableViewId ?: return
        scrollableView = bodyView?.let { ReactFindViewUtil.findView(it, id) }
    }

    private fun moveTo(y: Int) {
        val clamped = y.coerceIn(0, collapsibleHeight)
        if (clamped == offset && containerView.translationY == -clamped.toFloat()) return
        offset = clamped
        containerView.translationY = -clamped.toFloat()
        listener?.onHeaderMove(offset, PixelUtil.toDIPFromPixel(offset.toFloat()).roundToInt())
    }

    /** Whether a drag by [dy] (negative: finger up) moves the header rather than the body. */
    private fun movesHeader(dy: Float): Boolean =
        if (dy < 0) offset < collapsibleHeight
        else offset > 0 && scrollableView?.canScrollVertically(-1) != true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!mIsScrollable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                lastY = ev.y
                mIsBeingDragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                if (!mIsBeingDragged && abs(dy) > touchSlop && movesHeader(dy)) {
                    mIsBeingDragged = true
                    lastY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mIsBeingDragged = false
        }
        return mIsBeingDragged
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!mIsScrollable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                lastY = ev.y
                mIsBeingDragged = true
                moveTo(offset - dy.roundToInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (mIsBeingDragged) listener?.onHeaderIdle(offset)
                mIsBeingDragged = false
            }
        }
        return true
    }
}
