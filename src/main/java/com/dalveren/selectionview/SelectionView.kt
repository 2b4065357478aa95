package com.dalveren.selectionview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.dalveren.selectionview.listener.BoxChangeType
import com.dalveren.selectionview.listener.OnBoxChangeListener
import kotlin.math.abs

/**
 * An image with boxes over it. A tap inside a box selects it; dragging the selected box moves it,
 * dragging one of its corners resizes it. The listener hears each change when the finger lifts.
 */
class SelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    val boxDrawer = BoxDrawer()
    var bitmapWidth = 0
    var bitmapHeight = 0

    private val boxes = ArrayList<SelectionBox>()
    private var selectedId = -1
    private var listener: OnBoxChangeListener? = null
    private var scale = 1f
    private val handleRadius = 12 * resources.displayMetrics.density

    // the drag in progress: the box's rect when it began, which corner (or -1 for a move), the start point
    private var dragRect: RectF? = null
    private var dragCorner = -1
    private var downX = 0f
    private var downY = 0f

    fun setOnBoxChangeListener(listener: OnBoxChangeListener) {
        this.listener = listener
    }

    /** Takes the shown bitmap's size into the box scale; called once a new bitmap is set. */
    fun defaulDraw() {
        scale = boxDrawer.scale(bitmapWidth)
        invalidate()
    }

    fun setBoxes(selectedId: Int, boxes: List<SelectionBox>) {
        this.boxes.clear()
        this.boxes.addAll(boxes)
        this.selectedId = selectedId
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawable != null) boxDrawer.draw(canvas, boxes, selectedId, scale, handleRadius)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                val current = boxes.firstOrNull { it.boxId == selectedId }?.let { boxDrawer.toView(it, scale) }
                dragCorner = current?.let { corner(it, event.x, event.y) } ?: -1
                dragRect = current?.takeIf { dragCorner >= 0 || it.contains(event.x, event.y) }
                if (dragRect != null) parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val start = dragRect ?: return true
                val moved = moved(start, event.x - downX, event.y - downY)
                boxes.replaceAll { if (it.boxId == selectedId) boxDrawer.toImage(it.boxId, moved, scale) else it }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val start = dragRect
                dragRect = null
                if (start != null && (abs(event.x - downX) > TOUCH_SLOP || abs(event.y - downY) > TOUCH_SLOP)) {
                    boxes.firstOrNull { it.boxId == selectedId }?.let {
                        listener?.onBoxChanged(it, if (dragCorner >= 0) BoxChangeType.RESIZE else BoxChangeType.MOVE)
                    }
                } else {
                    select(event.x, event.y)
                }
            }
            MotionEvent.ACTION_CANCEL -> dragRect = null
        }
        return true
    }

    /** Selects the smallest box under the point (boxes may nest). */
    private fun select(x: Float, y: Float) {
        val hit = boxes.filter { boxDrawer.toView(it, scale).contains(x, y) }.minByOrNull { it.width * it.height } ?: return
        if (hit.boxId == selectedId) return
        selectedId = hit.boxId
        invalidate()
        listener?.onBoxChanged(hit, BoxChangeType.SELECT)
    }

    /** 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; -1 when the point is near none. */
    private fun corner(rect: RectF, x: Float, y: Float): Int {
        val reach = handleRadius * 2
        val corners = listOf(rect.left to rect.top, rect.right to rect.top, rect.left to rect.bottom, rect.right to rect.bottom)
        return corners.indexOfFirst { (cx, cy) -> abs(cx - x) <= reach && abs(cy - y) <= reach }
    }

    private fun moved(start: RectF, dx: Float, dy: Float): RectF = RectF(start).apply {
        when (dragCorner) {
            -1 -> offset(dx, dy)
            0 -> { left += dx; top += dy }
            1 -> { right += dx; top += dy }
            2 -> { left += dx; bottom += dy }
            3 -> { right += dx; bottom += dy }
        }
        sort()
    }

    private companion object {
        const val TOUCH_SLOP = 8f
    }
}
