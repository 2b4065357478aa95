/*
 * Pairs a payload with the chat parameters it belongs to, so listeners can test whether the event
 * matches given parameters, unless a hook overrides that test.
 */
package com.dalveren.app.data.viewmodel.chat.event

import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.perf.ShPerfA
import com.dalveren.plugins.chatinterface.chatparams.a

class ChatEventData<T>(val data: T, val chatParams: a) {

    fun isMatchWithParam(chatParams: a): Boolean {
        // A registered perf patch may supply the result instead.
        val model: AFz2aModel = ShPerfA.perf(
            arrayOf<Any>(chatParams), this, perfEntry, false, 3,
            arrayOf<Class<*>>(a::class.java), java.lang.Boolean.TYPE
        )
        if (model.on) {
            return model.result as Boolean
        }
        // Without an override, matching is equality of the stored and given parameters.
        return this.chatParams == chatParams
    }

    companion object {
        /**
         * Starts null and is passed with each match call.
         */
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
