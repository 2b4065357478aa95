/*
 * Shows a preview of a quoted chat message inside a ConstraintLayout. init inflates
 * chat_reply_bar_view, attaches ReplyBarCloseListener to iv_close and ReplyBarClickListener to the
 * whole bar, and gives each listener this view. bind stores the message and quoteMsg and records
 * an impression through ChatTracker. It then fills the colour line, sender name, optional
 * thumbnail and description from the QuoteInfo that QuoteInfoFactory builds. Setting any
 * visibility other than VISIBLE clears both stored references, and bind and setVisibility first
 * let ShPerfC or ShPerfA take over.
 */
package com.dalveren.app.ui.chat2.subview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.appsflyer.internal.interfaces.IAFz3z
import com.garena.android.appkit.tools.helper.DisplayHelper
import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.app.ui.chat2.ChatTracker
import com.dalveren.app.ui.chat2.ImageLoaderProvider
import com.dalveren.app.ui.chat2.messagefactory.QuoteInfoFactory
import com.dalveren.app.ui.chat2.utils.QuoteColorUtils
import com.dalveren.app.util.QrMaskTransformation
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfC
import com.dalveren.ph.R
import android.widget.ImageView
import android.widget.TextView

class ChatReplyBarView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(
        context, attrs
    ) {
    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    /**
     * Each child-view property runs findViewById on every access instead of caching the view, and
     * it only finds a view after init has inflated the layout.
     */
    private val line: View get() = findViewById(R.id.line)
    private val tv_user_name: TextView get() = findViewById(R.id.tv_user_name)
    private val image: ImageView get() = findViewById(R.id.image)
    private val iv_video_play: View get() = findViewById(R.id.iv_video_play)
    private val iv_qr_mask: View get() = findViewById(R.id.iv_qr_mask)
    private val tv_content: TextView get() = findViewById(R.id.tv_content)

    private var message: ChatMessage? = null
    /**
     * Other code can read the quote object but cannot set it; bind sets it, and setVisibility
     * resets it to null.
     */
    var quoteMsg: Any? = null
        private set

    @SuppressLint("SetTextI18n")
    fun bind(message: ChatMessage, quoteMsg: Any) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf(message, quoteMsg),
                this,
                perfEntry,
                false,
                8,
                arrayOf(ChatMessage::class.java, Any::class.java),
                Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf(message, quoteMsg),
                this,
                perfEntry,
                false,
                8,
                arrayOf(ChatMessage::class.java, Any::class.java),
                Void.TYPE
            )
            return
        }
        // Both references are stored before the quoteInfo check, so they are kept and the
        // impression is still tracked even when no QuoteInfo can be built.
        this.message = message
        this.quoteMsg = quoteMsg
        // When the ChatTracker perf entry reports on, its perf call runs instead of the impression
        // event; otherwise an impression event for replied_message_bar carries the message's
        // tracking data.
        if (ShPerfC.checkNotNull(ChatTracker.perfEntry) && ShPerfC.on(
                arrayOf<Any>(message),
                ChatTracker,
                ChatTracker.perfEntry,
                false,
                209,
                arrayOf<Class<*>>(ChatMessage::class.java),
                Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any>(message),
                ChatTracker,
                ChatTracker.perfEntry,
                false,
                209,
                arrayOf<Class<*>>(ChatMessage::class.java),
                Void.TYPE
            )
        } else {
            ChatTracker.trackEvent("impression", null, "replied_message_bar", ChatTracker.messageTrackingData(message))
        }
        val quoteInfo = QuoteInfoFactory.buildQuoteInfo(message)
        // A null QuoteInfo returns early, so the child views keep whatever an earlier bind put in
        // them.
        if (quoteInfo == null) {
            return
        } else {
            line.setBackgroundColor(QuoteColorUtils.getQuoteLineColor(quoteInfo, context))
            tv_user_name.text = quoteInfo.fromUserName
            // The thumbnail shows only for a non-null, non-empty imageUrl, and the play-icon and
            // QR-mask checks below read this visibility instead of the URL.
            image.visibility = if (quoteInfo.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (image.visibility == View.VISIBLE) {
                // The image is decoded as a bitmap, sized to DisplayHelper.thumbnailSize in both
                // dimensions and centre-cropped; the builder is only started when the image is
                // visible.
                val builder = ImageLoaderProvider.getImageLoader().with(context).asBitmap()
                    .load(quoteInfo.imageUrl)
                    .override(
                        DisplayHelper.thumbnailSize,
                        DisplayHelper.thumbnailSize
                    )
                    .centerCrop()
                // The QR mask transformation is added before into(image), so it takes part in this
                // load.
                if (quoteInfo.isShowQrMaskLayer) {
                    builder.transform(QrMaskTransformation(context))
                }
                builder.into(image)
            }
            // For example, an empty imageUrl with isVideoThumb true hides the image and therefore
            // hides the play icon too.
            iv_video_play.visibility =
                if (image.visibility == View.VISIBLE && quoteInfo.isVideoThumb) View.VISIBLE else View.GONE
            iv_qr_mask.visibility =
                if (image.visibility == View.VISIBLE && quoteInfo.isShowQrMaskLayer) View.VISIBLE else View.GONE
            tv_content.text = quoteInfo.desc
        }
    }

    /**
     * ShPerfA.perf is called here even when perfEntry is null; when it reports on, neither the
     * superclass call nor the reset runs.
     */
    override fun setVisibility(visibility: Int) {
        if (ShPerfA.perf(
                arrayOf<Any>(visibility),
                this,
                perfEntry,
                false,
                9,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).on
        ) {
            return
        }
        super.setVisibility(visibility)
        // Both GONE and INVISIBLE clear message and quoteMsg, so a hidden bar holds no reply
        // target until bind runs again.
        if (visibility != VISIBLE) {
            message = null
            quoteMsg = null
        }
    }

    init {
        // The layout must be inflated into this view first, because the findViewById calls below
        // and the view getters depend on it.
        inflate(context, R.layout.chat_reply_bar_view, this)
        findViewById<View>(R.id.iv_close).setOnClickListener(ReplyBarCloseListener(this))
        setOnClickListener(ReplyBarClickListener(this))
    }
}
