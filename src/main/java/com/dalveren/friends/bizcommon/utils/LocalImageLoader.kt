/*
 * Registers a circle-crop transformation on image request options. The transform draws the source
 * bitmap into a new ARGB_8888 bitmap of the target size, clipped to the largest circle centred in
 * that size. With hasOverlay it also paints a translucent band over the lower part of the circle.
 * getKey returns a different string for each variant, so the two results are told apart.
 */
package com.dalveren.friends.bizcommon.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import com.dalveren.core.imageloader.BaseRequestOptions
import com.dalveren.core.imageloader.transformation.BitmapTransformation
import com.dalveren.ph.R

fun <T : BaseRequestOptions<T>> BaseRequestOptions<T>.circleCrop(hasOverlay: Boolean = false): T {
    return transform(object : BitmapTransformation() {
        override fun getKey() = if (hasOverlay) "transform_circle_crop_overlay" else "transform_circle_crop"

        override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val fWidth = width.toFloat()
            val fHeight = height.toFloat()
            // The radius is half the shorter side, so the circle touches the two nearer edges: for
            // 200x100 the radius is 50, centred at (100, 50).
            val roundPx = if (width > height) height / 2f else width / 2f
            val path = Path()
            path.addCircle(fWidth / 2, fHeight / 2, roundPx, Path.Direction.CCW)
            val canvas = Canvas(output)
            // The clip is set before any drawing, so pixels outside the circle stay as they were
            // when the bitmap was created (transparent) and the overlay below is also kept inside
            // the circle.
            canvas.clipPath(path)

            val src = bitmap
            // The source is drawn unscaled at the origin: a larger source is cut off at the right
            // and bottom, and a smaller one leaves transparent space.
            canvas.drawBitmap(src, 0f, 0f, null)

            if (hasOverlay) {
                val paint = Paint()
                paint.isAntiAlias = true

                // darkened band over the lower third of the circle
                val rect = Rect(0, (height * 0.667).toInt(), width, height)

                paint.color = com.garena.android.appkit.tools.ResourceUtils.getColor(R.color.black_55)
                // SRC_ATOP paints only where the destination already has alpha, so the band tints
                // the drawn image and not empty pixels.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                canvas.drawRect(rect, paint)

                val text = Paint()
                text.flags = Paint.ANTI_ALIAS_FLAG
                text.color = -0x1
                text.textSize = com.garena.android.appkit.tools.ResourceUtils.getDimension(R.dimen.sp12)

                val txt = ""
                val x = (fWidth - text.measureText(txt, 0, txt.length)) / 2
                // The text baseline sits at 90% of the height, for example at y = 90 when the
                // height is 100.
                val y = fHeight * 0.9f
                canvas.drawText(txt, x, y, text)
            }
            return output
        }
    })
}
