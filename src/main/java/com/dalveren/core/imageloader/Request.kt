package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.transformation.BitmapTransformation

/**
 * One image request as the engine runs it. [originalSource] is what the caller loaded;
 * [finalSource] is what is fetched after the MMS info and the interceptor have rewritten it.
 * A null option leaves the engine's default.
 */
data class Request<TranscodeType>(
    val context: Context,
    val baseContext: BaseContext,
    val transcodeClass: Class<TranscodeType>,
    val originalSource: Any? = null,
    val finalSource: Any? = originalSource,
    val mmsInfo: MmsInfo? = null,
    val errorSource: Any? = null,
    val thumbnailRequest: Request<TranscodeType>? = null,
    val errorId: Int? = null,
    val errorDrawable: Drawable? = null,
    val fallbackId: Int? = null,
    val fallbackDrawable: Drawable? = null,
    val placeholderId: Int? = null,
    val placeholderDrawable: Drawable? = null,
    val overrideWidth: Int? = null,
    val overrideHeight: Int? = null,
    val optimalWidth: Int? = null,
    val optimalHeight: Int? = null,
    val skipOptimalSize: Boolean? = null,
    val scaleType: ImageScaleType? = null,
    val diskCacheStrategy: DiskCacheStrategy? = null,
    val onlyRetrieveFromCache: Boolean? = null,
    val skipMemoryCache: Boolean? = null,
    val timeoutMs: Long? = null,
    val decodeFormat: DecodeFormat? = null,
    val priority: Priority? = null,
    val rotationDegrees: Int? = null,
    val transformations: List<BitmapTransformation>? = null,
    val dontAnimate: Boolean? = null,
    val crossFadeDurationMs: Long? = null,
    val modelLoader: ModelLoader<*>? = null,
    val extraInfo: ExtraInfo? = null
)

/** An image stored on the media server (MMS), named by business and image id. */
data class MmsInfo(val bizId: Int, val imageId: String?, val suffix: String? = null)

/** A URL with the headers that are sent with it. */
data class RequestUrl(val url: String, val header: Map<String, String>? = null)

/** A key of [ExtraInfo]; [upload] marks values that the APM report carries. */
class ExtraKey<T> private constructor(val name: String, val upload: Boolean) {
    companion object {
        @JvmStatic
        fun <T> of(name: String, upload: Boolean): ExtraKey<T> = ExtraKey(name, upload)
    }

    override fun equals(other: Any?) = other is ExtraKey<*> && other.name == name

    override fun hashCode() = name.hashCode()
}

/** Values that travel with a request to its listeners; [put] gives a new set. */
data class ExtraInfo(val values: Map<ExtraKey<*>, Any?> = emptyMap()) {
    fun <T> put(key: ExtraKey<T>, value: T): ExtraInfo = ExtraInfo(values + (key to value))
}

/** Turns a model of the app's own type into the URL that is fetched. */
interface ModelLoader<T> {
    fun getModelClass(): Class<T>

    fun handles(model: T): Boolean

    fun getUrl(model: T, width: Int, height: Int): String
}

enum class DecodeFormat { PREFER_ARGB_8888, PREFER_RGB_565 }

enum class DiskCacheStrategy { NONE, DEFAULT, ALL, DATA, RESOURCE }

enum class ImageScaleType { CENTER_CROP, CENTER_INSIDE, FIT_CENTER }

enum class Priority { IMMEDIATE, HIGH, NORMAL, LOW }

/** Whether the interceptor rewrites a request even when its image is already in the disk cache. */
enum class CacheOverrideState { NONE, OVERRIDE }
