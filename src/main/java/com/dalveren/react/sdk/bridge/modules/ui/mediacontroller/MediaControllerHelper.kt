/*
 * Declares the operations a concrete media helper must implement to serve image and video requests
 * coming from the JavaScript bridge. MediaControllerModule decodes each request from JSON and
 * calls the matching method on the UI thread, passing the current Activity and a PromiseResolver.
 * The implementation owns settling that resolver on success; the module resolves it itself only
 * when decoding or the call throws. Flows that hand off to another activity finish later through
 * onActivityResult, which the module forwards with whatever activity is current at that moment.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.app.Activity
import android.content.Intent

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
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

import java.lang.reflect.InvocationTargetException

/**
 * Subclasses are obtained through the ReactBaseModuleHelper base, which MediaControllerModule
 * reaches via its helper property.
 */
abstract class MediaControllerHelper : ReactBaseModuleHelper() {

    /**
     * The module never resolves the resolver after a successful call, so the implementation must
     * resolve it or the JavaScript promise stays pending.
     */
    abstract fun getImage(
        activity: Activity,
        request: GetImageRequest,
        resolver: PromiseResolver<DataResponse<GetImageResponse>>
    )

    abstract fun getRecentImage(
        activity: Activity,
        request: GetRecentImageRequest,
        resolver: PromiseResolver<DataResponse<GetRecentImageResponse>>
    )

    /**
     * Unlike cropImage, getVideo and editImage, this declares no reflection exceptions, though the
     * module's catch handles any Exception alike.
     */
    abstract fun resizeImage(
        activity: Activity,
        request: ResizeImageRequest,
        resolver: PromiseResolver<DataResponse<ResizeImageResponse>>
    )

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    abstract fun cropImage(
        activity: Activity,
        request: CropImageRequest,
        resolver: PromiseResolver<DataResponse<CropImageResponse>>
    )

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    abstract fun getVideo(
        activity: Activity,
        request: GetVideoRequest,
        resolver: PromiseResolver<DataResponse<GetVideoResponse>>
    )

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    abstract fun editImage(
        activity: Activity,
        request: EditImageRequest,
        resolver: PromiseResolver<DataResponse<EditImageResponse>>
    )

    /**
     * Attention: [activity] can be null!!
     */
    abstract fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    )
}
