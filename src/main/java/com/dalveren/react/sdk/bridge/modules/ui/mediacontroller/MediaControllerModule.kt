/*
 * Exposes media picking and editing to React Native JavaScript as promise-returning methods and
 * delegates each one to a MediaControllerHelper. Every delegated call follows the same path: hop
 * to the UI thread, wrap the raw Promise in a PromiseResolver, check that the react tag matches
 * and that an activity and helper exist, decode the JSON with Gson, then hand off to the helper.
 * Any exception during decoding or the helper call resolves the promise with a DataResponse error
 * instead of rejecting it. Activity results are forwarded to the same helper, which completes
 * flows it started earlier.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.content.Intent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageResponse
import com.dalveren.react.sdk.util.GsonUtil

/**
 * The annotation and getName both use NAME, so JavaScript looks the module up under that single
 * string.
 */
@ReactModule(name = MediaControllerModule.NAME)
abstract class MediaControllerModule(context: ReactApplicationContext) :
    ReactBaseActivityResultModule<MediaControllerHelper>(context) {

    override fun getName(): String {
        return MediaControllerModule.NAME
    }

    @ReactMethod
    fun getImage(reactTag: Int, json: String, _promise: Promise) {
        // Work is posted to the main thread because helpers receive an Activity and may start
        // other activities or touch views, which React methods invoked off the main thread cannot
        // do directly.
        UiThreadUtil.runOnUiThread {
            val promise =
                PromiseResolver<DataResponse<GetImageResponse>>(
                    _promise
                )
            // If the tag does not match, or no activity or helper is present, nothing below runs
            // and the promise is never settled, so the JavaScript side keeps waiting.
            val matchingReactTag = isMatchingReactTag(reactTag)
            val activity = currentActivity
            // Copying the property into a local lets the null check smart-cast it and guards
            // against it changing between the check and the call.
            val helper = helper
            if (matchingReactTag && activity != null && helper != null) {
                try {
                    val request = GsonUtil.GSON.fromJson(json, GetImageRequest::class.java)
                    // Gson returns null for input such as the literal null, in which case the
                    // helper is skipped and the promise is left unresolved.
                    if (request != null) {
                        helper.getImage(activity, request, promise)
                    }
                } catch (e: Exception) {
                    // Errors resolve rather than reject, so JavaScript receives a DataResponse
                    // carrying the message; a null exception message becomes an empty string.
                    promise.resolve(DataResponse.error(e.message ?: ""))
                }
            }
        }
    }

    @ReactMethod
    fun getRecentImage(reactTag: Int, json: String, _promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promise =
                PromiseResolver<DataResponse<GetRecentImageResponse>>(
                    _promise
                )
            val matchingReactTag = isMatchingReactTag(reactTag)
            val activity = currentActivity
            val helper = helper
            if (matchingReactTag && activity != null && helper != null) {
                try {
                    val request = GsonUtil.GSON.fromJson(json, GetRecentImageRequest::class.java)
                    if (request != null) {
                        helper.getRecentImage(activity, request, promise)
                    }
                } catch (e: Exception) {
                    promise.resolve(DataResponse.error(e.message ?: ""))
                }
            }
        }
    }

    @ReactMethod
    fun resizeImage(reactTag: Int, json: String, _promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promise = PromiseResolver<DataResponse<ResizeImageResponse>>(_promise)
            val matchingReactTag = isMatchingReactTag(reactTag)
            val activity = currentActivity
            val helper = helper
            if (matchingReactTag && activity != null && helper != null) {
                try {
                    val request = GsonUtil.GSON.fromJson(json, ResizeImageRequest::class.java)
                    if (request != null) {
                        helper.resizeImage(activity, request, promise)
                    }
                } catch (e: Exception) {
                    promise.resolve(DataResponse.error(e.message ?: ""))
                }
            }
        }
    }

    @ReactMethod
    fun compressLocalImageToFileSize(json: String, _promise: Promise) {
        _promise.resolve("Not implemented!")
    }

    @ReactMethod
    fun cropImage(reactTag: Int, json: String, _promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promise = PromiseResolver<DataResponse<CropImageResponse>>(_promise)
            val matchingReactTag = isMatchingReactTag(reactTag)
            val activity = currentActivity
            val helper = helper
            if (matchingReactTag && activity != null && helper != null) {
                try {
                    val request = GsonUtil.GSON.fromJson(json, CropImageRequest::class.java)
                    if (request != null) {
                        helper.cropImage(activity, request, promise)
                    }
                } catch (e: Exception) {
                    promise.resolve(DataResponse.error(e.message ?: ""))
                }
            }
        }
    }

    @ReactMethod
    fun getVideo(reactTag: Int, json: String, _promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promise =
                PromiseResolver<DataResponse<GetVideoResponse>>(
                    _promise
                )
            val matchingReactTag = isMatchingReactTag(reactTag)
            val activity = currentActivity
            val helper = helper
            if (matchingReactTag && activity != null && helper != null) {
                try {
                    val request = GsonUtil.GSON.fromJson(json, GetVideoRequest::class.java)
                    if (request != null) {
                        helper.getVideo(activity, request, promise)
                    }
                } catch (e: Exception) {
                    promise.resolve(DataResponse.error(e.message ?: ""))
                }
            }
        }
    }

    @ReactMethod
    fun editImage(reactTag: Int, json: String, _promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val promise = PromiseResolver<DataResponse<EditImageResponse>>(_promise)
            val matchingReactTag = isMatchingReactTag(reactTag)
            val activity = currentActivity
            val helper = helper
            if (matchingReactTag && activity != null && helper != null) {
                try {
                    val request = GsonUtil.GSON.fromJson(json, EditImageRequest::class.java)
                    if (request != null) {
                        helper.editImage(activity, request, promise)
                    }
                } catch (e: Exception) {
                    promise.resolve(DataResponse.error(e.message ?: ""))
                }
            }
        }
    }

    /**
     * This runs directly on the calling thread without a UI-thread hop, and currentActivity may be
     * null here, which is why the helper's activity parameter is nullable; with no helper the
     * result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val helper = helper
        if (helper != null) {
            helper.onActivityResult(currentActivity, requestCode, resultCode, intent)
        }
    }

    /**
     * New intents are ignored; this module completes flows only through onActivityResult.
     */
    override fun onNewIntent(intent: Intent?) {}

    companion object {
        /**
         * Must match the name the JavaScript side uses to access the native module.
         */
        const val NAME = "GAMediaController"
    }

}
