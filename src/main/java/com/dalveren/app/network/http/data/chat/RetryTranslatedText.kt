/*
 * Holds one translation result that Gson fills from the JSON keys text, language, source and
 * source_language, with every field nullable and null by default. Its toString, equals and
 * hashCode first pass perfEntry to ShPerfA or ShPerfC and return that answer when it reports on.
 * Otherwise they print, compare or hash all four fields in declaration order.
 */
package com.dalveren.app.network.http.data.chat

import com.appsflyer.internal.interfaces.IAFz3z
import com.google.gson.annotations.SerializedName
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfC

data class RetryTranslatedText(
    @SerializedName("text") val text: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("source_language") val sourceLang: String? = null
) {
    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
    public override fun toString(): String {
        // No arguments are passed here; when on.on is true, on.result is cast to String and
        // returned in place of the built text.
        val on = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 15, arrayOf<Class<*>>(), String::class.java)
        if (on.on) {
            return on.result as String
        }
        // Null fields print as the word null, e.g. RetryTranslatedText(text=hi, language=en,
        // source=null, sourceLang=null).
        return "RetryTranslatedText(text=" + this.text + ", language=" + this.language + ", source=" + this.source + ", sourceLang=" + this.sourceLang + ')'
    }

    public override fun equals(other: Any?): Boolean {
        val on = ShPerfA.perf(arrayOf(other), this, perfEntry, false, 9, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (on.on) {
            return on.result as Boolean
        }
        if (this === other) {
            return true
        }
        // The is check also returns false for a null argument.
        if (other !is RetryTranslatedText) {
            return false
        }
        // != on nullable strings calls equals, so two nulls count as equal and a null never
        // matches a non-null value.
        if (this.text != other.text) {
            return false
        }
        if (this.language != other.language) {
            return false
        }
        if (this.source != other.source) {
            return false
        }
        if (this.sourceLang != other.sourceLang) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Unlike toString and equals, this override checks perfEntry for null first and then calls
        // ShPerfC twice: once to ask whether it is on, once for the Int result.
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 14, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 14, arrayOf<Class<*>>(), Int::class.javaPrimitiveType) as Int
            }
        }

        // Null fields add 0, so all-null gives 0; text "a" (hash 97) with the rest null gives
        // 97*31*31*31 = 2889727, and equal objects get equal hashes because the same four fields
        // are used.
        var result: Int = if (this.text == null) 0 else this.text.hashCode();
        result = result * 31 + (if (this.language == null) 0 else this.language.hashCode());
        result = result * 31 + (if (this.source == null) 0 else this.source.hashCode());
        return result * 31 + (if (this.sourceLang == null) 0 else this.sourceLang.hashCode());
    }
}
