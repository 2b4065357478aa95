/*
 * Inflates its own bubble layout when built, then styles the chatbot image, the action button and
 * the gradient start view straight away. Every child lookup goes through getViewById, which stores
 * each found view in viewCache so that later styling and listener setup reuse it. Each public
 * method first checks the shared static perfEntry hook, and returns without running its own body
 * when the hook says it handled the call.
 */
package com.dalveren.app.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.appsflyer.internal.interfaces.IAFz3z
import com.garena.android.appkit.tools.ResourceUtils
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.ph.R

/**
 * 聊天机器人泡泡视图
 * 用于显示聊天机器人的状态和操作按钮
 */
class ChatbotBubbleView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    /**
     * Only non-null results are stored, so an id the layout lacks is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private var initialized = false

    init {
        // Inflating with attachToRoot true has to happen before setupViews, because the ids it
        // looks up exist only once the layout is added as children.
        LayoutInflater.from(context).inflate(R.layout.chatbot_bubble_view, this, true)
        setupViews()
    }

    fun setupViews() {
        // Perf hook: skips the body when it reports the call as handled
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 9, arrayOf<Class<*>>(), Void.TYPE).on) return
        
        // 初始化视图
        initialized = true
        
        // 设置聊天机器人图标
        val chatbotImage = getViewById(R.id.chatbot_image) as AppCompatImageView
        chatbotImage.setImageResource(R.drawable.ic_chatbot_assistant_active)
        
        // 设置按钮文字
        val actionButton = getViewById(R.id.action_button) as AppCompatTextView
        // The button gets the pause label in gray on the inactive rounded background, while the
        // image and gradient use the active drawables.
        actionButton.text = ResourceUtils.getString(R.string.sp_chat_chatbot_toggle_pause)
        actionButton.setTextColor(ContextCompat.getColor(context, R.color.component_gray1))
        actionButton.setBackgroundResource(R.drawable.bg_round_chatbot_button_inactive)
        
        // 设置渐变背景
        val startView = getViewById(R.id.start_view)
        // The `!!` and the casts above throw if the layout lacks one of these ids or holds another
        // view type there.
        startView!!.setBackgroundResource(R.drawable.bg_chatbot_gradient_active)
    }

    /**
     * The ShPerfC hook takes two calls: on decides whether the hook takes over, and perf then
     * supplies the View that is returned.
     */
    fun getViewById(id: Int): View? {
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(arrayOf<Any?>(id), this, perfEntry, false, 5, arrayOf<Class<*>>(Int::class.java),
                    View::class.java)) {
                return ShPerfC.perf(arrayOf<Any?>(id), this, perfEntry, false, 5,
                    arrayOf<Class<*>>(Int::class.java), View::class.java) as View?
            }
        }
        
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    fun setOnActionButtonClickListener(listener: View.OnClickListener) {
        // Reading the field into a local keeps the null check and the call on the same value, and
        // element 0 of the returned array is the handled flag.
        val entry = perfEntry
        if (entry != null && ShPerfB.perf(arrayOf<Any?>(listener), this, entry, false, 10,
                arrayOf<Class<*>>(View.OnClickListener::class.java), Void.TYPE)[0] as Boolean) return
        (getViewById(R.id.action_button) as AppCompatTextView).setOnClickListener(listener)
    }

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
