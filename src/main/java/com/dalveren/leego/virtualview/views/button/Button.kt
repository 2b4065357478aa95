/*
 * Turns template attributes into the configuration of a native ButtonView. During parsing, the
 * setAttribute and setRPAttribute overloads store each value in a nullable field, where null means
 * unset, or pass still-unresolved strings to mViewCache. When parsing ends, onParseValueFinished
 * merges the fields into one ButtonView.Attributes and assigns it to the wrapped view. Setters
 * must therefore run before onParseValueFinished. Nothing in this class resets the fields, so a
 * value from an earlier parse stays in effect until it is overwritten.
 */
package com.dalveren.leego.virtualview.views.button

import android.text.TextUtils
import android.widget.FrameLayout

import com.libra.c
import com.dalveren.design.tokens.buttontoken.ButtonSize
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.NativeViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewBase
import com.dalveren.leego.vaf.virtualview.core.ViewCache

class Button(context: VafContext, viewCache: ViewCache?) : NativeViewBase(context, viewCache) {
    /**
     * Created once per instance and reused; each onParseValueFinished replaces its
     * buttonAttributes rather than building a new view.
     */
    private val nativeView = ButtonView(context.forViewConstruction(), context.imageLoader, this)

    /**
     * Ids resolved once per instance through the string loader. The when blocks below compare keys
     * against these in order and take the first match, so a key equal to one of the literal ints
     * listed earlier in a block would never reach its attr branch.
     */
    private val attrTextColor = context.stringLoader.getStringId("textColor")
    private val attrPrimaryColor = context.stringLoader.getStringId("primaryColor")
    private val attrBackground = context.stringLoader.getStringId("background")
    private val attrTextSize = context.stringLoader.getStringId("textSize")
    private val attrEllipsize = context.stringLoader.getStringId("ellipsize")
    private val attrMaxLines = context.stringLoader.getStringId("maxLines")
    private val attrLines = context.stringLoader.getStringId("lines")
    private val attrEnabled = context.stringLoader.getStringId("enabled")
    private val attrButtonStyle = context.stringLoader.getStringId("buttonStyle")
    private val attrDisabledStyle = context.stringLoader.getStringId("disabledStyle")
    private val attrIconEnabled = context.stringLoader.getStringId("iconEnabled")
    private val attrIconSrc = context.stringLoader.getStringId("iconSrc")
    private val attrIconPosition = context.stringLoader.getStringId("iconPosition")
    private val attrIconTint = context.stringLoader.getStringId("iconTint")
    private val attrIconSize = context.stringLoader.getStringId("iconSize")
    private val attrText = context.stringLoader.getStringId("text")
    private val attrBorderRadius = context.stringLoader.getStringId("borderRadius")
    private val attrLineHeight = context.stringLoader.getStringId("lineHeight")
    private val attrSizePreset = context.stringLoader.getStringId("sizePreset")

    /**
     * Every field starts as null and is passed to the Attributes factories as-is, so an attribute
     * the template never sets arrives there as null.
     */
    private var textColor: Int? = null
    private var primaryColor: Int? = null
    private var background: Int? = null
    private var textSize: Int? = null
    private var ellipsize: Int? = null
    private var maxLines: Int? = null
    private var lines: Int? = null
    private var enabled: Boolean? = null
    private var buttonStyleString: String? = null
    private var disabledStyleString: String? = null
    private var iconEnabled: Boolean? = null
    private var iconSrc: String? = null
    private var iconPosition: String? = null
    private var iconTint: Int? = null
    private var iconSize: Int? = null
    private var text: String? = null
    private var borderRadius: Float? = null
    private var lineHeight: Float? = null
    private var minWidth: Int? = null
    private var minHeight: Int? = null
    private var paddingLeft: Int? = null
    private var paddingTop: Int? = null
    private var paddingRight: Int? = null
    private var paddingBottom: Int? = null
    private var sizePreset: String? = null

    init {
        // The wrapper FrameLayout is the view exposed through __mNative, and ButtonView fills it
        // in both directions.
        __mNative = FrameLayout(context.forViewConstruction()).apply {
            addView(nativeView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onParseValueFinished() {
        val context = mContext.forViewConstruction()

        // Parse button attributes
        val buttonStyle = getStyle(buttonStyleString)
        val disabledStyle = getStyle(disabledStyleString)
        // primaryColor takes precedence, and background is only a fallback; for example, if only
        // background is set, it becomes the primary colour and also feeds IconAttributes.
        val finalPrimaryColor = primaryColor ?: background
        // Same precedence for line limits: with lines=2 and maxLines unset, the button gets 2;
        // with both set, maxLines wins.
        val finalMaxLines = maxLines ?: lines
        
        // The ellipsize int is read as an index into TextUtils.TruncateAt.values(), so 2 gives
        // END, and 7 or a negative value gives null. iconPosition matches only the exact strings
        // "left" and "right"; anything else becomes null. lineHeight and borderRadius are
        // truncated by toInt, so 3.7 becomes 3.
        val buttonAttributes = ButtonView.Attributes.create(
            context,
            buttonStyle,
            disabledStyle,
            enabled,
            textColor,
            text,
            finalPrimaryColor,
            ellipsize?.let { TextUtils.TruncateAt.values().getOrNull(it) },
            finalMaxLines,
            ButtonView.SizeAttributes.create(
                context,
                when (sizePreset) {
                    // The preset match is exact and case-sensitive: "Small", an unknown string or
                    // an unset preset all give null.
                    SIZE_PRESET_MEDIUM -> ButtonSize.Medium
                    SIZE_PRESET_NORMAL -> ButtonSize.Normal
                    SIZE_PRESET_LARGE -> ButtonSize.Large
                    SIZE_PRESET_SMALL -> ButtonSize.Small
                    else -> null
                },
                textSize,
                lineHeight?.toInt(),
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom,
                borderRadius?.toInt(),
                minWidth,
                minHeight,
                iconSize
            ),
            ButtonView.IconAttributes.create(
                buttonStyle,
                disabledStyle,
                finalPrimaryColor,
                iconEnabled,
                iconSrc,
                iconPosition?.let { position ->
                    when (position) {
                        "left" -> ButtonView.IconAttributes.IconPosition.LEFT
                        "right" -> ButtonView.IconAttributes.IconPosition.RIGHT
                        else -> null
                    }
                },
                iconTint
            )
        )
        
        // The attributes go onto the view before the base class finishes its own parse handling.
        nativeView.buttonAttributes = buttonAttributes
        super.onParseValueFinished()
    }

    /**
     * String values either go to mViewCache.put with a type code or, after a c.b check, are stored
     * directly in the field. Handled keys return true, and any other key returns whatever the base
     * class returns.
     */
    override fun setAttribute(key: Int, value: String?): Boolean {
        var result = true
        when (key) {
            // minHeight
            -133587431 -> {
                // minHeight and minWidth are never assigned from a string here; only the Int
                // overload writes those fields.
                mViewCache.put(this, key, value, 0)
            }
            // minWidth
            -1375815020 -> {
                mViewCache.put(this, key, value, 0)
            }
            attrTextColor -> {
                mViewCache.put(this, key, value, 3)
            }
            attrBackground -> {
                mViewCache.put(this, key, value, 3)
            }
            attrPrimaryColor -> {
                mViewCache.put(this, key, value, 3)
            }
            attrEllipsize -> {
                // When c.b is false, the string is parsed as an int: "2" becomes 2 (END later),
                // while "abc" throws inside toInt, is caught, and leaves ellipsize null. A null
                // value also yields null.
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 0)
                } else {
                    try {
                        this.ellipsize = value?.toInt()
                    } catch (e: Throwable) {
                        this.ellipsize = null
                    }
                }
            }
            attrButtonStyle -> {
                // Stored verbatim; getStyle later accepts only "filled" or "outline" and turns
                // anything else into null.
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 2)
                } else {
                    this.buttonStyleString = value
                }
            }
            attrDisabledStyle -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 2)
                } else {
                    this.disabledStyleString = value
                }
            }
            attrText -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 2)
                } else {
                    this.text = value
                }
            }
            attrLines -> {
                mViewCache.put(this, key, value, 0)
            }
            attrMaxLines -> {
                mViewCache.put(this, key, value, 0)
            }
            attrTextSize -> {
                mViewCache.put(this, key, value, 0)
            }
            attrBorderRadius -> {
                mViewCache.put(this, key, value, 1)
            }
            attrLineHeight -> {
                mViewCache.put(this, key, value, 1)
            }
            attrSizePreset -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 2)
                } else {
                    this.sizePreset = value
                }
            }
            attrEnabled -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 4)
                } else {
                    // enabled takes whatever c.f returns, including null, which leaves it unset
                    // for ButtonView.Attributes.create.
                    this.enabled = c.f(value)
                }
            }
            attrIconEnabled -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 4)
                } else {
                    this.iconEnabled = c.f(value)
                }
            }
            attrIconPosition -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 2)
                } else {
                    this.iconPosition = value
                }
            }
            attrIconSrc -> {
                if (c.b(value)) {
                    mViewCache.put(this, key, value, 2)
                } else {
                    this.iconSrc = value
                }
            }
            attrIconTint -> {
                mViewCache.put(this, key, value, 3)
            }
            attrIconSize -> {
                mViewCache.put(this, key, value, 1)
            }
            else -> result = super.setAttribute(key, value)
        }
        // true means this class consumed the key; a false value can only come from the base class.
        return result
    }

    /**
     * Only the padding keys, textSize, borderRadius, lineHeight and iconSize are handled here,
     * each converted through c.e. minWidth and minHeight fall through to the base class.
     */
    override fun setRPAttribute(key: Int, value: Int): Boolean {
        var result = true
        when (key) {
            -1501175880 -> paddingLeft = c.e(value) // paddingLeft
            90130308 -> paddingTop = c.e(value) // paddingTop
            713848971 -> paddingRight = c.e(value) // paddingRight
            202355100 -> paddingBottom = c.e(value) // paddingBottom
            attrTextSize -> textSize = c.e(value)
            attrBorderRadius -> borderRadius = c.e(value).toFloat()
            attrLineHeight -> lineHeight = c.e(value).toFloat()
            attrIconSize -> iconSize = c.e(value)
            else -> result = super.setRPAttribute(key, value)
        }
        return result
    }

    /**
     * Float counterpart of the Int overload above, with the same keys and the same c.e conversion.
     */
    override fun setRPAttribute(key: Int, value: Float): Boolean {
        var result = true
        when (key) {
            -1501175880 -> paddingLeft = c.e(value) // paddingLeft
            90130308 -> paddingTop = c.e(value) // paddingTop
            713848971 -> paddingRight = c.e(value) // paddingRight
            202355100 -> paddingBottom = c.e(value) // paddingBottom
            attrTextSize -> textSize = c.e(value)
            attrBorderRadius -> borderRadius = c.e(value).toFloat()
            attrLineHeight -> lineHeight = c.e(value).toFloat()
            attrIconSize -> iconSize = c.e(value)
            else -> result = super.setRPAttribute(key, value)
        }
        return result
    }

    /**
     * Colours, line counts, ellipsize and iconTint are kept raw, while sizes and paddings go
     * through c.a. This is the only overload that sets minWidth, minHeight, textColor, background,
     * primaryColor, lines, maxLines and iconTint.
     */
    override fun setAttribute(key: Int, value: Int): Boolean {
        var result = true
        when (key) {
            // minHeight
            -133587431 -> {
                minHeight = c.a(value)
            }
            // minWidth
            -1375815020 -> {
                minWidth = c.a(value)
            }
            -1501175880 -> paddingLeft = c.a(value) // paddingLeft
            90130308 -> paddingTop = c.a(value) // paddingTop
            713848971 -> paddingRight = c.a(value) // paddingRight
            202355100 -> paddingBottom = c.a(value) // paddingBottom
            attrTextColor -> textColor = value
            attrBackground -> background = value
            attrPrimaryColor -> primaryColor = value
            attrLines -> lines = value
            attrMaxLines -> maxLines = value
            attrTextSize -> textSize = c.a(value)
            attrBorderRadius -> borderRadius = c.a(value).toFloat()
            attrLineHeight -> lineHeight = c.a(value).toFloat()
            // Any positive int enables: 1 gives true, while 0 or -1 gives false. iconEnabled below
            // follows the same rule.
            attrEnabled -> enabled = value > 0
            attrEllipsize -> ellipsize = value
            attrIconTint -> iconTint = value
            attrIconSize -> iconSize = c.a(value)
            attrIconEnabled -> iconEnabled = value > 0
            else -> result = super.setAttribute(key, value)
        }
        return result
    }

    /**
     * Accepts no colour, line or min-size keys; those keys go to the base class when passed as
     * floats.
     */
    override fun setAttribute(key: Int, value: Float): Boolean {
        var result = true
        when (key) {
            -1501175880 -> paddingLeft = c.a(value) // paddingLeft
            90130308 -> paddingTop = c.a(value) // paddingTop
            713848971 -> paddingRight = c.a(value) // paddingRight
            202355100 -> paddingBottom = c.a(value) // paddingBottom
            attrTextSize -> textSize = c.a(value)
            attrBorderRadius -> borderRadius = c.a(value).toFloat()
            attrLineHeight -> lineHeight = c.a(value).toFloat()
            attrIconSize -> iconSize = c.a(value)
            else -> result = super.setAttribute(key, value)
        }
        return result
    }

    /**
     * Only enabled is handled. If c.f returns null, enabled keeps its previous value, yet the call
     * still reports true.
     */
    override fun setAttribute(key: Int, value: Any?): Boolean {
        var result = true
        when (key) {
            attrEnabled -> {
                c.f(value)?.let { enabled = it }
            }
            else -> result = super.setAttribute(key, value)
        }
        return result
    }

    /**
     * The empty body means these calls change nothing. A background colour reaches the button only
     * through the background field, as the fallback primary colour.
     */
    override fun setBackground(bg: Int) {
        // not support
    }

    override fun setBackgroundColor(color: Int) {
        // not support
    }

    /**
     * Creates a separate Button, with its own ButtonView and wrapper, on every build call.
     */
    class Builder : ViewBase.IBuilder {
        override fun build(context: VafContext, viewCache: ViewCache): ViewBase {
            return Button(context, viewCache)
        }
    }

    /**
     * The match is exact and case-sensitive, so "Filled" and null both give null, which is passed
     * on as an unset style.
     */
    private fun getStyle(styleString: String?): ButtonView.Style? {
        return when (styleString) {
            "filled" -> ButtonView.Style.FILLED
            "outline" -> ButtonView.Style.OUTLINE
            else -> null
        }
    }
    
    /**
     * Compared verbatim against the sizePreset string in onParseValueFinished.
     */
    companion object {
        private const val SIZE_PRESET_SMALL = "small"
        private const val SIZE_PRESET_MEDIUM = "medium"
        private const val SIZE_PRESET_LARGE = "large"
        private const val SIZE_PRESET_NORMAL = "normal"
    }
}
