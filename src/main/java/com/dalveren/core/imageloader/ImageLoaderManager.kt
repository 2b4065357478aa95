package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.target.SimpleTarget
import com.dalveren.core.imageloader.transformation.BitmapTransformation
import java.security.MessageDigest

/**
 * The app's image loader, on Glide: ImageLoaderManager.with(plugin).with(context).asBitmap()
 * .load(uri)...into(target). [BaseContext] names the plugin that loads.
 */
object ImageLoaderManager {
    @JvmStatic
    fun with(baseContext: BaseContext): ImageLoader = ImageLoader(baseContext)

    class ImageLoader internal constructor(val baseContext: BaseContext) {
        fun with(context: Context): Requests = Requests(context)
    }

    class Requests internal constructor(private val context: Context) {
        fun asBitmap(): BitmapRequest = BitmapRequest(Glide.with(context).asBitmap())
    }

    class BitmapRequest internal constructor(private var request: com.bumptech.glide.RequestBuilder<Bitmap>) :
        BaseRequestOptions<BitmapRequest>() {
        fun load(uri: Uri) = apply { request = request.load(uri) }

        fun override(width: Int, height: Int) = apply { request = request.override(width, height) }

        fun skipMemoryCache(skip: Boolean) = apply { request = request.skipMemoryCache(skip) }

        override fun transform(transformation: BitmapTransformation) = apply { request = request.transform(GlideTransformation(transformation)) }

        fun into(target: SimpleTarget<Bitmap>) {
            request.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = target.onResourceReady(resource)

                override fun onLoadFailed(errorDrawable: Drawable?) = target.onLoadFailed(errorDrawable)

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    /** A project transformation as Glide runs it, cached under its key. */
    private class GlideTransformation(private val transformation: BitmapTransformation) :
        com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
            transformation.transform(toTransform, outWidth, outHeight)

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(transformation.getKey().toByteArray())
        }

        override fun equals(other: Any?) = other is GlideTransformation && other.transformation.getKey() == transformation.getKey()

        override fun hashCode() = transformation.getKey().hashCode()
    }
}
