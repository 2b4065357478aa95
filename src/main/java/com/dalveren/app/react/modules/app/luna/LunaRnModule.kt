/*
 * Lets JavaScript read values through LunaHelper off the calling thread. getValue parses its key
 * argument as a JSON object with the shared Gson instance and resolves a success DataResponse with
 * LunaHelper's values. A null or empty key, or any exception while parsing or reading, falls
 * through to a bare error response. executeBg chooses the thread: the ThreadPoolHelper handler
 * when that helper is enabled and ready, otherwise BackgroundExecutor.
 */
package com.dalveren.app.react.modules.app.luna

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.android.appkit.logging.AppLogger
import com.google.gson.JsonObject
import com.dalveren.app.asm.anr.threadpool.ThreadPoolHelper
import com.dalveren.app.asm.anr.threadpool.AnrTasks
import com.dalveren.app.util.luna.LunaHelper
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.util.GsonUtil
import org.androidannotations.api.BackgroundExecutor

@ReactModule(name = LunaRnModule.NAME)
class LunaRnModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun getValue(key: String?, promise: Promise) {
        val resolver = PromiseResolver<DataResponse<*>>(promise)
        executeBg(Runnable {
            if (!key.isNullOrEmpty()) {
                try {
                    val getValueParamType = GsonUtil.GSON.fromJson(key, JsonObject::class.java)
                    resolver.resolve(DataResponse.success(LunaHelper.getValues(getValueParamType)))
                    // Returning here keeps the trailing error resolve from also running, so each
                    // call resolves the promise once.
                    return@Runnable
                } catch (e: Exception) {
                    AppLogger.d(e)
                }
            }
            resolver.resolve(DataResponse.error())
        })
    }

    companion object {
        const val NAME = "GALunaManager"

        @JvmStatic
        fun executeBg(runnable: Runnable) {
            // Both checks must pass before the handler is touched; if either fails, the runnable
            // goes straight to BackgroundExecutor.
            if (ThreadPoolHelper.isEnabled() && ThreadPoolHelper.isHandlerReady()) {
                try {
                    // Only this path wraps the task in AnrTasks.WrappedRunnable; both fallback
                    // paths run the bare runnable.
                    ThreadPoolHelper.handler.post(
                            AnrTasks.WrappedRunnable(runnable))
                    ThreadPoolHelper.handlerThread
                } catch (e: Throwable) {
                    e.message
                    ThreadPoolHelper.handlerThread
                    // If posting to the handler throws, the same runnable is handed to
                    // BackgroundExecutor, so the task still gets scheduled instead of being
                    // dropped.
                    BackgroundExecutor.execute(runnable)
                }
            } else {
                BackgroundExecutor.execute(runnable)
            }
        }
    }
}
