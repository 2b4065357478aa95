package com.dalveren.core.imageloader

import android.content.Context
import android.widget.ImageView
import com.dalveren.core.context.BaseContext

/** What an engine is set up with; a null part falls back to the manager's default config. */
class ImageLoaderConfig(
    val interceptor: Interceptor? = null,
    val diskCacheInfo: DiskCacheInfo? = null,
    val useSafeReferenceMap: Boolean = false
)

/** The folder of the disk cache, under the app's cache folder. */
class DiskCacheInfo(val diskCacheName: String?)

object ImageLoaderFeatureToggles {
    /** Attaches the MMS scheduler's ab-test group to MMS requests. */
    @JvmField
    var enableMmsSdkSdnsAbtestMetricsUpload = false
}

/** A request as the interceptor sees it: the source as a string and the size it is shown at. */
data class InterceptorRequest(
    val context: Context,
    val baseContext: BaseContext,
    val source: String,
    val mmsInfo: MmsInfo?,
    val width: Int,
    val height: Int,
    val view: ImageView?,
    val skipMemoryCache: Boolean?,
    val diskCacheStrategy: DiskCacheStrategy?
)

/** The interceptor's changes to a request; a null part keeps the request's value. */
class InterceptedResult(
    val finalSource: Any? = null,
    val diskCacheStrategy: DiskCacheStrategy? = null,
    val skipMemoryCache: Boolean? = null
) {
    fun resolveFinalSource(source: Any?) = finalSource ?: source

    fun resolveDiskCacheStrategy(strategy: DiskCacheStrategy?) = diskCacheStrategy ?: strategy

    fun resolveSkipMemoryCache(skip: Boolean?) = skipMemoryCache ?: skip
}

/** Tells an interceptor what the engine already holds. */
interface ImageStatusProvider {
    fun isInDiskCache(source: Any?): Boolean
}

/**
 * Rewrites requests before they run (e.g. a sized URL); the plain interceptor rewrites nothing
 * and names the page after the plugin.
 */
interface Interceptor {
    fun getPageName(baseContext: BaseContext): String = baseContext.id

    fun getCacheOverrideState(request: InterceptorRequest): CacheOverrideState = CacheOverrideState.NONE

    fun needInterceptRequestWithResult(request: InterceptorRequest, statusProvider: ImageStatusProvider): InterceptedResult? = null
}

/** Hears the stages of each request (start, download, end), e.g. for performance reports. */
interface ImagePerformanceEventListener {
    fun onRequestStart(request: Request<*>, view: ImageView?) {}

    fun onDownloadStarted(request: Request<*>, view: ImageView?) {}

    fun onDownloadSuccess(request: Request<*>, view: ImageView?) {}

    fun onDownloadFailed(request: Request<*>, view: ImageView?) {}

    fun onRequestEnd(request: Request<*>, view: ImageView?) {}
}

interface ReportingHandler {
    fun reportException(e: Throwable)
}

/** Drops a WebP extension from a URL where the config says the device or page can't show it. */
interface DowngradeFileExtensionHandler {
    fun removeWebPExtBasedOnConfig(src: String, context: Context, baseContext: BaseContext): String?
}
