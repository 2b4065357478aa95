/*
 * Lets JavaScript ask for one chat conversation to be preloaded, keyed by the other user's ID. The
 * userID is parsed from a JSON string on the calling thread. The work then moves to
 * BackgroundExecutor to look up the chat and, if the request falls inside the configured sample
 * rate, to run ChatPreloader for that chat. Every outcome resolves the promise with a
 * DataResponse.
 */
package com.dalveren.app.react.modules.app.chat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.android.appkit.logging.AppLogger
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.ui.chat.preload.ChatPreloadManager
import com.dalveren.app.ui.chat.preload.ChatPreloader
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import org.androidannotations.api.BackgroundExecutor
import org.json.JSONObject

@ReactModule(name = ChatModule.NAME)
class ChatModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "GAChat"

        /**
         * Every preload task is queued under this one serial ID, so BackgroundExecutor runs them
         * one after another rather than in parallel.
         */
        private const val SERIAL_ID = "chat_module"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun preloadConversation(jsonParams: String, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<*>>(promise)
        val userId: Long
        try {
            // A missing key or text that is not a valid Long, such as "12a", lands in the catch
            // and resolves an error before any background work starts.
            userId = JSONObject(jsonParams).getString("userID").toLong()
        } catch (e: Throwable) {
            AppLogger.d(e)
            resolver.resolve(DataResponse.error("Missing userID in params"))
            return
        }
        BackgroundExecutor.execute({
            val chatId: Long
            try {
                // A null result from getChatByUserId makes the !! throw, so an unknown user and a
                // store failure both resolve the same not-found error.
                chatId = ShopeeApplication.get().component.chatStore().getChatByUserId(userId)?.chatId!!
            } catch (e: Throwable) {
                AppLogger.d(e)
                resolver.resolve(DataResponse.error("Not found chat with user id: $userId"))
                return@execute
            }
            // sample rate is a percentage, clamped to 0..100
            var sampleRate = ChatPreloadManager.config.sampleRate
            if (sampleRate < 0) {
                sampleRate = 0
            } else if (sampleRate > 100) {
                sampleRate = 100
            }
            // The 0 and 100 cases skip the clock; otherwise the milliseconds mod 101 give 0..100,
            // with 0 raised to 1. For example, with sampleRate 30 and a remainder of 57, 57 <= 30
            // is false, so the request is not sampled.
            val isSampled = sampleRate != 0 &&
                (sampleRate == 100 || maxOf(System.currentTimeMillis() % 101, 1L) <= sampleRate)
            if (isSampled) {
                // A false return is reported with a single error text covering both empty data and
                // an API failure.
                if (ChatPreloader.preloadConversations(listOf(chatId))) {
                    resolver.resolve(DataResponse.success())
                } else {
                    resolver.resolve(DataResponse.error("No data to preload or API error"))
                }
            } else {
                resolver.resolve(DataResponse.error("Can not preload message due to sample rate"))
            }
        }, null, SERIAL_ID)
    }
}
