package com.dalveren.app.dre.container

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.app.ui.chat.DREConfig
import com.dalveren.app.ui.chat.I18N
import com.dalveren.app.ui.home.native_home.MappingRules
import com.dalveren.leego.js.core.engine.jsc.JSCContext
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The chat's container of DRE messages: the DRE config of each message type (the remote value
 * CONFIG_KEY, a JSON array of configs), and the config's expressions run on the DRE engine's JS
 * context over the message's JSON (bound as `data`, and any extra values as `extra`).
 */
object DreContainerHelper {
    @JvmField
    var perfEntry: IAFz3z? = null

    const val CONFIG_KEY = "chat_dre_message_configs"

    private val gson = Gson()
    private var configSource: String? = null
    private var configs: Map<Int, DREConfig> = emptyMap()
    private val jsContext by lazy { JSCContext.create { it.run() } }

    /** The config of a message type that applies to this app version; null when the type has none. */
    @JvmStatic
    fun getConfig(type: Int): DREConfig? {
        val raw = ShopeeApplication.get()?.appComponent?.featureToggleManager()?.getValue(CONFIG_KEY)
        val byType = synchronized(this) {
            if (raw != configSource) {
                configs = if (raw.isNullOrEmpty()) emptyMap()
                else gson.fromJson(raw, Array<DREConfig>::class.java).filter { it.messageType != null }
                    .associateBy { it.messageType!! }
                configSource = raw
            }
            configs
        }
        val config = byType[type] ?: return null
        val version = config.appVersion ?: return config
        val app = appVersionCode()
        return if ((version.min == null || app >= version.min) && (version.max == null || app <= version.max)) config else null
    }

    /** The expression's value as text over the message JSON; null for no expression or no value. */
    @JvmStatic
    fun evaluateExpression(expression: String?, json: String?, extra: Map<String, Any?>?): String? {
        if (expression.isNullOrEmpty()) return null
        val data = if (json.isNullOrEmpty()) "null" else json
        val extraJson = if (extra == null) "null" else JSONObject(extra).toString()
        val value = synchronized(this) {
            jsContext.evaluateJavaScript("(function(data, extra) { return ($expression); })($data, $extraJson)", "dre-chat-expression")
        } ?: return null
        return if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()
    }

    /** The text of the message that the config's text gives. */
    @JvmStatic
    fun compileMessage(message: ChatMessage, text: I18N?): CharSequence? = evaluateExpression(text?.expression, message.chatMsgJson, null)

    @JvmStatic
    fun compileHintText(message: ChatMessage, text: I18N?): String? = compileMessage(message, text)?.toString()

    /** An image id or address as an address on the app's image host; null for none. */
    @JvmStatic
    fun resolveImageUrl(url: String?): String? = if (url.isNullOrEmpty()) null else MappingRules.buildImageUrl(url)

    private fun appVersionCode(): Long {
        val app = ShopeeApplication.get() ?: return 0L
        return app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
    }
}
