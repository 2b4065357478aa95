package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.glide.GlideEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's image loader: ImageLoaderManager.with(plugin).with(context).asBitmap().load(uri)
 * ...into(target). Each plugin ([BaseContext]) loads through its own [GlideEngine].
 */
object ImageLoaderManager {
    /** The default config: the plain interceptor (no rewrite), the shared Glide and its cache. */
    private val defaultConfig = ImageLoaderConfig(interceptor = object : Interceptor {})

    private val engines = ConcurrentHashMap<String, LoaderEngine>()

    @JvmField
    val imagePerformanceEventListeners: MutableList<ImagePerformanceEventListener> = CopyOnWriteArrayList()

    @JvmField
    var reportingHandler: ReportingHandler? = null

    @JvmField
    var downgradeFileExtensionHandler: DowngradeFileExtensionHandler? = null

    @JvmStatic
    fun getDefaultImageLoaderConfig(): ImageLoaderConfig = defaultConfig

    @JvmStatic
    fun with(baseContext: BaseContext): ImageLoader = ImageLoader(baseContext)

    class ImageLoader internal constructor(val baseContext: BaseContext) {
        fun with(context: Context): Requests {
            val engine = engines.getOrPut(baseContext.id) {
                GlideEngine(context.applicationContext, null, null, baseContext)
            }
            return Requests(context, baseContext, engine)
        }
    }

    class Requests internal constructor(
        private val context: Context,
        private val baseContext: BaseContext,
        private val engine: LoaderEngine
    ) {
        fun asBitmap(): RequestBuilder<Bitmap> =
            RequestBuilder(Request(context, baseContext, Bitmap::class.java), engine)

        fun load(source: Any?): RequestBuilder<Drawable> =
            RequestBuilder(Request(context, baseContext, Drawable::class.java), engine).load(source)
    }
}
