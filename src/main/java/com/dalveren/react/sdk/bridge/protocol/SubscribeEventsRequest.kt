package com.dalveren.react.sdk.bridge.protocol

/** The app events (EventCenter names) that a React page subscribes to or leaves. */
class SubscribeEventsRequest(val events: List<String>?)
