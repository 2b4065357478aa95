/*
 * Connects a native sawtooth view to the virtual-view attribute pipeline. The constructor looks up
 * an integer ID for each supported attribute name through the context's StringLoader, and every
 * setter matches incoming keys against those IDs. String values for sizes, radii and colors go
 * into the view cache with a type tag. Numeric setters and literal side lists write straight into
 * one shared Attributes object. When parsing ends, onParseValueFinished passes that object to the
 * native view, so values must arrive before that call to take effect.
 */
package com.dalveren.leego.virtualview.views.sawtooth

import androidx.annotation.Keep

import com.libra.c
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.NativeViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewCache
import com.dalveren.leego.vaf.virtualview.loader.StringLoader

@Keep
class SawTooth(context: VafContext, viewCache: ViewCache) : NativeViewBase(context, viewCache) {

    /**
     * The drawing target is created once per instance in init and stored in the inherited
     * __mNative field so base-class code can reach it.
     */
    private val nativeView: SawToothView
    private val stringLoader: StringLoader
    /**
     * Integer IDs for the attribute names, looked up once in init. The when branches below compare
     * against these runtime values, so if two names resolved to the same ID, the earlier branch
     * would win.
     */
    private val attrSawtoothSides: Int
    private val attrSawtoothSpacing: Int
    private val attrSawtoothDiameter: Int
    private val attrSawtoothEdgeSpacing: Int
    private val attrBgColor: Int
    private val attrBorderColor: Int
    private val attrBorderTopWidth: Int
    private val attrBorderLeftWidth: Int
    private val attrBorderRightWidth: Int
    private val attrBorderBottomWidth: Int
    private val attrBorderTopLeftRadius: Int
    private val attrBorderTopRightRadius: Int
    private val attrBorderBottomRightRadius: Int
    private val attrBorderBottomLeftRadius: Int
    /**
     * One mutable Attributes object that every typed setter writes into and onParseValueFinished
     * hands to nativeView. A value stays in it until a later setter overwrites it.
     */
    private var attributes: SawToothView.Attributes

    init {
        // SawToothView is built with the context returned by forViewConstruction, not with the
        // VafContext itself.
        val viewContext = context.forViewConstruction()
        nativeView = SawToothView(viewContext)
        stringLoader = context.stringLoader
        // The set of names is fixed here. An attribute outside this list reaches only the
        // base-class setters.
        attrSawtoothSides = stringLoader.getStringId("sawtoothSides")
        attrSawtoothSpacing = stringLoader.getStringId("sawtoothSpacing")
        attrSawtoothDiameter = stringLoader.getStringId("sawtoothDiameter")
        attrSawtoothEdgeSpacing = stringLoader.getStringId("sawtoothEdgeSpacing")
        attrBgColor = stringLoader.getStringId("background")
        attrBorderColor = stringLoader.getStringId("borderColor")
        attrBorderTopWidth = stringLoader.getStringId("borderTopWidth")
        attrBorderLeftWidth = stringLoader.getStringId("borderLeftWidth")
        attrBorderRightWidth = stringLoader.getStringId("borderRightWidth")
        attrBorderBottomWidth = stringLoader.getStringId("borderBottomWidth")
        attrBorderTopLeftRadius = stringLoader.getStringId("borderTopLeftRadius")
        attrBorderTopRightRadius = stringLoader.getStringId("borderTopRightRadius")
        attrBorderBottomRightRadius = stringLoader.getStringId("borderBottomRightRadius")
        attrBorderBottomLeftRadius = stringLoader.getStringId("borderBottomLeftRadius")

        attributes = SawToothView.Attributes()

        // Without this assignment the inherited __mNative field would not refer to the sawtooth
        // view.
        __mNative = nativeView
    }

    /**
     * Splits a side list on '|', trims each token and keeps only tokens equal to LEFT.n or
     * RIGHT.n. Any other token, including the empty one between '||', is dropped silently. Null
     * input returns null. A value with no matching token returns an empty set, which the caller
     * discards. Repeated sides collapse because the accumulator is a set.
     */
    private fun extractSawtoothSides(sides: String?): Set<SawToothView.SawtoothSide>? {
        return sides?.split("|")?.fold(mutableSetOf<SawToothView.SawtoothSide>()) { acc, it ->
            it.trim().apply {
                when (this) {
                    SawToothView.SawtoothSide.LEFT.n -> acc.add(SawToothView.SawtoothSide.LEFT)
                    SawToothView.SawtoothSide.RIGHT.n -> acc.add(SawToothView.SawtoothSide.RIGHT)
                }
            }
            acc
        }
    }

    /**
     * super runs first. The same attributes object filled by the setters is then passed to
     * nativeView in a single call.
     */
    override fun onParseValueFinished() {
        super.onParseValueFinished()
        nativeView.setAttributes(attributes)
    }

    /**
     * String entry point. Widths, radii, colors and sawtooth sizes are not parsed here. They are
     * put into mViewCache with a tag: 3 for the two colors, 1 for widths, radii, diameter and
     * spacings, and 2 for expression side lists. Unknown keys fall through to super, whose result
     * is returned. Every handled key returns true, even when a literal side list yields no side.
     */
    override fun setAttribute(key: Int, value: String?): Boolean {
        when (key) {
            attrBgColor -> mViewCache.put(this, key, value, 3)
            attrBorderColor -> mViewCache.put(this, key, value, 3)
            attrBorderTopWidth -> mViewCache.put(this, key, value, 1)
            attrBorderLeftWidth -> mViewCache.put(this, key, value, 1)
            attrBorderRightWidth -> mViewCache.put(this, key, value, 1)
            attrBorderBottomWidth -> mViewCache.put(this, key, value, 1)
            attrBorderTopLeftRadius -> mViewCache.put(this, key, value, 1)
            attrBorderTopRightRadius -> mViewCache.put(this, key, value, 1)
            attrBorderBottomRightRadius -> mViewCache.put(this, key, value, 1)
            attrBorderBottomLeftRadius -> mViewCache.put(this, key, value, 1)
            attrSawtoothDiameter -> mViewCache.put(this, key, value, 1)
            attrSawtoothEdgeSpacing -> mViewCache.put(this, key, value, 1)
            attrSawtoothSpacing -> mViewCache.put(this, key, value, 1)
            // An expression value is cached for later evaluation; a literal list is applied only when it names a side
            attrSawtoothSides -> if (c.b(value)) mViewCache.put(this, key, value, 2) else extractSawtoothSides(value)?.takeIf { it.isNotEmpty() }?.let { attributes.sawtoothSides = it }
            else -> return super.setAttribute(key, value)
        }
        return true
    }

    /**
     * Handles the same dimension keys as setAttribute(String), passing each Int through c.e before
     * storing it. Colors and sides are not handled here and go to super.
     */
    override fun setRPAttribute(attr: Int, value: Int): Boolean {
        when (attr) {
            attrBorderTopWidth -> attributes.borderTopWidth = c.e(value)
            attrBorderLeftWidth -> attributes.borderLeftWidth = c.e(value)
            attrBorderRightWidth -> attributes.borderRightWidth = c.e(value)
            attrBorderBottomWidth -> attributes.borderBottomWidth = c.e(value)
            attrBorderTopLeftRadius -> attributes.topLeftCornerRadius = c.e(value)
            attrBorderTopRightRadius -> attributes.topRightCornerRadius = c.e(value)
            attrBorderBottomRightRadius -> attributes.bottomRightCornerRadius = c.e(value)
            attrBorderBottomLeftRadius -> attributes.bottomLeftCornerRadius = c.e(value)
            attrSawtoothDiameter -> attributes.sawtoothDiameter = c.e(value)
            attrSawtoothEdgeSpacing -> attributes.sawtoothEdgeSpacing = c.e(value)
            attrSawtoothSpacing -> attributes.sawtoothSpacing = c.e(value)
            else -> return super.setRPAttribute(attr, value)
        }
        return true
    }

    /**
     * Float counterpart of the method above, with the same keys and the same c.e conversion, so
     * Int and Float inputs land in the same fields.
     */
    override fun setRPAttribute(attr: Int, value: Float): Boolean {
        when (attr) {
            attrBorderTopWidth -> attributes.borderTopWidth = c.e(value)
            attrBorderLeftWidth -> attributes.borderLeftWidth = c.e(value)
            attrBorderRightWidth -> attributes.borderRightWidth = c.e(value)
            attrBorderBottomWidth -> attributes.borderBottomWidth = c.e(value)
            attrBorderTopLeftRadius -> attributes.topLeftCornerRadius = c.e(value)
            attrBorderTopRightRadius -> attributes.topRightCornerRadius = c.e(value)
            attrBorderBottomRightRadius -> attributes.bottomRightCornerRadius = c.e(value)
            attrBorderBottomLeftRadius -> attributes.bottomLeftCornerRadius = c.e(value)
            attrSawtoothDiameter -> attributes.sawtoothDiameter = c.e(value)
            attrSawtoothEdgeSpacing -> attributes.sawtoothEdgeSpacing = c.e(value)
            attrSawtoothSpacing -> attributes.sawtoothSpacing = c.e(value)
            else -> return super.setRPAttribute(attr, value)
        }
        return true
    }

    /**
     * Float values are stored through c.a instead of c.e. Colors are absent here, so a float value
     * for a color key falls through to super.
     */
    override fun setAttribute(attr: Int, value: Float): Boolean {
        when (attr) {
            attrBorderTopWidth -> attributes.borderTopWidth = c.a(value)
            attrBorderLeftWidth -> attributes.borderLeftWidth = c.a(value)
            attrBorderRightWidth -> attributes.borderRightWidth = c.a(value)
            attrBorderBottomWidth -> attributes.borderBottomWidth = c.a(value)
            attrBorderTopLeftRadius -> attributes.topLeftCornerRadius = c.a(value)
            attrBorderTopRightRadius -> attributes.topRightCornerRadius = c.a(value)
            attrBorderBottomRightRadius -> attributes.bottomRightCornerRadius = c.a(value)
            attrBorderBottomLeftRadius -> attributes.bottomLeftCornerRadius = c.a(value)
            attrSawtoothDiameter -> attributes.sawtoothDiameter = c.a(value)
            attrSawtoothEdgeSpacing -> attributes.sawtoothEdgeSpacing = c.a(value)
            attrSawtoothSpacing -> attributes.sawtoothSpacing = c.a(value)
            else -> return super.setAttribute(attr, value)
        }
        return true
    }

    /**
     * The only typed setter that stores colors. bgColor and borderColor keep the raw Int, while
     * the dimension keys go through c.a just as in the Float version.
     */
    override fun setAttribute(attr: Int, value: Int): Boolean {
        when (attr) {
            attrBgColor -> attributes.bgColor = value
            attrBorderColor -> attributes.borderColor = value
            attrBorderTopWidth -> attributes.borderTopWidth = c.a(value)
            attrBorderLeftWidth -> attributes.borderLeftWidth = c.a(value)
            attrBorderRightWidth -> attributes.borderRightWidth = c.a(value)
            attrBorderBottomWidth -> attributes.borderBottomWidth = c.a(value)
            attrBorderTopLeftRadius -> attributes.topLeftCornerRadius = c.a(value)
            attrBorderTopRightRadius -> attributes.topRightCornerRadius = c.a(value)
            attrBorderBottomRightRadius -> attributes.bottomRightCornerRadius = c.a(value)
            attrBorderBottomLeftRadius -> attributes.bottomLeftCornerRadius = c.a(value)
            attrSawtoothDiameter -> attributes.sawtoothDiameter = c.a(value)
            attrSawtoothEdgeSpacing -> attributes.sawtoothEdgeSpacing = c.a(value)
            attrSawtoothSpacing -> attributes.sawtoothSpacing = c.a(value)
            else -> return super.setAttribute(attr, value)
        }
        return true
    }

    /**
     * Implements ViewBase.IBuilder. Each build call creates a new SawTooth bound to the given
     * context and cache, with its own Attributes object.
     */
    class Builder : ViewBase.IBuilder {
        override fun build(context: VafContext, viewCache: ViewCache): ViewBase {
            return SawTooth(context, viewCache)
        }
    }

}
