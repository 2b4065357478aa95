package com.dalveren.selectionview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * Maps boxes between the uploaded image's pixels and the shown bitmap's, and draws them: every
 * box outlined in white, the selected one in orange with its four corner handles.
 */
class BoxDrawer {
    private var imageWidth = 0
    private var imageHeight = 0
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f; color = Color.WHITE }
    private val selected = Paint(outline).apply { color = Color.rgb(0xEE, 0x4D, 0x2D); strokeWidth = 5f }
    private val handle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xEE, 0x4D, 0x2D) }

    /** The size of the image that the boxes were measured on. */
    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }

    /** Shown pixels per image pixel for a bitmap [bitmapWidth] wide; 1 before the sizes are known. */
    fun scale(bitmapWidth: Int): Float = if (imageWidth > 0 && bitmapWidth > 0) bitmapWidth.toFloat() / imageWidth else 1f

    fun toView(box: SelectionBox, scale: Float) =
        RectF(box.left * scale, box.top * scale, (box.left + box.width) * scale, (box.top + box.height) * scale)

    /** The box of [rect] (shown pixels), kept inside the image. */
    fun toImage(boxId: Int, rect: RectF, scale: Float): SelectionBox {
        val left = (rect.left / scale).toInt().coerceIn(0, maxOf(0, imageWidth - 1))
        val top = (rect.top / scale).toInt().coerceIn(0, maxOf(0, imageHeight - 1))
        val width = (rect.width() / scale).toInt().coerceIn(1, maxOf(1, imageWidth - left))
        val height = (rect.height() / scale).toInt().coerceIn(1, maxOf(1, imageHeight - top))
        return SelectionBox(boxId, top, left, width, height)
    }

    fun draw(canvas: Canvas, boxes: List<SelectionBox>, selectedId: Int, scale: Float, handleRadius: Float) {
        for (box in boxes) {
            val rect = toView(box, scale)
            if (box.boxId != selectedId) canvas.drawRect(rect, outline)
        }
        boxes.firstOrNull { it.boxId == selectedId }?.let {
            val rect = toView(it, scale)
            canvas.drawRect(rect, selected)
            for (x in floatArrayOf(rect.left, rect.right)) for (y in floatArrayOf(rect.top, rect.bottom)) {
                canvas.drawCircle(x, y, handleRadius, handle)
            }
        }
    }
}
