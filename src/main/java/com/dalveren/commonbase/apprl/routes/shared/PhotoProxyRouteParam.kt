package com.dalveren.commonbase.apprl.routes.shared

/** The params of the PHOTO_PROXY route; a field that is absent stays null. */
class PhotoProxyRouteParam(
    val useCamera: Boolean? = null,
    val showPreview: Boolean? = null,
    val cameraMode: Number? = null,
    val applyCrop: Boolean? = null,
    val fromAlbum: Boolean? = null,
    val galleryMode: Number? = null,
    val fromInstagram: Boolean? = null,
    val cropCamera: Boolean? = null,
    val ratioWidth: Number? = null,
    val ratioHeight: Number? = null,
    val maxImageCount: Number? = null,
    val maxVideoCount: Number? = null,
    val uri: String? = null,
    val allowSpacing: Boolean? = null,
    val allowEdit: Boolean? = null,
    val harborActivity: Number? = null,
    val resourceId: Number? = null,
    val fullscreen: Boolean? = null,
    val filterCode: String? = null,
    val photoFrameInfo: PhotoFrame? = null,
    val preferMinImageSize: Number? = null,
    val disableGallerySelection: Boolean? = null,
    val icCamera3Info: IcCamera3? = null,
) {
    class PhotoFrame(val frameId: String? = null, val frameUrl: String? = null)

    class IcCamera3(val type: String? = null, val trackingParams: TrackingParams? = null)

    class TrackingParams(val page: String? = null, val section: String? = null)
}
