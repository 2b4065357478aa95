/*
 * Holds the parameters of a chat search request, with Gson mapping the annotated properties to
 * snake_case JSON keys and using the plain property names for keyword and limit. Its toString,
 * equals and hashCode each first consult an optional hook through perfEntry. They use the hook's
 * answer instead of the field-based logic when the hook reports itself active.
 */
package com.dalveren.app.network.http.data

import com.appsflyer.internal.interfaces.IAFz3z
import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

data class ChatSearchRequest(
    @SerializedName("conversation_id")
    val conversationId: String?,
    val keyword: String?,
    val limit: Int?,
    val offset: String? = null,
    @SerializedName("biz_ids")
    val bizIdList: List<Int>? = null,
    @SerializedName("biz_conv_info_option")
    val bizConvInfoOption: BizConvInfoOption?
) {
    override fun toString(): String {
        // The hook is called here even when perfEntry is null, and its result replaces the
        // generated text only when perf.on is set.
        val perf = ShPerfA.perf(emptyArray(), this, perfEntry, false, 18, emptyArray(), String::class.java)
        return if (perf.on) {
            perf.result as String
        } else {
            "ChatSearchRequest(conversationId=$conversationId, keyword=$keyword, limit=$limit, offset=$offset, bizIdList=$bizIdList, bizConvInfoOption=$bizConvInfoOption)"
        }
    }

    override fun equals(other: Any?): Boolean {
        val r2 = if (perfEntry != null) {
            ShPerfB.perf(arrayOf(other), this, perfEntry, false, 10, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        } else {
            null
        }
        // r2 is a two-slot array: slot 0 says whether the hook handled the call and slot 1 holds
        // its answer. A null r2 means no hook is installed, so the field comparison runs.
        return if (r2 != null && r2[0] as Boolean) {
            r2[1] as Boolean
        } else {
            when {
                this === other -> true
                other !is ChatSearchRequest -> false
                else -> {
                    when {
                        conversationId != other.conversationId -> false
                        keyword != other.keyword -> false
                        limit != other.limit -> false
                        offset != other.offset -> false
                        bizIdList != other.bizIdList -> false
                        bizConvInfoOption != other.bizConvInfoOption -> false
                        else -> true
                    }
                }
            }
        }
    }

    override fun hashCode(): Int {
        return if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray(), this, perfEntry, false, 17, emptyArray(), Int::class.javaPrimitiveType)) {
            ShPerfC.perf(emptyArray(), this, perfEntry, false, 17, emptyArray(), Int::class.javaPrimitiveType) as Int
        } else {
            // Each null field hashes to 0, so a request with every field null hashes to 0. The
            // nested option has mutable fields, so changing it after this request is stored in a
            // hash-based collection changes this value.
            var result = conversationId.hashCode()
            result = 31 * result + keyword.hashCode()
            result = 31 * result + limit.hashCode()
            result = 31 * result + offset.hashCode()
            result = 31 * result + bizIdList.hashCode()
            31 * result + bizConvInfoOption.hashCode()
        }
    }

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
