/*
 * Builds the PhotoProxyActivity intent for the PHOTO_PROXY route. The params are parsed into
 * PhotoProxyRouteParam through paramType, and each non-null field is copied onto the activity's
 * intent builder, so absent fields keep the builder's own defaults. Numeric fields are narrowed
 * with toInt. The nested frame and camera info objects are rebuilt as the app's own PhotoFrameInfo
 * and IcCamera3Info types.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dalveren.app.biz.shopeecommonbiz.ui.photo.PhotoProxyActivity
import com.dalveren.app.commonbiz.baseutils.data.viewmodel.camera.IcCamera3Info
import com.dalveren.app.data.viewmodel.camera.PhotoFrameInfo
import com.dalveren.commonbase.apprl.routes.shared.PhotoProxyRouteParam
import com.dalveren.navigator.json.RouteParamParser
import com.dalveren.navigator.routing.Route
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath
import java.lang.reflect.Type

class PhotoProxyRoute : Route() {
    override fun getActivity(): Class<PhotoProxyActivity> = PhotoProxyActivity::class.java

    override fun getLaunchIntent(activity: Activity, targetRoute: RouteInfo, params: JsonObject?, hasReactNative: Boolean): Intent? {
        // When parsing gives null, the route returns null and no intent is built.
        val real = RouteParamParser.parseTyped(paramType, params) as PhotoProxyRouteParam? ?: return null
        val builder = PhotoProxyActivity.intent(activity)
        real.useCamera?.let { builder.useCamera(it) }
        real.showPreview?.let { builder.showPreview(it) }
        real.cameraMode?.let { builder.cameraMode(it.toInt()) }
        real.applyCrop?.let { builder.applyCrop(it) }
        real.fromAlbum?.let { builder.fromAlbum(it) }
        real.galleryMode?.let { builder.galleryMode(it.toInt()) }
        real.fromInstagram?.let { builder.fromInstagram(it) }
        real.cropCamera?.let { builder.cropCamera(it) }
        real.ratioWidth?.let { builder.ratioWidth(it.toInt()) }
        real.ratioHeight?.let { builder.ratioHeight(it.toInt()) }
        real.maxImageCount?.let { builder.maxImageCount(it.toInt()) }
        real.maxVideoCount?.let { builder.maxVideoCount(it.toInt()) }
        real.uri?.let { builder.uri(it) }
        real.allowSpacing?.let { builder.allowSpacing(it) }
        real.allowEdit?.let { builder.allowEdit(it) }
        real.harborActivity?.let { builder.harborActivity(it.toInt()) }
        real.resourceId?.let { builder.resourceId(it.toInt()) }
        real.fullscreen?.let { builder.fullscreen(it) }
        real.filterCode?.let { builder.filterCode(it) }
        // Only frameId and frameUrl are carried into PhotoFrameInfo.
        real.photoFrameInfo?.let {
            builder.photoFrameInfo(PhotoFrameInfo(it.frameId, it.frameUrl))
        }
        real.preferMinImageSize?.let { builder.preferMinImageSize(it.toInt()) }
        real.disableGallerySelection?.let { builder.disableGallerySelection(it) }
        // Missing trackingParams give an IcCamera3Info with null tracking params; otherwise page
        // and section are copied.
        real.icCamera3Info?.let {
            builder.icCamera3Info(
                IcCamera3Info(
                    it.type,
                    it.trackingParams?.let { trackingParams ->
                        IcCamera3Info.TrackingParams(
                            trackingParams.page,
                            trackingParams.section,
                        )
                    },
                ),
            )
        }

        // The builder turns the collected options into the launch intent.
        return builder.get()
    }

    override fun getPath(): RoutePath = NamedRoutePath("PHOTO_PROXY")

    companion object {
        // The TypeToken keeps the full parameter type for the parser; it is created once and
        // shared by all instances.
        val paramType: Type =
            object : TypeToken<PhotoProxyRouteParam>() {}.type
    }
}
