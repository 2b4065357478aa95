/*
 * Holds ten nullable chat-message display settings and writes out by hand the members a Kotlin
 * data class would generate: destructuring components, copy, toString, equals and hashCode. Of
 * these, copy, toString, equals and hashCode each ask the shared static perfEntry hook first, and
 * fall back to field-by-field logic only when the hook does not take over. ShPerfA returns a model
 * with on and result, while ShPerfB returns an array whose element 0 flags handling and element 1
 * holds the value. Because perfEntry is static, setting it changes the behaviour of every
 * instance.
 */
package com.dalveren.app.ui.chat

import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB

/**
 * All ten properties are nullable and have no defaults, so every caller passes all ten values.
 */
class DREConfig(
    val appVersion: AppVersion?,
    val containerStyle: ContainerStyle?,
    val hintText: I18N?,
    val menuItems: MenuItems?,
    val quoteMessage: QuoteMessage?,
    val messageType: Int?,
    val previewMessage: I18N?,
    val searchPreviewMessage: I18N?,
    val inAppNotiPreviewMessage: I18N?,
    val needCustomJson: Boolean?
) {

    /**
     * The componentN order follows the constructor order, so `val (a, b) = config` binds
     * appVersion and containerStyle, and reordering either one breaks destructuring callers.
     */
    operator fun component1(): AppVersion? = appVersion

    operator fun component2(): ContainerStyle? = containerStyle

    operator fun component3(): I18N? = hintText

    operator fun component4(): MenuItems? = menuItems

    operator fun component5(): QuoteMessage? = quoteMessage

    operator fun component6(): Int? = messageType

    operator fun component7(): I18N? = previewMessage

    operator fun component8(): I18N? = searchPreviewMessage

    operator fun component9(): I18N? = inAppNotiPreviewMessage

    operator fun component10(): Boolean? = needCustomJson

    /**
     * Each default reads the current value, so copy(hintText = x) changes only the hint text.
     * ShPerfA is called here without the null check on perfEntry that toString and equals use.
     */
    fun copy(
        appVersion: AppVersion? = this.appVersion,
        containerStyle: ContainerStyle? = this.containerStyle,
        hintText: I18N? = this.hintText,
        menuItems: MenuItems? = this.menuItems,
        quoteMessage: QuoteMessage? = this.quoteMessage,
        messageType: Int? = this.messageType,
        previewMessage: I18N? = this.previewMessage,
        searchPreviewMessage: I18N? = this.searchPreviewMessage,
        inAppNotiPreviewMessage: I18N? = this.inAppNotiPreviewMessage,
        needCustomJson: Boolean? = this.needCustomJson
    ): DREConfig {
        // Perf hook: may supply the result instead of the body below
        val model: AFz2aModel = ShPerfA.perf(
            arrayOf<Any?>(appVersion, containerStyle, hintText, menuItems, quoteMessage, messageType,
                previewMessage, searchPreviewMessage, inAppNotiPreviewMessage, needCustomJson),
            this, perfEntry, false, 12,
            arrayOf<Class<*>>(AppVersion::class.java, ContainerStyle::class.java, I18N::class.java,
                MenuItems::class.java, QuoteMessage::class.java, Int::class.javaObjectType, I18N::class.java,
                I18N::class.java, I18N::class.java, Boolean::class.javaObjectType),
            DREConfig::class.java
        )
        // When the model reports on, its result is returned in place of a new instance built from
        // the arguments.
        if (model.on) {
            return model.result as DREConfig
        }
        return DREConfig(appVersion, containerStyle, hintText, menuItems, quoteMessage, messageType,
            previewMessage, searchPreviewMessage, inAppNotiPreviewMessage, needCustomJson)
    }

    override fun toString(): String {
        val entry = perfEntry
        if (entry != null) {
            val os = ShPerfB.perf(arrayOf<Any?>(), this, entry, false, 25, arrayOf<Class<*>>(), String::class.java)
            // Element 0 says whether the hook handled the call, and element 1 carries the string
            // to return.
            if (os[0] as Boolean) {
                return os[1] as String
            }
        }
        return "DREConfig(appVersion=$appVersion, containerStyle=$containerStyle, hintText=$hintText, " +
            "menuItems=$menuItems, quoteMessage=$quoteMessage, messageType=$messageType, " +
            "previewMessage=$previewMessage, searchPreviewMessage=$searchPreviewMessage, " +
            "inAppNotiPreviewMessage=$inAppNotiPreviewMessage, needCustomJson=$needCustomJson)"
    }

    override fun equals(other: Any?): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val os = ShPerfB.perf(arrayOf<Any?>(other), this, entry, false, 13, arrayOf<Class<*>>(Any::class.java),
                Boolean::class.java)
            if (os[0] as Boolean) {
                return os[1] as Boolean
            }
        }
        // After the identity shortcut, the `!is` check also rejects null, because `null !is
        // DREConfig` is true.
        if (this === other) return true
        if (other !is DREConfig) return false
        // `!=` on nullable values is null-safe equality, so two null fields count as equal here.
        if (appVersion != other.appVersion) return false
        if (containerStyle != other.containerStyle) return false
        if (hintText != other.hintText) return false
        if (menuItems != other.menuItems) return false
        if (quoteMessage != other.quoteMessage) return false
        if (messageType != other.messageType) return false
        if (previewMessage != other.previewMessage) return false
        if (searchPreviewMessage != other.searchPreviewMessage) return false
        if (inAppNotiPreviewMessage != other.inAppNotiPreviewMessage) return false
        if (needCustomJson != other.needCustomJson) return false
        return true
    }

    /**
     * Has to cover the same ten fields as equals, so that equal configs hash alike.
     */
    override fun hashCode(): Int {
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 24, arrayOf<Class<*>>(),
            Int::class.java)
        if (model.on) {
            return model.result as Int
        }
        // A null field adds 0 and each step multiplies by 31 with silent Int overflow. With every
        // field null except needCustomJson = true, whose hashCode is 1231, result stays 0 through
        // nine steps and ends at 1231.
        var result = appVersion?.hashCode() ?: 0
        result = result * 31 + (containerStyle?.hashCode() ?: 0)
        result = result * 31 + (hintText?.hashCode() ?: 0)
        result = result * 31 + (menuItems?.hashCode() ?: 0)
        result = result * 31 + (quoteMessage?.hashCode() ?: 0)
        result = result * 31 + (messageType?.hashCode() ?: 0)
        result = result * 31 + (previewMessage?.hashCode() ?: 0)
        result = result * 31 + (searchPreviewMessage?.hashCode() ?: 0)
        result = result * 31 + (inAppNotiPreviewMessage?.hashCode() ?: 0)
        result = result * 31 + (needCustomJson?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
