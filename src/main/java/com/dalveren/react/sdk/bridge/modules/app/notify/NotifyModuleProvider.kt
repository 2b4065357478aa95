/*
 * Turns bridge app events into in-process broadcasts. Only "notifyPageDidMount" is handled: its
 * JSON becomes a PageDidMountMessage, and a local broadcast with action PAGE_DID_MOUNT carries the
 * React tag. Any other event name is silently ignored.
 */
package com.dalveren.react.sdk.bridge.modules.app.notify

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.protocol.PageDidMountMessage
import com.dalveren.react.sdk.util.GsonUtil

class NotifyModuleProvider(context: Context) : INotifyModuleProvider {
    /**
     * Keeping the application context means this provider never holds on to an activity.
     */
    private val appContext: Context = context.applicationContext

    override fun notifyAppEvent(eventName: String, json: JsonObject) {
        when (eventName) {
            "notifyPageDidMount" -> {
                val message: PageDidMountMessage? = GsonUtil.GSON.fromJson(json, PageDidMountMessage::class.java)
                // A null message or a null tag is sent as -1, so receivers always find an int
                // extra under EXTRA_REACT_TAG.
                val messageReactTag = message?.reactTag ?: -1
                val intent = Intent(ACTION_PAGE_DID_MOUNT)
                intent.putExtra(EXTRA_REACT_TAG, messageReactTag)
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
            }
        }
    }

    companion object {
        /**
         * Receivers must register for this exact action and read the extra key below.
         */
        const val ACTION_PAGE_DID_MOUNT = "PAGE_DID_MOUNT"
        const val EXTRA_REACT_TAG = "EXTRA_REACT_TAG"
    }
}
