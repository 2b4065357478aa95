package com.dalveren.react.sdk.bridge.modules.app.event

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest

/** Joins React pages to the app's events (GAEventSubscriber). */
interface IEventSubscriberModuleProvider {
    fun subscribe(request: SubscribeEventsRequest?, resolver: PromiseResolver<Any?>)

    fun unsubscribe(request: SubscribeEventsRequest?, resolver: PromiseResolver<Any?>)
}
