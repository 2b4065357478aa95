package com.dalveren.react.sdk.bridge.modules.base

import com.dalveren.react.sdk.util.GsonUtil
import com.facebook.react.bridge.Promise

/**
 * Settles a React Native promise with the JSON form of a result object.
 */
open class PromiseResolver<in T>(private val promise: Promise) {
    open fun resolve(data: T?) {
        promise.resolve(GsonUtil.GSON.toJson(data))
    }
}

/** A resolver that takes any result, for calls that name no result type. */
fun PromiseResolver(promise: Promise): PromiseResolver<Any?> = PromiseResolver<Any?>(promise)
