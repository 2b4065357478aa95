package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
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
import java.io.File
import java.io.FileOutputStream

/**
 * Picks images and videos with the system picker (answered when the host passes on the picker's
 * result), reads the newest gallery images, and resizes or crops an image into a new JPEG in the
 * cache. No image editor ships with the app, so editImage answers an error.
 */
class DeviceMediaControllerHelper : MediaControllerHelper() {
    private var pendingImages: PromiseResolver<DataResponse<GetImageResponse>>? = null
    private var pendingVideos: PromiseResolver<DataResponse<GetVideoResponse>>? = null
    private var pendingImagesMax = 1
    private var pendingVideosMax = 1

    override fun getImage(activity: Activity, request: GetImageRequest, resolver: PromiseResolver<DataResponse<GetImageResponse>>) {
        pendingImages = resolver
        pendingImagesMax = request.maxCount.coerceAtLeast(1)
        activity.startActivityForResult(pickIntent("image/*", request.maxCount), REQUEST_IMAGE)
    }

    override fun getVideo(activity: Activity, request: GetVideoRequest, resolver: PromiseResolver<DataResponse<GetVideoResponse>>) {
        pendingVideos = resolver
        pendingVideosMax = request.maxCount.coerceAtLeast(1)
        activity.startActivityForResult(pickIntent("video/*", request.maxCount), REQUEST_VIDEO)
    }

    override fun getRecentImage(activity: Activity, request: GetRecentImageRequest, resolver: PromiseResolver<DataResponse<GetRecentImageResponse>>) {
        val images = ArrayList<String>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        activity.contentResolver.query(
            uri, arrayOf(MediaStore.Images.Media._ID), null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (images.size < request.count && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString())
            }
        }
        resolver.resolve(DataResponse.success(GetRecentImageResponse(images)))
    }

    override fun resizeImage(activity: Activity, request: ResizeImageRequest, resolver: PromiseResolver<DataResponse<ResizeImageResponse>>) {
        val bitmap = decode(activity, request.image) ?: return resolver.resolve(DataResponse.error("cannot read image ${request.image}"))
        if (request.maxWidth <= 0 || request.maxHeight <= 0) return resolver.resolve(DataResponse.error("no size to fit"))
        val scale = minOf(1f, request.maxWidth.toFloat() / bitmap.width, request.maxHeight.toFloat() / bitmap.height)
        val width = maxOf(1, (bitmap.width * scale).toInt())
        val height = maxOf(1, (bitmap.height * scale).toInt())
        val resized = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val file = save(activity, resized, request.quality)
        resolver.resolve(DataResponse.success(ResizeImageResponse(Uri.fromFile(file).toString(), width, height)))
    }

    override fun cropImage(activity: Activity, request: CropImageRequest, resolver: PromiseResolver<DataResponse<CropImageResponse>>) {
        val bitmap = decode(activity, request.image) ?: return resolver.resolve(DataResponse.error("cannot read image ${request.image}"))
        if (request.x < 0 || request.y < 0 || request.width <= 0 || request.height <= 0 ||
            request.x + request.width > bitmap.width || request.y + request.height > bitmap.height
        ) {
            return resolver.resolve(DataResponse.error("crop outside the image"))
        }
        val cropped = Bitmap.createBitmap(bitmap, request.x, request.y, request.width, request.height)
        resolver.resolve(DataResponse.success(CropImageResponse(Uri.fromFile(save(activity, cropped, 90)).toString())))
    }

    override fun editImage(activity: Activity, request: EditImageRequest, resolver: PromiseResolver<DataResponse<EditImageResponse>>) {
        resolver.resolve(DataResponse.error("no image editor"))
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            REQUEST_IMAGE -> pendingImages?.let {
                pendingImages = null
                it.resolve(picked(resultCode, intent)?.let { uris -> DataResponse.success(GetImageResponse(uris.take(pendingImagesMax))) } ?: DataResponse.error("canceled"))
            }
            REQUEST_VIDEO -> pendingVideos?.let {
                pendingVideos = null
                it.resolve(picked(resultCode, intent)?.let { uris -> DataResponse.success(GetVideoResponse(uris.take(pendingVideosMax))) } ?: DataResponse.error("canceled"))
            }
        }
    }

    private fun pickIntent(type: String, maxCount: Int) = Intent(Intent.ACTION_GET_CONTENT)
        .setType(type)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)

    /** The picked URIs, or null when the user canceled. */
    private fun picked(resultCode: Int, intent: Intent?): List<String>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        val clip = intent.clipData
        if (clip != null) return (0 until clip.itemCount).map { clip.getItemAt(it).uri.toString() }
        return listOfNotNull(intent.data?.toString())
    }

    private fun decode(context: Context, image: String?): Bitmap? {
        if (image.isNullOrEmpty()) return null
        val uri = Uri.parse(image)
        return try {
            if (uri.scheme == null || uri.scheme == "file") BitmapFactory.decodeFile(uri.path ?: image)
            else context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    private fun save(context: Context, bitmap: Bitmap, quality: Int): File {
        val folder = File(context.cacheDir, "media").apply { mkdirs() }
        val file = File.createTempFile("image", ".jpg", folder)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), it) }
        return file
    }

    private companion object {
        const val REQUEST_IMAGE = 0x4d01
        const val REQUEST_VIDEO = 0x4d02
    }
}
