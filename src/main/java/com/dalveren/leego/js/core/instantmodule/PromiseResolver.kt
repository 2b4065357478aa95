package com.dalveren.leego.js.core.instantmodule

import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.google.gson.Gson

/** Settles a DRE promise with T as JSON text, the form DRE JS reads; a null promise drops it. */
class PromiseResolver<T>(private val promise: DREPromise?) {

    fun resolve(data: T) {
        promise?.resolve(GSON.toJson(data))
    }

    fun reject(error: Throwable) {
        promise?.reject(error)
    }

    companion object {
        private val GSON = Gson()
    }
}

/** A resolver that takes any result, for calls that name no result type. */
fun PromiseResolver(promise: DREPromise?): PromiseResolver<Any?> = PromiseResolver<Any?>(promise)
