/*
 * Models a chat message whose rendering is driven by a per-type DRE configuration from
 * DreContainerHelper.getConfig(getType()), overriding how the base ChatMessage produces preview
 * text, hint text, copy text, link, quote image and bubble tail. Most methods first consult the
 * companion perfEntry hook, and many then consult DreContainerHelper's own hook, returning the
 * hook's value whenever it reports that it handled the call. Only otherwise do they compute
 * locally. The three preview paths compile a config template, pass it through
 * getPreviewTextWithPrefix for optional prefixing, and fall back to the superclass when nothing
 * results. Menu data attached through setMenuExecuteData takes precedence for copy text, link,
 * quote text and quote image.
 */
package com.dalveren.app.data.viewmodel.chat

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.apm.ApmHelper
import com.dalveren.app.application.AppErrorLogger
import com.dalveren.app.dre.container.DreContainerHelper
import com.dalveren.app.ui.chat.ImageDesc
import com.dalveren.app.ui.chat.cell.chatlabel.ChatLabelPrefixBuilder
import com.dalveren.app.ui.chat.cell.chatlabel.ChatLabelTextBuilder
import com.dalveren.app.ui.chat.cell.chatlabel.ChatLabelType
import com.dalveren.app.ui.chat.model.MenuExecuteData
import com.dalveren.app.util.StringFormatter
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

class ChatDREMessage : ChatMessage() {
    /**
     * Its text is the only source for getQuoteDesc, and when non-empty it wins over the superclass
     * in getTextToCopy. Its link does the same in getLinkUrl, and its image URL comes before any
     * config expression in getQuoteImageUrl.
     */
    var menuData: MenuExecuteData? = null

    var renderNodeId: String? = null
    var renderCacheData: String? = null

    /**
     * Returned by getRef in place of messageId while messageId is still 0, or whenever useRefId is
     * set.
     */
    var refId: Long = 0
    var useRefId: Boolean = false

    var viewWidth: Int = 0
    var viewHeight: Int = 0

    var localBizMsg: ChatMessage? = null
    /**
     * Second JSON source for the quote image: it is evaluated with the config's expressionAndroid
     * only after the expression over getChatMsgJson() yields an empty result.
     */
    var localSelfJson: String? = null

    /**
     * Read in equals through dREEnableReply, so two messages that differ only in this flag are not
     * equal.
     */
    var enableReply: Boolean = true

    val dREEnableReply: Boolean
        get() = enableReply

    companion object {
        // Hook used by the performance instrumentation to intercept calls.
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    fun setMenuExecuteData(menuData: MenuExecuteData?) {
        this.menuData = menuData
    }

    fun getRef(): Long {
        // Example: messageId 0 and refId 55 gives 55; messageId 7 with useRefId false gives 7;
        // messageId 7 with useRefId true gives refId.
        val result = ShPerfA.perf(emptyArray(), this, perfEntry, false, 18, emptyArray<Class<*>>(), Long::class.javaPrimitiveType!!)
        if (result.on) {
            return result.result as Long
        }

        return if (messageId == 0L || useRefId) {
            refId
        } else {
            messageId
        }
    }

    fun getRefStr(): String {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 20, emptyArray<Class<*>>(), String::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 20, emptyArray<Class<*>>(), String::class.java) as String
        // Decimal form of getRef, so refId 55 with messageId 0 yields "55".
        return getRef().toString()
    }

    fun getQuoteDesc(): String? {
        val perf1 = perfEntry
        if (perf1 != null) {
            val result = ShPerfB.perf(emptyArray(), this, perf1, false, 16, emptyArray<Class<*>>(), String::class.java)
            if (result[0] as Boolean) {
                return result[1] as String?
            }
        }
        // There is no config fallback here: without menuData, or with null text, the quote
        // description is null.
        return menuData?.getText()
    }

    fun getQuoteImageUrl(): String? {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 17, emptyArray<Class<*>>(), String::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 17, emptyArray<Class<*>>(), String::class.java) as String?
        var url = menuData?.getImgUrl()
        // The config chain runs only when menu data gives a null or empty URL; isNullOrEmpty
        // treats both the same.
        if (url.isNullOrEmpty()) {
            // If DreContainerHelper's hook handles the lookup, its value replaces the whole
            // expression chain below.
            val result = ShPerfA.perf(arrayOf<Any?>(this), DreContainerHelper, DreContainerHelper.perfEntry, false, 33, arrayOf<Class<*>>(ChatMessage::class.java), String::class.java)
            if (result.on) {
                url = result.result as String?
            } else {
                try {
                    var imageDesc: ImageDesc?
                    val dreConfig = DreContainerHelper.getConfig(getType())
                    imageDesc = dreConfig?.quoteMessage?.imageDesc

                    // First attempt: the configured expression is evaluated against this message's
                    // JSON.
                    url = DreContainerHelper.evaluateExpression(imageDesc?.expression, getChatMsgJson(), null)
                    if (url.isNullOrEmpty()) {
                        imageDesc = dreConfig?.quoteMessage?.imageDesc

                        // Second attempt, reached only on an empty result: the Android-specific
                        // expression is evaluated against localSelfJson.
                        url = DreContainerHelper.evaluateExpression(imageDesc?.expressionAndroid, localSelfJson, null)
                        if (url.isNullOrEmpty()) {
                            imageDesc = dreConfig?.quoteMessage?.imageDesc

                            // Last resort is the static image URL from the same
                            // quoteMessage.imageDesc, which may itself be null.
                            url = imageDesc?.imgUrl
                        }
                    }
                } catch (ex: Throwable) {
                    // Any failure in config lookup or evaluation is reported and leaves url null,
                    // so resolveImageUrl still runs below.
                    ApmHelper.getInstance().reportException(ex)
                    url = null
                }
            }
        }
        // For type 4, a non-empty URL not starting with "http" (the check also passes "https") is
        // formatted through StringFormatter.formatUrl and skips resolveImageUrl. Every other
        // value, null included, goes to resolveImageUrl.
        if (getType() == 4 && !url.isNullOrEmpty() && !url.startsWith("http")) {
            return StringFormatter.formatUrl(url, 4231);
        }
        return DreContainerHelper.resolveImageUrl(url)
    }

    /**
     * Shared by the three preview paths. A null return tells each caller to use its superclass
     * fallback.
     */
    private fun getPreviewTextWithPrefix(compiledPreviewMessage: CharSequence?): CharSequence? {
        val result =
            ShPerfA.perf(arrayOf<Any?>(compiledPreviewMessage), this, perfEntry, false, 15, arrayOf<Class<*>>(CharSequence::class.java), CharSequence::class.java)
        if (result.on) return result.result as CharSequence?

        if (!compiledPreviewMessage.isNullOrEmpty()) {
            var needPrefix: Boolean?
            val type = getType()
            // Whether to prefix comes from the hook, or else from the type's
            // previewMessage.needPrefix. It does not depend on which preview path is asking.
            if (ShPerfC.checkNotNull(DreContainerHelper.perfEntry) && ShPerfC.on(arrayOf<Any?>(type), DreContainerHelper, DreContainerHelper.perfEntry, false, 44, arrayOf<Class<*>>(Int::class.javaObjectType), Boolean::class.javaObjectType)) {
                needPrefix = ShPerfC.perf(arrayOf<Any?>(type), DreContainerHelper, DreContainerHelper.perfEntry, false, 44, arrayOf<Class<*>>(Int::class.javaObjectType), Boolean::class.javaObjectType) as Boolean?
            } else {
                // Starts as null so that a config failure caught below is treated like a missing
                // flag and adds no prefix.
                needPrefix = null
                try {
                    val dreConfig = DreContainerHelper.getConfig(type);
                    needPrefix = dreConfig?.previewMessage?.needPrefix;
                } catch (e: Throwable) {
                    ApmHelper.getInstance().reportException(e)
                }
            }
            // Only an explicit true adds the prefix; null and false both return the compiled text
            // unchanged. Example: needPrefix true with compiled "Hi" yields getPreviewTextPrefix()
            // followed by "Hi".
            return if (needPrefix == true) {
                "${getPreviewTextPrefix()}${compiledPreviewMessage}"
            } else {
                compiledPreviewMessage
            }
        }

        // Reached only when the compiled text is null or empty; customPreviewText is then used as
        // is, with no prefix.
        if (!customPreviewText.isNullOrEmpty()) {
            return customPreviewText
        }
        return null
    }

    /**
     * Compiles the type's previewMessage. showTextPrefix does not affect prefixing here; it is
     * only passed on to the superclass fallback.
     */
    private fun getDREPreviewText(showTextPrefix: Boolean? = false): CharSequence {
        perfEntry?.let {
            val result = ShPerfB.perf(arrayOf<Any?>(showTextPrefix), this, it, false, 4, arrayOf<Class<*>>(Boolean::class.javaObjectType), CharSequence::class.java)
            if (result[0] as Boolean) {
                return result[1] as CharSequence
            }
        }

        var compiledPrevMessage: CharSequence? = null
        if (ShPerfC.checkNotNull(DreContainerHelper.perfEntry) && ShPerfC.on(arrayOf(this), DreContainerHelper, DreContainerHelper.perfEntry, false, 32, arrayOf(ChatMessage::class.java), CharSequence::class.java)) {
            compiledPrevMessage = ShPerfC.perf(arrayOf(this), DreContainerHelper, DreContainerHelper.perfEntry, false, 32, arrayOf(ChatMessage::class.java), CharSequence::class.java) as CharSequence?
        } else {
            try {
                val dreConfig = DreContainerHelper.getConfig(getType())
                val compiledPreviewMessage = dreConfig?.previewMessage
                compiledPrevMessage = DreContainerHelper.compileMessage(this, compiledPreviewMessage)
            } catch (e: Throwable) {
                AppErrorLogger.logError(e, e)
            }
        }
        // Falls back to super.getPreviewText(showTextPrefix) when compiling produced nothing and
        // customPreviewText is empty too.
        return getPreviewTextWithPrefix(compiledPrevMessage) ?: return super.getPreviewText(showTextPrefix)
    }

    override fun getPreviewText(): CharSequence {
        val result = ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 12, arrayOf<Class<*>>(), CharSequence::class.java)
        if (result.on) {
            return result.result as CharSequence
        }

        // Uses the default showTextPrefix of false, which matters only if the superclass fallback
        // is reached.
        return getDREPreviewText()
    }

    override fun getPreviewText(showTextPrefix: Boolean?): CharSequence {
        perfEntry?.let {
            val result = ShPerfB.perf(arrayOf<Any?>(showTextPrefix), this, it, false, 13, arrayOf<Class<*>>(Boolean::class.javaObjectType), CharSequence::class.java)
            if (result[0] as Boolean) {
                return result[1] as CharSequence
            }
        }

        return getDREPreviewText(showTextPrefix)
    }

    override fun getPreviewTextPrefix(): String {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 14, emptyArray<Class<*>>(), String::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 14, emptyArray<Class<*>>(), String::class.java) as String

        // The label type picks the prefix: each pair of label constants below maps to one builder,
        // and any other type yields an empty string, so nothing visible is added.
        val type = chatLabelType
        val result = ShPerfA.perf(arrayOf<Any>(type, this), ChatLabelType, ChatLabelType.perfEntry, false, 3, arrayOf(Int::class.javaPrimitiveType!!, ChatMessage::class.java), String::class.java)
        return if (result.on) {
            result.result as String
        } else {
            when (type) {
                ChatLabelType.PREFIX_LABEL_TYPE, ChatLabelType.PREFIX_LABEL_TYPE_ALT -> {
                    ChatLabelPrefixBuilder(this).build()
                }
                ChatLabelType.TEXT_LABEL_TYPE, ChatLabelType.TEXT_LABEL_TYPE_ALT -> {
                    ChatLabelTextBuilder().build()
                }
                else -> {
                    ""
                }
            }
        }
    }

    override fun getTextToCopy(): String {
        val result = ShPerfA.perf(emptyArray<Any>(), this, perfEntry, false, 24, emptyArray<Class<*>>(), String::class.java)
        if (result.on) return result.result as String
        // Non-empty menu text is returned; null or empty defers to the superclass.
        val text = menuData?.getText()
        return if (!text.isNullOrEmpty()) {
            text
        } else {
            return super.getTextToCopy()
        }
    }

    override fun getLinkUrl(): String? {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 8, emptyArray<Class<*>>(), String::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 8, emptyArray<Class<*>>(), String::class.java) as String?
        val link = menuData?.getLink()
        return if (!link.isNullOrEmpty()) {
            link
        } else {
            return super.getLinkUrl()
        }
    }

    override fun getSearchPreviewText(): CharSequence {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 23, emptyArray<Class<*>>(), CharSequence::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 23, emptyArray<Class<*>>(), CharSequence::class.java) as CharSequence

        var compiledPrevMessage: CharSequence?
        val result = ShPerfA.perf(arrayOf<Any>(this), DreContainerHelper, DreContainerHelper.perfEntry, false, 36, arrayOf(ChatMessage::class.java), CharSequence::class.java)
        if (result.on) {
            compiledPrevMessage = result.result as CharSequence?
        } else {
            compiledPrevMessage = null
            try {
                val dreConfig = DreContainerHelper.getConfig(getType())
                // The search template falls back to the ordinary previewMessage when the config
                // has none. Compile failures are logged and treated as no text.
                val compiledPreviewMessage = dreConfig?.searchPreviewMessage ?: dreConfig?.previewMessage
                compiledPrevMessage = DreContainerHelper.compileMessage(this, compiledPreviewMessage)
            } catch (e: Throwable) {
                AppErrorLogger.logError(e, e)
            }
        }

        return getPreviewTextWithPrefix(compiledPrevMessage) ?: return super.getSearchPreviewText()
    }

    override fun isCustomTimestampPosition(): Boolean {
        // Fixed at true for every instance, regardless of type or config.
        return true
    }

    override fun getInAppNotiPreviewText(): CharSequence {
        perfEntry?.let {
            val result = ShPerfB.perf(emptyArray<Any>(), this, it, false, 7, emptyArray<Class<*>>(), CharSequence::class.java)
            if (result[0] as Boolean) {
                return result[1] as CharSequence
            }
        }

        var compiledPrevMessage: CharSequence?

        val innerPerfEntry = DreContainerHelper.perfEntry
        // DreContainerHelper's hook is queried only when it is set. A null result, or one
        // reporting unhandled, goes straight to the local compile.
        val result = if (innerPerfEntry != null) {
            ShPerfB.perf(arrayOf<Any>(this), DreContainerHelper, innerPerfEntry, false, 28, arrayOf<Class<*>>(ChatMessage::class.java), CharSequence::class.java)
        } else null

        if (result != null && result[0] as Boolean) {
            compiledPrevMessage = result[1] as CharSequence?
        } else {
            try {
                val dreConfig = DreContainerHelper.getConfig(getType())
                // Uses the in-app notification template if configured, otherwise the ordinary
                // preview template. A failure clears the text so the superclass fallback applies.
                val previewMessage = dreConfig?.inAppNotiPreviewMessage ?: dreConfig?.previewMessage
                compiledPrevMessage = DreContainerHelper.compileMessage(this, previewMessage)
            } catch (e: Throwable) {
                AppErrorLogger.logError(e, e)
                compiledPrevMessage = null
            }
        }

        return getPreviewTextWithPrefix(compiledPrevMessage) ?: return super.getInAppNotiPreviewText()
    }

    override fun isShowTail(): Boolean {

        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 29, emptyArray<Class<*>>(), Boolean::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 29, emptyArray<Class<*>>(), Boolean::class.java) as Boolean

        // Only the first message of a group can show a tail; every later message returns false.
        if (isFirstMessageInGroup) {
            val type = getType();
            var bubbleStyle: Int?;

            val result = ShPerfA.perf(arrayOf<Any?>(type), DreContainerHelper, DreContainerHelper.perfEntry, false, 9, arrayOf<Class<*>>(Int::class.javaObjectType), Int::class.javaObjectType)
            if (result.on) {
                bubbleStyle = result.result as Int?
            } else {
                // This lookup has no try block, unlike the preview paths, so an exception from
                // getConfig propagates to the caller.
                val dreConfig = DreContainerHelper.getConfig(type)
                bubbleStyle = dreConfig?.containerStyle?.bubbleStyle;
            }

            // The tail appears only when the configured bubble style is exactly 1; a missing
            // config or style gives false.
            return bubbleStyle != null && bubbleStyle == 1
        }

        return false
    }

    override fun getHintText(): String {

        val model = ShPerfA.perf(emptyArray<Any>(), this, perfEntry, false, 6, emptyArray<Class<*>>(), String::class.java)
        if (model.on) return model.result as String

        var hintText: String?
        val result = ShPerfA.perf(arrayOf<Any>(this), DreContainerHelper, DreContainerHelper.perfEntry, false, 24, arrayOf<Class<*>>(ChatMessage::class.java), String::class.java)
        if (result.on) {
            hintText = result.result as String?
        } else {
            hintText = null
            try {
                val dreConfig = DreContainerHelper.getConfig(getType())
                // Compiles the type's hintText template against this message. Errors are logged
                // and leave hintText null.
                hintText = DreContainerHelper.compileHintText(this, dreConfig?.hintText)
            } catch (e: Throwable) {
                AppErrorLogger.logError(e, e)
            }
        }
        // A null hint from the hook or the compile defers to the superclass.
        return hintText ?: super.getHintText()
    }

    override fun equals(other: Any?): Boolean {

        perfEntry?.let {
            val result = ShPerfB.perf(arrayOf<Any?>(other), this, it, false, 1, arrayOf(Any::class.java), Boolean::class.java)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }

        // After identity and type checks, equality needs both the superclass comparison and
        // matching reply flags.
        if (this === other) return true

        if (other !is ChatDREMessage) return false

        return super.equals(other) && dREEnableReply == other.dREEnableReply
    }

    override fun toString(): String {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any>(), this, perfEntry, false, 41, emptyArray<Class<*>>(), String::class.java)) return ShPerfC.perf(emptyArray<Any>(), this, perfEntry, false, 41, emptyArray<Class<*>>(), String::class.java) as String
        // With the hook unhandled, the text is exactly the superclass's; no DRE-specific fields
        // are added.
        return super.toString()
    }
}
