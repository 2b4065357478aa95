/*
 * Draws a filled rounded rectangle whose left and/or right edges have semicircular notches cut at
 * even vertical steps, with an optional border band that follows the outline and the notches.
 * Assigning new Attributes through setAttributes fires the observable delegate, which copies
 * colors into the paints and rebuilds the paths. A size change rebuilds them too, because the
 * tooth layout depends on width and height. recalculateSawtoothPath is the one place that builds
 * outerPath, innerPath and borderPath, and onDraw only paints the prebuilt outerPath and
 * borderPath.
 */
package com.dalveren.leego.virtualview.views.sawtooth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dalveren.leego.virtualview.views.utils.dpToPx
import kotlin.properties.Delegates

class SawToothView : View {

    data class Attributes(
        var bgColor: Int = DEFAULT_BACKGROUND_COLOR,
        var borderColor: Int = DEFAULT_BORDER_COLOR,
        var borderTopWidth: Int = DEFAULT_BORDER_TOP_WIDTH.dpToPx().toInt(),
        var borderBottomWidth: Int = DEFAULT_BORDER_BOTTOM_WIDTH.dpToPx().toInt(),
        var borderRightWidth: Int = DEFAULT_BORDER_RIGHT_WIDTH.dpToPx().toInt(),
        var borderLeftWidth: Int = DEFAULT_BORDER_LEFT_WIDTH.dpToPx().toInt(),
        var topLeftCornerRadius: Int = DEFAULT_TOP_LEFT_CORNER_RADIUS.dpToPx().toInt(),
        var topRightCornerRadius: Int = DEFAULT_TOP_RIGHT_CORNER_RADIUS.dpToPx().toInt(),
        var bottomRightCornerRadius: Int = DEFAULT_BOTTOM_RIGHT_CORNER_RADIUS.dpToPx().toInt(),
        var bottomLeftCornerRadius: Int = DEFAULT_BOTTOM_LEFT_CORNER_RADIUS.dpToPx().toInt(),
        var sawtoothDiameter: Int = DEFAULT_SAWTOOTH_DIAMETER.dpToPx().toInt(),
        var sawtoothSpacing: Int = DEFAULT_SAWTOOTH_SPACING.dpToPx().toInt(),
        var sawtoothEdgeSpacing: Int = DEFAULT_SAWTOOTH_EDGE_SPACING.dpToPx().toInt(),
        var sawtoothSides: Set<SawtoothSide> = DEFAULT_SAWTOOTH_SIDE
    ) {
        /**
         * True when any side has a positive width. It gates the building of innerPath and
         * borderPath, so with all widths at zero borderPath stays empty and nothing is drawn for
         * the border.
         */
        fun hasBorders(): Boolean {
            return borderTopWidth > 0 || borderBottomWidth > 0 || borderRightWidth > 0 || borderLeftWidth > 0
        }
    }

    /**
     * Selects which vertical edges get notches. The path code only checks whether a side is in
     * sawtoothSides.
     */
    enum class SawtoothSide(val n: String) {
        LEFT("left"),
        RIGHT("right")
    }

    private val bgPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        // The fill is composited with OVERLAY mode against the pixels already in the layer instead
        // of being painted straight over them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        isAntiAlias = true
    }

    private val borderPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val outerPath = Path()
    private val innerPath = Path()
    private val borderPath = Path()

    /**
     * The callback runs on every assignment, even one with equal contents. Changing a field of the
     * held Attributes object does not reassign the property, so it rebuilds nothing.
     */
    private var attrs: Attributes by Delegates.observable(Attributes()) { _, _, newValue ->
        onAttributesChanged(newValue)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * attrs is declared above this block, so it already holds its default here. The observable
     * callback does not fire for that initial value, so the colors are copied into the paints by
     * hand. setWillNotDraw(false) lets onDraw run.
     */
    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        bgPaint.color = attrs.bgColor
        borderPaint.color = attrs.borderColor
    }

    internal fun onAttributesChanged(attributes: Attributes) {
        bgPaint.color = attributes.bgColor
        borderPaint.color = attributes.borderColor

        recalculateSawtoothPath()
    }

    private fun recalculateSawtoothPath() {
        val sawtoothPathDiameter: Int = attrs.sawtoothDiameter
        val sawtoothRadius = attrs.sawtoothDiameter / 2F
        val sawtoothSpacing = attrs.sawtoothSpacing
        val sawtoothEdgeSpacing = attrs.sawtoothEdgeSpacing

        // Fit as many teeth as possible vertically and center the leftover space
        val estimatedSawtoothVerticalUnitCount =
            (height - (2 * sawtoothEdgeSpacing) + sawtoothSpacing) / (sawtoothPathDiameter + sawtoothSpacing)
        // Example in pixels with height 100, diameter 6, spacing 4 and edge spacing 4: the span is
        // 100 − 8 + 4 = 96 and each unit is 10, giving 9 teeth. The remainder 6 is halved to 3, so
        // the top padding is 7. Tooth centers then run from 10 to 90, leaving 7 pixels below the
        // last tooth. If the span is negative, the count is not positive and repeat runs no teeth.
        val estimatedVerticalMiddlePadding =
            (height - (2 * sawtoothEdgeSpacing) + sawtoothSpacing) % (sawtoothPathDiameter + sawtoothSpacing) / 2
        val verticalTopPadding = sawtoothEdgeSpacing + estimatedVerticalMiddlePadding

        // Holds an x/y radius pair per corner in the order top-left, top-right, bottom-right,
        // bottom-left, as addRoundRect expects. The inner rectangle reuses the same radii.
        val corners = FloatArray(8)
        corners[0] = attrs.topLeftCornerRadius.toFloat()
        corners[1] = attrs.topLeftCornerRadius.toFloat()
        corners[2] = attrs.topRightCornerRadius.toFloat()
        corners[3] = attrs.topRightCornerRadius.toFloat()
        corners[4] = attrs.bottomRightCornerRadius.toFloat()
        corners[5] = attrs.bottomRightCornerRadius.toFloat()
        corners[6] = attrs.bottomLeftCornerRadius.toFloat()
        corners[7] = attrs.bottomLeftCornerRadius.toFloat()

        // The paths are fields reused on every rebuild, so without reset the old shapes would pile
        // up.
        outerPath.reset()
        innerPath.reset()
        borderPath.reset()

        val rect = RectF(0F, 0F, width.toFloat(), height.toFloat())
        outerPath.addRoundRect(rect, corners, Path.Direction.CW)

        if (attrs.hasBorders()) {
            val innerRect = RectF(
                attrs.borderLeftWidth.toFloat(),
                attrs.borderTopWidth.toFloat(),
                width.toFloat() - attrs.borderRightWidth,
                height.toFloat() - attrs.borderBottomWidth
            )
            innerPath.addRoundRect(innerRect, corners, Path.Direction.CW)
        }

        // Scratch paths are created once per rebuild and reset before each tooth.
        val tempPath = Path()
        val tempInnerPath = Path()
        repeat(estimatedSawtoothVerticalUnitCount) {
            if (attrs.sawtoothSides.contains(SawtoothSide.LEFT)) {
                val centerY = verticalTopPadding + sawtoothRadius + it * (sawtoothPathDiameter + sawtoothSpacing)
                tempPath.reset()
                // The circle is centered on x = 0, so only its right half overlaps the rectangle,
                // and DIFFERENCE cuts a half-disc notch.
                tempPath.addCircle(0F, centerY, sawtoothRadius, Path.Direction.CW)
                outerPath.op(tempPath, Path.Op.DIFFERENCE)

                if (attrs.hasBorders()) {
                    // The inner cut is wider by the left border width, so the band around each
                    // notch is as thick as that side's border.
                    val innerSawtoothRadius = sawtoothRadius + attrs.borderLeftWidth
                    tempInnerPath.reset()
                    tempInnerPath.addCircle(0F, centerY, innerSawtoothRadius, Path.Direction.CW)
                    innerPath.op(tempInnerPath, Path.Op.DIFFERENCE)
                }
            }

            if (attrs.sawtoothSides.contains(SawtoothSide.RIGHT)) {
                // Right-side notches are centered on the right edge, mirroring the left ones.
                val centerX = width.toFloat()
                val centerY = verticalTopPadding + sawtoothRadius + it * (sawtoothPathDiameter + sawtoothSpacing)
                tempPath.reset()
                tempPath.addCircle(centerX, centerY, sawtoothRadius, Path.Direction.CW)
                outerPath.op(tempPath, Path.Op.DIFFERENCE)

                if (attrs.hasBorders()) {
                    val innerSawtoothRadius = sawtoothRadius + attrs.borderRightWidth
                    tempInnerPath.reset()
                    tempInnerPath.addCircle(centerX, centerY, innerSawtoothRadius, Path.Direction.CW)
                    innerPath.op(tempInnerPath, Path.Op.DIFFERENCE)
                }
            }
        }

        // The border is the outer shape minus the inner one: a band along the edges and around
        // each notch.
        if (attrs.hasBorders()) {
            borderPath.set(outerPath)
            borderPath.op(innerPath, Path.Op.DIFFERENCE)
        }

        invalidate()
    }

    /**
     * The background is drawn first and the border on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(outerPath, bgPaint)
        canvas.drawPath(borderPath, borderPaint)
    }

    /**
     * Tooth count, padding and right-notch position all use width and height, so the paths are
     * rebuilt on every size change.
     */
    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        recalculateSawtoothPath()
    }

    /**
     * Replaces the whole Attributes object, which triggers the color update and path rebuild.
     */
    fun setAttributes(attributes: Attributes) {
        attrs = attributes
    }

    /**
     * These values are in dp. The Attributes defaults turn them into whole pixels with dpToPx and
     * toInt.
     */
    companion object {
        private const val DEFAULT_TOP_LEFT_CORNER_RADIUS = 0F
        private const val DEFAULT_TOP_RIGHT_CORNER_RADIUS = 0F
        private const val DEFAULT_BOTTOM_RIGHT_CORNER_RADIUS = 0F
        private const val DEFAULT_BOTTOM_LEFT_CORNER_RADIUS = 0F
        private val DEFAULT_BACKGROUND_COLOR = Color.parseColor("#EE4D2D")
        private val DEFAULT_BORDER_COLOR = Color.parseColor("#00000000")
        private const val DEFAULT_BORDER_TOP_WIDTH = 0F
        private const val DEFAULT_BORDER_BOTTOM_WIDTH = 0F
        private const val DEFAULT_BORDER_RIGHT_WIDTH = 0F
        private const val DEFAULT_BORDER_LEFT_WIDTH = 0F
        private const val DEFAULT_SAWTOOTH_DIAMETER = 6F
        private const val DEFAULT_SAWTOOTH_SPACING = 4F
        private const val DEFAULT_SAWTOOTH_EDGE_SPACING = 4F
        /**
         * By default both edges get notches.
         */
        private val DEFAULT_SAWTOOTH_SIDE = setOf(SawtoothSide.LEFT, SawtoothSide.RIGHT)
    }
}
