/*
 * A horizontal banner row that inflates its own layout, reads an icon, a text colour and a
 * background colour from its XML attributes, and applies them once while it is being constructed.
 * Any attribute that is absent keeps a built-in default. Child views are reached through
 * findCachedViewById, which keeps each view it finds by id, and setBannerText later changes only
 * the text. The constructor and both public methods first offer the call to the shared perfEntry
 * hook, and when that hook takes the call its handler runs instead of the body.
 */
package com.dalveren.app.ui.auth2.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.appsflyer.internal.interfaces.IAFz3z
import com.garena.android.appkit.tools.ResourceUtils
import com.dalveren.app.Styleables
import com.dalveren.app.asm.fix.glide.GlideFix
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.ph.R

class LoginSignupBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * This is a single hook shared by every banner instance; the ShPerfC and ShPerfB checks
         * below skip it while it is null.
         */
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    // Views already looked up, keyed by their id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Fallback drawable for when the icon attribute is missing or gives no drawable.
     */
    private val defaultIcon = ResourceUtils.getDrawable(2131231921)
    private val primaryColor = ResourceUtils.getColor(R.color.primary)
    private val defaultBackgroundColor = ResourceUtils.getColor(R.color.login_banner_background)
    /**
     * These three start at their defaults and change only inside the attribute loop, which runs
     * before they are applied to the views.
     */
    private var icon = defaultIcon
    private var textColor = primaryColor
    private var backgroundColor = defaultBackgroundColor

    init {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(context, attrs), this, perfEntry, false, 5,
                arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any?>(context, attrs), this, perfEntry, false, 5,
                arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)
        } else {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // The layout has to be inflated into this view before the lookups below, because
            // iv_icon and tv_content only exist after inflation.
            LayoutInflater.from(context).inflate(R.layout.login_signup_banner_view, this)
            attrs.let {
                val typedArray = context.obtainStyledAttributes(it, Styleables.LoginSignupBannerView)
                for (i in 0 until it.attributeCount) {
                    when (i) {
                        // Typed-array index 1 is the icon. If getDrawable returns null,
                        // defaultIcon is kept.
                        1 -> icon = typedArray.getDrawable(i) ?: defaultIcon
                        2 -> textColor = typedArray.getColor(i, primaryColor)
                        // Index 0 is the background; any index other than 0, 1 or 2 is ignored.
                        0 -> backgroundColor = typedArray.getColor(i, defaultBackgroundColor)
                    }
                }
                // The typed array goes back to the framework here and must not be read after this
                // line.
                typedArray.recycle()
            }
            val iconView = findCachedViewById(R.id.iv_icon) as ImageView
            val currentIcon = icon
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(iconView, currentIcon), null, perfEntry, true, 566831,
                    arrayOf<Class<*>>(ImageView::class.java, Drawable::class.java), Void.TYPE)) {
                ShPerfC.perf(arrayOf<Any?>(iconView, currentIcon), null, perfEntry, true, 566831,
                    arrayOf<Class<*>>(ImageView::class.java, Drawable::class.java), Void.TYPE)
            } else if (!GlideFix.interceptSetImageDrawable(currentIcon, iconView)) {
                iconView.setImageDrawable(currentIcon)
            }
            (findCachedViewById(R.id.tv_content) as TextView).setTextColor(textColor)
            setBackgroundColor(backgroundColor)
        }
    }

    fun findCachedViewById(id: Int): View? {
        if (perfEntry != null) {
            val result = ShPerfB.perf(arrayOf<Any?>(id), this, perfEntry, false, 4, arrayOf<Class<*>>(Integer.TYPE),
                View::class.java)
            if (result[0] as Boolean) {
                return result[1] as View?
            }
        }
        // Only non-null results are stored, so an id that is not in the layout is looked up again
        // on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun setBannerText(text: String) {
        if (ShPerfA.perf(arrayOf<Any?>(text), this, perfEntry, false, 6, arrayOf<Class<*>>(String::class.java), Void.TYPE).on) {
            return
        }
        (findCachedViewById(R.id.tv_content) as TextView).text = text
    }
}
