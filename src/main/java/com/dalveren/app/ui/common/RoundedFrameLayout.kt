/*
 * Clips its children to a rounded rectangle and can draw a border along that same outline. Size
 * changes fill clipRect, and updateClipPath rebuilds clipPath from that rect and cornerRadius.
 * Each property setter also rebuilds the path and invalidates the view. Drawing either clips the
 * canvas to clipPath or, when the config flag read at construction is on, hands the rounding to
 * VirtualViewUtils and only draws the stroke. Each instrumented method first consults the
 * companion's perfEntry hook and returns early when the hook reports that it handled the call.
 */
package com.dalveren.app.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.Styleables
import com.dalveren.app.ext.readStyledAttributes
import com.dalveren.app.ui.home.native_home.configs.HomePageConfigure
import com.dalveren.leego.vaf.virtualview.Helper.VirtualViewUtils
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

class RoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var cornerRadius = 0
        set(value) {
            // The rest runs only when the hook does not take over. In outline mode the radius also
            // goes to VirtualViewUtils, and both branches still rebuild the path because the
            // stroke is drawn along it.
            if (ShPerfA.perf(arrayOf<Any>(value), this, perfEntry, false, 15, arrayOf<Class<*>>(Int::class.java), Void.TYPE).on) {
                return
            }
            field = value
            if (useOutlineProvider) {
                VirtualViewUtils.setOutlineProvider(this, value)
                updateClipPath()
                invalidate()
            } else {
                updateClipPath()
                invalidate()
            }
        }

    var strokeWidth: Float = 0f
        set(value) {
            if (ShPerfC.checkNotNull(perfEntry) &&
                ShPerfC.on(arrayOf<Any>(value), this, perfEntry, false, 17, arrayOf<Class<*>>(Float::class.java), Void.TYPE)
            ) {
                ShPerfC.perf(arrayOf<Any>(value), this, perfEntry, false, 17, arrayOf<Class<*>>(Float::class.java), Void.TYPE)
                return
            }
            field = value
            // Paint.Style.STROKE centres the line on the path, so with canvas clipping only the
            // inner half shows: a width of 4f yields about 2 px of border inside the view.
            strokePaint.strokeWidth = value
            updateClipPath()
            invalidate()
        }

    var strokeColor: Int = 0
        set(value) {
            val perfEntry = RoundedFrameLayout.perfEntry
            if (perfEntry != null &&
                ShPerfB.perf(arrayOf<Any>(value), this, perfEntry, false, 16, arrayOf<Class<*>>(Int::class.java), Void.TYPE)[0] as Boolean
            ) {
                return
            }
            field = value
            strokePaint.color = value
            updateClipPath()
            invalidate()
        }

    /**
     * Read once per instance, so a later change to the config does not switch an existing view
     * between clipping and outline mode.
     */
    private val useOutlineProvider = HomePageConfigure.isOptionEEnabled()
    private val clipPath = Path()
    private val clipRect = RectF()
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
        this.strokeWidth = 0f
    }
    /**
     * Set by draw so that the dispatchDraw call made from inside super.draw skips a second clip
     * and a second stroke.
     */
    private var insideDraw = false

    init {
        // Must stay below the field declarations, because the setters it triggers use strokePaint
        // and useOutlineProvider, which would still be unset if this block ran earlier. Missing
        // attributes fall back to 0, which means no rounding and no stroke.
        readStyledAttributes(Styleables.RoundedFrameLayout, attrs) { typedArray ->
            cornerRadius = typedArray.getDimensionPixelSize(Styleables.RoundedFrameLayout_cornerRadius, 0)
            strokeColor = typedArray.getColor(Styleables.RoundedFrameLayout_strokeColor, 0)
            strokeWidth = typedArray.getDimension(Styleables.RoundedFrameLayout_strokeWidth, 0f)
        }
    }

    fun updateClipPath() {
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 14, arrayOf<Class<*>>(), Void.TYPE)
        ) {
            ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 14, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        // Before the first size change clipRect is empty, so the path encloses nothing and
        // clipping to it hides all content until onSizeChanged fills the rect.
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        clipPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val perfEntry = RoundedFrameLayout.perfEntry
        if (perfEntry != null &&
            ShPerfB.perf(arrayOf<Any>(canvas), this, perfEntry, false, 7, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE)[0] as Boolean
        ) {
            return
        }
        // Reached from super.draw, where draw has already clipped and will stroke, so only the
        // children are drawn here. When the framework calls dispatchDraw without draw, as for a
        // view group that skips its own drawing, the branches below do the clipping themselves.
        if (insideDraw) {
            super.dispatchDraw(canvas)
            return
        }
        if (!useOutlineProvider) {
            // save and restoreToCount keep the clip from leaking into whatever is drawn on this
            // canvas afterwards. The stroke is drawn before restoring so it stays inside the
            // rounded shape.
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            if (hasStroke()) {
                canvas.drawPath(clipPath, strokePaint)
            }
            canvas.restoreToCount(saveCount)
        } else {
            super.dispatchDraw(canvas)
            if (hasStroke()) {
                canvas.drawPath(clipPath, strokePaint)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(arrayOf<Any>(canvas), this, perfEntry, false, 8, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE)
        ) {
            ShPerfC.perf(arrayOf<Any>(canvas), this, perfEntry, false, 8, arrayOf<Class<*>>(Canvas::class.java), Void.TYPE)
            return
        }
        // Marks the pass so the nested dispatchDraw does not clip or stroke again, which keeps the
        // border drawn once over both background and children.
        insideDraw = true
        if (!useOutlineProvider) {
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.draw(canvas)
            if (hasStroke()) {
                canvas.drawPath(clipPath, strokePaint)
            }
            canvas.restoreToCount(saveCount)
        } else {
            super.draw(canvas)
            if (hasStroke()) {
                canvas.drawPath(clipPath, strokePaint)
            }
        }
        insideDraw = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val perfEntry = RoundedFrameLayout.perfEntry
        if (perfEntry != null &&
            ShPerfB.perf(
                arrayOf<Any>(w, h, oldw, oldh), this, perfEntry, false, 13,
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE
            )[0] as Boolean
        ) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect is always kept current, since a stroke may be set after layout.
        clipRect.left = 0f
        clipRect.top = 0f
        // The rect starts at the view's own origin: a 300×200 view gets 0,0 to 300,200, and each
        // corner of the path is rounded by cornerRadius on both axes.
        clipRect.right = w.toFloat()
        clipRect.bottom = h.toFloat()
        updateClipPath()
    }

    fun hasStroke(): Boolean {
        // Both conditions are needed: a width of 2f with a transparent color, or any color with
        // width 0f, draws nothing.
        return strokeWidth > 0f && strokeColor != Color.TRANSPARENT
    }

    companion object {
        // Performance hook consulted before the instrumented methods run.
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
