/*
 * Exposes subscribe and unsubscribe to JavaScript. Each call parses a JSON string into a
 * SubscribeEventsRequest and passes it to the injected provider, together with the promise wrapped
 * in a PromiseResolver. From there the provider decides how and when the promise is settled. A
 * failure in either step resolves the promise with a serialized error DataResponse instead of
 * rejecting it.
 */
package com.dalveren.react.sdk.bridge.modules.app.event

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.devalert.library.DevConfig
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = EventSubscriberModule.NAME)
class EventSubscriberModule(context: ReactApplicationContext, private val implementation: IEventSubscriberModuleProvider) :
    ReactContextBaseJavaModule(context) {

    override fun getName(): String = NAME

    @ReactMethod
    fun subscribe(json: String, promise: Promise) {
        // Any exception from JSON parsing or from the provider is caught, logged under NAME and
        // answered as a DataResponse error, so a malformed payload never propagates out of this
        // bridge call.
        try {
            val data = GsonUtil.GSON.fromJson(json, SubscribeEventsRequest::class.java)
            implementation.subscribe(data, PromiseResolver(promise))
        } catch (e: Exception) {
            DevConfig.logError(NAME, e)
            // The promise is resolved, not rejected, so JS callers read failure from the response
            // body the same way as success.
            promise.resolve(DataResponse.error(e.toString()).toJson())
        }
    }

    @ReactMethod
    fun unsubscribe(json: String, promise: Promise) {
        // This has the same parse and error path as subscribe, with the same request type, so one
        // payload shape serves both directions.
        try {
            val data = GsonUtil.GSON.fromJson(json, SubscribeEventsRequest::class.java)
            implementation.unsubscribe(data, PromiseResolver(promise))
        } catch (e: Exception) {
            DevConfig.logError(NAME, e)
            promise.resolve(DataResponse.error(e.toString()).toJson())
        }
    }

    companion object {
        /**
         * JS looks the module up by this name, and it also tags every logged error.
         */
        const val NAME = "GAEventSubscriber"
    }
}
