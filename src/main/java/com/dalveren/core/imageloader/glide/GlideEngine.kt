/*
 * Loads images through Glide for the app's image loader API. Every load, preload and get call
 * first turns the request's mmsInfo (imageId, bizId, suffix) into concrete URLs, then lets the
 * configured interceptor adjust the source and cache flags, and only then converts each Request
 * field into a Glide RequestBuilder. The Glide instance, disk cache helper and status provider are
 * built lazily on first use, from this engine's config or from shared defaults. Caller Targets are
 * paired with Glide targets in a weak-keyed map, so a later load or clear into the same Target
 * finds its Glide target. Performance listeners and static hooks are notified around each load.
 */
package com.dalveren.core.imageloader.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.Priority as GlidePriority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat as GlideDecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy as GlideDiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop as GlideCenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside as GlideCenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter as GlideFitCenter
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.garena.devalert.library.DevAlert
import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.CacheOverrideState
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.DiskCacheStrategy
import com.dalveren.core.imageloader.ExtraKey
import com.dalveren.core.imageloader.ImageLoaderConfig
import com.dalveren.core.imageloader.ImageLoaderFeatureToggles
import com.dalveren.core.imageloader.ImageLoaderManager
import com.dalveren.core.imageloader.ImageScaleType
import com.dalveren.core.imageloader.Interceptor
import com.dalveren.core.imageloader.InterceptorRequest
import com.dalveren.core.imageloader.LoaderEngine
import com.dalveren.core.imageloader.ModelLoader
import com.dalveren.core.imageloader.Priority
import com.dalveren.core.imageloader.Request
import com.dalveren.core.imageloader.RequestUrl
import com.dalveren.core.imageloader.glide.delegate.BitmapTransformationDelegate
import com.dalveren.core.imageloader.glide.delegate.CustomTargetDelegate
import com.dalveren.core.imageloader.glide.delegate.ImageViewTargetDelegate
import com.dalveren.core.imageloader.glide.modelloader.ModelLoaderWrapper
import com.dalveren.core.imageloader.glide.target.EmptyTarget
import com.dalveren.core.imageloader.glide.util.CheckDiskCacheHelper
import com.dalveren.core.imageloader.glide.util.CombinePriorityConfig
import com.dalveren.core.imageloader.glide.util.GlideFactory
import com.dalveren.core.imageloader.glide.webp.AnimatedWebpTransformation
import com.dalveren.core.imageloader.target.ImageViewTarget
import com.dalveren.core.imageloader.target.Target
import com.dalveren.core.imageloader.transformation.CenterCrop
import com.dalveren.core.imageloader.transformation.CenterInside
import com.dalveren.core.imageloader.transformation.FitCenter
import com.dalveren.ph.R
import com.dalveren.sz.endpoint.endpointservice.schedule.config.ScheduleConfig
import com.dalveren.sz.endpoint.endpointservice.schedule.urlgenerate.MmsUrlGenerator
import com.dalveren.sz.endpoint.endpointservice.schedule.utils.ScheduleLogger
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.io.IOException

/**
 * appContext feeds the lazily built Glide instance and disk cache helper. A null config makes
 * glide fall back to the shared default instance. baseContext supplies the id passed to the view
 * hook on ImageView loads.
 */
class GlideEngine(
  private val appContext: Context,
  private val apmGlideListener: ApmGlideListener?,
  private val config: ImageLoaderConfig?,
  private val baseContext: BaseContext
) : LoaderEngine {

  /**
   * Maps each caller Target to the Glide target built for it, so repeat loads into that Target
   * reuse it and clear(target) can find it. Keys are weak, so an unreferenced Target drops out.
   * Values are WeakReferences, so a lookup can return null after the Glide target is collected;
   * loadInternal then builds a new one.
   */
  private val referenceMap: MutableMap<Target<*>, WeakReference<GlideTarget<*>>> by lazy {
    val map = WeakHashMap<Target<*>, WeakReference<GlideTarget<*>>>()
    // The synchronized wrapper is used only when the config sets useSafeReferenceMap; otherwise
    // the plain WeakHashMap gives no guard against concurrent access.
    if (config?.useSafeReferenceMap == true) {
      Collections.synchronizedMap(map)
    } else {
      map
    }
  }

  companion object {
    private const val TAG = "GlideEngine"
  }

  /**
   * Built on first use. With a config, a dedicated Glide instance comes from GlideFactory; without
   * one, the process-wide default from SharedInstances is used.
   */
  private val glide by lazy {

    config?.run {
      GlideFactory.newGlideInstance(appContext, apmGlideListener, this, baseContext)
    }
      ?: SharedInstances.getInstance(appContext, apmGlideListener).getDefaultGlide()
  }

  /**
   * Merges this engine's config with the manager's default config; the interceptor and disk cache
   * info are read from here, not from config directly.
   */
  private val combinePriorityConfig = CombinePriorityConfig(
    config, ImageLoaderManager.getDefaultImageLoaderConfig()
  )

  /**
   * When the merged config names a disk cache, the helper is bound to that name so lookups check
   * the cache this engine writes to. A null or empty name falls back to the shared default helper.
   */
  private val checkDiskCacheHelper by lazy {
    val diskCacheName = combinePriorityConfig.diskCacheInfo?.diskCacheName
    if (!diskCacheName.isNullOrEmpty()) {
      CheckDiskCacheHelper(appContext, combinePriorityConfig.diskCacheInfo?.diskCacheName!!)
    } else {
      SharedInstances.getInstance(appContext, apmGlideListener).getDefaultCheckDiskCacheHelper()
    }
  }

  /**
   * Handed to the interceptor on every needInterceptRequestWithResult call; it wraps this engine.
   */
  private val imageStatusProvider by lazy {
    GlideEngineImageStatusProvider(this)
  }

  /**
   * Builds the interceptor's view of a request. Callers pass 0, 0 when no size should be reported
   * to the interceptor.
   */
  private fun <TranscodeType> buildInterceptorRequest(
    request: Request<TranscodeType>,
    view: ImageView?,
    width: Int,
    height: Int
  ): InterceptorRequest {
    // Sources with no raw text form fall back to toString(), so a null source reaches the
    // interceptor as the string "null".
    val rawString = getSourceAsRawString(request.finalSource)
    return InterceptorRequest(
      request.context,
      request.baseContext,
      rawString ?: request.finalSource.toString(),
      request.mmsInfo,
      width,
      height,
      view,
      request.skipMemoryCache,
      request.diskCacheStrategy
    )
  }

  /**
   * Converts the engine-neutral Request into a Glide RequestBuilder. Each option is applied only
   * when its field is non-null, leaving Glide's default otherwise. The method recurses for
   * thumbnailRequest. The caller must already have applied mmsInfo and interceptor changes.
   */
  @Suppress("UNCHECKED_CAST")
  @SuppressLint("CheckResult")
  private fun <TranscodeType> createRequestBuilder(
    request: Request<TranscodeType>
  ): RequestBuilder<TranscodeType> {

    // A RequestUrl becomes a GlideUrl carrying its headers, so Glide sends them with the HTTP
    // fetch; any other source type is handed to Glide as is.
    val model = request.finalSource
      ?.let { src ->
        if (src is RequestUrl) {
          val headerBuilder = LazyHeaders.Builder()
          src.header?.forEach {
            headerBuilder.addHeader(it.key, it.value)
          }
          GlideUrl(src.url, headerBuilder.build())
        } else {
          src
        }
      }
    // The RequestManager comes from request.context, so the load follows that context's lifecycle,
    // such as being paused and cleared with its Activity or Fragment.
    val requestManager = glide.requestManagerRetriever.get(request.context)
    val builder = requestManager
      .`as`(request.transcodeClass)
      .apply {
        // The optimal size is passed as memory options, which do not enter Glide's disk cache key.
        // Both values are stored as strings, and only when both are present.
        if (request.optimalWidth != null && request.optimalHeight != null) {
          this.options.set(
            Option.memory("optimalWidth"),
            request.optimalWidth.toString()
          )

          this.options.set(
            Option.memory("optimalHeight"),
            request.optimalHeight.toString()
          )
        }
      }
    // The custom model loader is used only when the source is an instance of the loader's model
    // class and the loader's handles() accepts it. The source is then wrapped in
    // ModelLoaderWrapper; otherwise the prepared model is loaded directly.
    if (request.modelLoader != null
      && request.finalSource != null
      && request.modelLoader?.getModelClass()?.isAssignableFrom(
        request.finalSource?.javaClass
      ) == true
      && (request.modelLoader as ModelLoader<Any>).handles(
        request.finalSource!!
      )
    ) {
      builder.load(
        ModelLoaderWrapper(
          request.modelLoader as ModelLoader<Any>,
          request.finalSource!!
        )
      )
    } else {
      builder.load(model)
      // Alerts when a loader was supplied but its model class is not exactly the source's class;
      // this also covers a null source. A loader that declines a source of exactly its model class
      // is skipped without an alert.
      if (request.modelLoader != null && request.modelLoader?.getModelClass() != request.finalSource?.javaClass) {
        DevAlert.alert(
          TAG,
          "Mismatch ModelLoader: Loading source [${request.finalSource}] with " +
            "type [${request.finalSource?.javaClass}] is not match with model loader " +
            "[${request.modelLoader?.getModelClass()}]"
        )
      }
    }

    // The error fallback clones the main builder with its own error and thumbnail cleared, so it
    // keeps the options set so far but cannot recurse into itself. Options applied after this
    // point, such as scale type, priority or the listener, are not part of the clone.
    request.errorSource?.let {
      val requestBuilder = builder.clone().error(null as RequestBuilder<TranscodeType>?)
        .thumbnail(null as RequestBuilder<TranscodeType>?)
      builder.error(requestBuilder.load(it))
    }

    // Thumbnails go through createRequestBuilder directly, so they get none of the mmsInfo or
    // interceptor rewriting the main request received.
    request.thumbnailRequest?.let { builder.thumbnail(createRequestBuilder(it)) }

    // errorId and errorDrawable set Glide's error placeholder; this is separate from the error
    // builder set from errorSource above.
    request.errorId?.let { builder.error(it) }
    request.errorDrawable?.let { builder.error(it) }

    request.fallbackId?.let { builder.fallback(it) }
    request.fallbackDrawable?.let { builder.fallback(it) }

    request.placeholderId?.let { builder.placeholder(it) }
    request.placeholderDrawable?.let { builder.placeholder(it) }

    // The override applies only when a width is given, and a missing height becomes 0:
    // overrideWidth 200 with no height calls override(200, 0).
    request.overrideWidth?.let {
      val overrideHeight = request.overrideHeight ?: 0
      builder.override(it, overrideHeight)
    }

    request.scaleType?.let {
      when (it) {
        ImageScaleType.CENTER_INSIDE ->
          builder.centerInside()
        ImageScaleType.CENTER_CROP ->
          builder.centerCrop()
        ImageScaleType.FIT_CENTER ->
          builder.fitCenter()
      }
    }

    request.diskCacheStrategy?.let {
      when (it) {
        DiskCacheStrategy.NONE -> builder.diskCacheStrategy(GlideDiskCacheStrategy.NONE)
        // DEFAULT maps to Glide's AUTOMATIC strategy; the other values map one to one.
        DiskCacheStrategy.DEFAULT -> builder.diskCacheStrategy(GlideDiskCacheStrategy.AUTOMATIC)
        DiskCacheStrategy.ALL -> builder.diskCacheStrategy(GlideDiskCacheStrategy.ALL)
        DiskCacheStrategy.DATA -> builder.diskCacheStrategy(GlideDiskCacheStrategy.DATA)
        DiskCacheStrategy.RESOURCE -> builder.diskCacheStrategy(GlideDiskCacheStrategy.RESOURCE)
      }
    }
    request.onlyRetrieveFromCache?.let { builder.onlyRetrieveFromCache(it) }
    request.skipMemoryCache?.let { builder.skipMemoryCache(it) }
    // timeoutMs is narrowed to Int for the timeout option read by HttpGlideUrlLoader.
    request.timeoutMs?.let { builder.set(HttpGlideUrlLoader.TIMEOUT, it.toInt()) }

    request.decodeFormat?.let {
      when (it) {
        DecodeFormat.PREFER_RGB_565 -> builder.format(GlideDecodeFormat.PREFER_RGB_565)
        DecodeFormat.PREFER_ARGB_8888 -> builder.format(GlideDecodeFormat.PREFER_ARGB_8888)
      }
    }

    request.priority?.let {
      when (it) {
        Priority.IMMEDIATE -> builder.priority(GlidePriority.IMMEDIATE)
        Priority.HIGH -> builder.priority(GlidePriority.HIGH)
        Priority.NORMAL -> builder.priority(GlidePriority.NORMAL)
        Priority.LOW -> builder.priority(GlidePriority.LOW)
      }
    }

    request.rotationDegrees?.let { builder.transform(Rotate(it)) }

    // An empty list is ignored. A single entry is always wrapped in BitmapTransformationDelegate,
    // even when it is CenterCrop, CenterInside or FitCenter. With two or more entries, those three
    // objects are swapped for Glide's own transforms, the rest are wrapped, and all run in list
    // order through MultiTransformation.
    request.transformations?.let {
      if (it.size >= 1) {
        if (it.size == 1) {
          builder.transform(BitmapTransformationDelegate(it[0]))
        } else {
          val transformations = ArrayList<Transformation<Bitmap>>()
          for (transformation in it) {
            when (transformation) {
              CenterCrop -> transformations.add(GlideCenterCrop())
              CenterInside -> transformations.add(GlideCenterInside())
              FitCenter -> transformations.add(GlideFitCenter())
              else -> transformations.add(BitmapTransformationDelegate(transformation))
            }
          }

          builder.transform(MultiTransformation(transformations))
        }
      }
    }

    // The animated WebP transformation is applied only when GlideFactory registered animated WebP
    // support and the device runs Android P (API 28) or later.
    if (GlideFactory.animatedWebpRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      AnimatedWebpTransformation.applyTo(builder)
    }

    // Base listener that reports failures to the static hook. Load paths that call listener()
    // again replace it, because listener() on a Glide builder replaces earlier listeners.
    // Returning false from both handlers lets Glide still deliver the result or error to the
    // target.
    builder.listener(
      object : RequestListener<TranscodeType> {

        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          isFirstResource: Boolean
        ): Boolean {
          // The report carries the source text, a fixed true flag, the Glide message or "Unknown",
          // and a new IOException instead of the GlideException.
          com.bumptech.glide.p.a.a.a?.onRequestFailed(
            request.finalSource.toString(),
            true,
            e?.message ?: "Unknown",
            null,
            IOException()
          )
          return false
        }

        override fun onResourceReady(
          resource: TranscodeType,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          return false
        }
      }
    )

    // Only an explicit true sets the GIF option; null or false leaves animation as Glide decides.
    if (request.dontAnimate == true) {
      builder.set(GifOptions.DISABLE_ANIMATION, true)
    }

    // The cross-fade is built per transcode type: Bitmap and Drawable requests get their own
    // transition options with the same duration, so 300 ms becomes Builder(300). Any other
    // transcode class throws UnsupportedOperationException. load and preload catch and report it,
    // while get lets it propagate.
    request.crossFadeDurationMs?.let {
      when {
        Bitmap::class.java.isAssignableFrom(request.transcodeClass) -> {
          val options = BitmapTransitionOptions()
          val factory = DrawableCrossFadeFactory.Builder(it.toInt())
            .setCrossFadeEnabled(true)
            .build()
          options.crossFade(factory)
          (builder as RequestBuilder<Bitmap>).transition(options)
        }
        Drawable::class.java.isAssignableFrom(request.transcodeClass) -> {
          val options = DrawableTransitionOptions()
          val factory = DrawableCrossFadeFactory.Builder(it.toInt())
            .setCrossFadeEnabled(true)
            .build()
          options.transition(factory)
          (builder as RequestBuilder<Drawable>).transition(options)
        }
        else -> throw crossFadeAnimationNotSupported(request.transcodeClass)
      }
    }

    // APM keys are set only when the listener defines the key and a value exists.
    apmGlideListener?.apmExtraKey?.let {
      request.extraInfo?.let { info ->
        builder.set(it, info)
      }
    }

    // The URL key is read from the prepared model, before any ModelLoaderWrapper; for a RequestUrl
    // source it is the GlideUrl's string.
    apmGlideListener?.apmGlideUrlKey?.let { key ->
      val url: String? = when (model) {
        is GlideUrl -> model.toStringUrl()
        is String -> model
        is Uri -> model.toString()
        else -> null
      }
      url?.let { builder.set(key, url) }
    }

    apmGlideListener?.apmGlideSourceUrlKey?.let { key ->
      val source: String? = run {
        val mmsInfo = request.mmsInfo
        if (mmsInfo != null) {
          val imageId = mmsInfo.imageId
          val suffix = mmsInfo.suffix ?: ""
          "param://?imageid=${imageId ?: ""}&bizid=${mmsInfo.bizId}&suffix=$suffix"
        } else {
          getSourceAsStringLink(request.originalSource)
        }
      }
      source?.let { builder.set(key, source) }
    }

    return builder
  }

  /**
   * The order matters. mmsInfo first turns the request into concrete URLs, so the interceptor sees
   * those URLs and can check the disk cache for them before the Glide builder is built.
   */
  private fun <TranscodeType> createRequestBuilderWithModification(
    request: Request<TranscodeType>,
    view: ImageView? = null
  ): RequestBuilder<TranscodeType> {
    return createRequestBuilder(
      modifyRequestWithInterceptorIfNecessary(
        modifyRequestWithMMSInfoIfNecessary(request),
        view
      )
    )
  }

  /**
   * Anonymous and local classes have no canonical name, so toString() is used for them.
   */
  private fun crossFadeAnimationNotSupported(transcodeClass: Class<*>): Throwable {
    val canonicalName = transcodeClass.canonicalName ?: transcodeClass.toString()
    return UnsupportedOperationException(".crossFade() is not supported for $canonicalName")
  }

  /**
   * Returns src unchanged when no handler is registered or the handler returns null.
   */
  private fun downgradeFileExtIfNecessary(src: String, context: Context, baseContext: BaseContext): String {
    val handler = ImageLoaderManager.downgradeFileExtensionHandler
      ?: return src
    return handler.removeWebPExtBasedOnConfig(src, context, baseContext)
      ?: return src
  }

  /**
   * Uses the link form of the source, which getSourceAsStringLink may pass through i.b. A source
   * that is not a RequestUrl, GlideUrl, String or Uri is looked up as an empty string.
   */
  public fun isInDiskCache(source: Any?): Boolean {
    return checkDiskCacheHelper?.isInDiskCache(
      getSourceAsStringLink(source) ?: "") ?: false
  }

  /**
   * A source counts as remote only when its text starts with "http" in any case, so "https" also
   * matches; File objects and resource ids give no text and count as local.
   */
  private fun isRemoteSource(source: Any?): Boolean {
    val rawString: String? = getSourceAsRawString(source)
    return rawString?.startsWith("http", ignoreCase = true) == true
  }

  /**
   * The order is: report request start and download start, build the modified request, replace the
   * base listener with one that also reports download success or failure, fire the static hooks,
   * then hand the view to Glide.
   */
  private fun <TranscodeType> loadInternal(view: ImageView, request: Request<TranscodeType>) {
    notifyPerformanceOnRequestStartEventListeners(
      request, ImageLoaderManager.imagePerformanceEventListeners, view
    )
    notifyPerformanceOnDownloadStartedEventListeners(
      request, ImageLoaderManager.imagePerformanceEventListeners, view
    )
    val builder = createRequestBuilderWithModification(request, view).listener(
      object : RequestListener<TranscodeType> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          isFirstResource: Boolean
        ): Boolean {
          com.bumptech.glide.p.a.a.a?.onRequestFailed(
            request.finalSource.toString(),
            true,
            e?.message ?: "Unknown",
            null,
            IOException()
          )
          notifyImagePerformanceOnDownloadFailedEventListeners(
            request, ImageLoaderManager.imagePerformanceEventListeners, view
          )
          return false
        }

        override fun onResourceReady(
          resource: TranscodeType,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          notifyPerformanceOnRequestEndEventListeners(
            request, ImageLoaderManager.imagePerformanceEventListeners, view
          )
          notifyImagePerformanceOnDownloadSuccessEventListeners(
            request, ImageLoaderManager.imagePerformanceEventListeners, view
          )
          return false
        }
      }
    )

    val source = request.finalSource

    // This path needs an interceptor in the merged config; without one the !! throws before into()
    // runs, and load's catch reports the exception.
    val pageName = combinePriorityConfig.interceptor!!.getPageName(request.baseContext)
    com.bumptech.glide.i.a("[ImageLoader] Load:$source pageName:$pageName timeStamp:${System.currentTimeMillis()}")
    val hooks = com.bumptech.glide.p.a.a
    hooks.a?.onRequestStart(source.toString(), pageName)
    hooks.b?.a(view, source.toString(), baseContext.id)

    // into(view) makes Glide clear any earlier request on the same view before this one starts.
    builder.into(view)
  }

  /**
   * Used for skipOptimalSize requests and local sources. The interceptor sees a 0, 0 size and may
   * change only the disk cache strategy and skipMemoryCache, never the source. A NONE override
   * state skips the interceptor entirely.
   */
  private fun modifyCacheOverrideOnlyRequestWithInterceptor(
    request: Request<*>,
    view: ImageView?,
    interceptor: Interceptor
  ): Request<*> {
    val interceptorRequest = buildInterceptorRequest(request, view, 0, 0)
    val cacheOverrideState = interceptor.getCacheOverrideState(interceptorRequest)
    if (cacheOverrideState == CacheOverrideState.NONE) {
      return request
    }
    val interceptedResult = interceptor.needInterceptRequestWithResult(
      interceptorRequest, imageStatusProvider
    ) ?: return request
    return request.copy(
      diskCacheStrategy = interceptedResult.resolveDiskCacheStrategy(request.diskCacheStrategy),
      skipMemoryCache = interceptedResult.resolveSkipMemoryCache(request.skipMemoryCache)
    )
  }

  /**
   * For remote sources, a size for the interceptor is chosen in this order: both optimal values
   * when positive, then the view's measured size, then positive layout params, else Int.MIN_VALUE
   * for both. Optimal 0x0 with a view measured at 300x200 gives 300x200; an unmeasured view with
   * wrap_content params gives MIN_VALUE.
   */
  private fun modifyRemoteRequestWithInterceptor(
    request: Request<*>,
    view: ImageView?,
    interceptor: Interceptor
  ): Request<*> {
    val width: Int
    val height: Int
    if (request.optimalWidth != null && request.optimalHeight != null && request.optimalWidth!! > 0 && request.optimalHeight!! > 0) {
      width = request.optimalWidth!!
      height = request.optimalHeight!!
    } else {
      if (view != null) {
        if (view.width > 0 && view.height > 0) {
          width = view.width
          height = view.height
        } else if (view.layoutParams != null && view.layoutParams.width > 0 && view.layoutParams.height > 0) {
          width = view.layoutParams.width
          height = view.layoutParams.height
        } else {
          width = Int.MIN_VALUE
          height = Int.MIN_VALUE
        }

        // The resize tag is set once per view, on the first load that reaches here without an
        // optimal size, and records whether a positive size was known then. Later loads keep that
        // first answer even after the view is measured.
        if (view.getTag(R.id.glide_should_resize_tag) == null) {
          if (width > 0 && height > 0) {
            view.setTag(R.id.glide_should_resize_tag, true)
          } else {
            view.setTag(R.id.glide_should_resize_tag, false)
          }
        }
      } else {
        width = Int.MIN_VALUE
        height = Int.MIN_VALUE
      }
    }
    val source = getSourceAsRawString(request.finalSource) ?: ""
    // When l.c returns true for this size and source, the string from l.a.b is used for the disk
    // cache check below. The request keeps its own finalSource either way.
    val canModifyMMSUrl: Boolean = com.bumptech.glide.load.engine.cache.l.c(width, height, source)
    val glideSrc = if (canModifyMMSUrl) {
      com.bumptech.glide.load.engine.cache.l.a.b(width, height, source)
    } else {
      source
    }
    val rawRequest = buildInterceptorRequest(request, view, 0, 0)
    val cacheOverrideState = interceptor.getCacheOverrideState(rawRequest)

    // On a disk cache hit with no override state, the interceptor is skipped and the request loads
    // unchanged. Any other override state makes the interceptor run even on a hit.
    if (this.isInDiskCache(glideSrc) && cacheOverrideState == CacheOverrideState.NONE) {
      return request
    }
    // A view tagged as not resizable (tag present and not true) makes the interceptor see 0, 0.
    // Otherwise it gets the chosen size, which is Int.MIN_VALUE when no size is known.
    val interceptorRequest = if (view?.getTag(R.id.glide_should_resize_tag) != null &&
      view.getTag(R.id.glide_should_resize_tag) != true
    ) {
      buildInterceptorRequest(request, view, 0, 0)
    } else {
      buildInterceptorRequest(request, view, width, height)
    }

    val interceptedResult = interceptor.needInterceptRequestWithResult(
      interceptorRequest, imageStatusProvider
    )
      ?: return request
    // Unlike the cache-only path, the interceptor may also replace finalSource here.
    return request.copy(
      finalSource = interceptedResult.resolveFinalSource(request.finalSource),
      diskCacheStrategy = interceptedResult.resolveDiskCacheStrategy(request.diskCacheStrategy),
      skipMemoryCache = interceptedResult.resolveSkipMemoryCache(request.skipMemoryCache)
    )
  }

  /**
   * Picks the interceptor path. With no interceptor, the request is unchanged. skipOptimalSize
   * true allows cache flags only, and it is checked first, so it wins over onlyRetrieveFromCache.
   * onlyRetrieveFromCache true leaves the request untouched. Otherwise remote sources may be
   * resized and redirected, while local ones get cache flags only.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <TranscodeType> modifyRequestWithInterceptorIfNecessary(
    request: Request<TranscodeType>,
    view: ImageView? = null
  ): Request<TranscodeType> {
    val interceptor = combinePriorityConfig.interceptor ?: return request
    if (request.skipOptimalSize == true) {
      return modifyCacheOverrideOnlyRequestWithInterceptor(request, view, interceptor) as Request<TranscodeType>
    }

    if (request.onlyRetrieveFromCache == true) {
      return request
    }

    return if (isRemoteSource(request.finalSource)) {
      modifyRemoteRequestWithInterceptor(request, view, interceptor) as Request<TranscodeType>
    } else {
      modifyCacheOverrideOnlyRequestWithInterceptor(request, view, interceptor) as Request<TranscodeType>
    }
  }

  /**
   * Without mmsInfo the request is unchanged. Otherwise the first generated URL becomes
   * finalSource, and the second, when present, replaces errorSource; both pass through the
   * file-extension handler. One URL keeps the caller's errorSource, and zero URLs leave the
   * request untouched.
   */
  private fun <TranscodeType> modifyRequestWithMMSInfoIfNecessary(
    request: Request<TranscodeType>
  ): Request<TranscodeType> {
    val mmsInfo = request.mmsInfo
    if (mmsInfo == null) {
      return request
    }
    val imageId = mmsInfo.imageId
    val bizId = mmsInfo.bizId
    val suffix = mmsInfo.suffix
    // A generator exception is logged and treated as an empty URL list.
    val urls = try {
      MmsUrlGenerator.generateUrls(bizId, imageId, suffix)
    } catch (e: Throwable) {
      ScheduleLogger.error("MMSImgScheduler", "fetchUrls", e)
      arrayOf<String>()
    }
    if (urls.isEmpty()) {
      return request
    }
    val firstUrl = downgradeFileExtIfNecessary(urls[0], request.context, request.baseContext)
    var errorSource = request.errorSource
    if (urls.size > 1) {
      errorSource = downgradeFileExtIfNecessary(urls[1], request.context, request.baseContext)
    }

    // When the toggle is on, the abTest value, or an empty string when none is loaded, is put into
    // extraInfo under "sdns-abtest" after ensureLoaded runs. A null extraInfo skips the put, and
    // copy receives null.
    return if (ImageLoaderFeatureToggles.enableMmsSdkSdnsAbtestMetricsUpload) {
      val extraInfo = request.extraInfo?.let {
        val key = ExtraKey.of<String?>("sdns-abtest", true)
        ScheduleConfig.ensureLoaded()
        it.put(key, ScheduleConfig.mmsImageConfigModel?.abTest ?: "")
      }
      request.copy(finalSource = firstUrl, errorSource = errorSource, extraInfo = extraInfo)
    } else {
      request.copy(finalSource = firstUrl, errorSource = errorSource)
    }
  }

  /**
   * Performance listeners get start and end events but no download events, and no view is
   * involved. The Glide target from preload() is wrapped in TargetCancellable so clear(target) can
   * cancel it through a RequestManager.
   */
  private fun <TranscodeType> preloadInternal(request: Request<TranscodeType>): Target<TranscodeType> {

    notifyPerformanceOnRequestStartEventListeners(
      request, ImageLoaderManager.imagePerformanceEventListeners, null
    )
    val builder = createRequestBuilderWithModification(request).listener(
      object : RequestListener<TranscodeType> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          isFirstResource: Boolean
        ): Boolean {
          com.bumptech.glide.p.a.a.a?.onRequestFailed(
            request.finalSource.toString(),
            true,
            e?.message ?: "Unknown",
            null,
            IOException()
          )
          return false
        }

        override fun onResourceReady(
          resource: TranscodeType,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          notifyPerformanceOnRequestEndEventListeners(
            request, ImageLoaderManager.imagePerformanceEventListeners, null
          )
          return false
        }
      }
    )

    val source = request.finalSource
    com.bumptech.glide.i.a("[ImageLoader] Preload:$source timeStamp:${System.currentTimeMillis()}")
    val pageName = combinePriorityConfig.interceptor?.getPageName(request.baseContext) ?: ""
    val hooks = com.bumptech.glide.p.a.a
    hooks.a?.onRequestStart(source.toString(), pageName)
    hooks.a?.onPreloadStart(source.toString(), null)
    val target = builder.preload()
    return TargetCancellable(target)
  }

  /**
   * An Exception during clear is reported rather than thrown to the caller.
   */
  override fun clear(view: ImageView, context: Context) {
    try {
      glide.requestManagerRetriever.get(context).clear(view)
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
    }
  }

  override fun clearDiskCache() {
    this.glide.clearDiskCache()
  }

  override fun clearMemory() {
    this.glide.clearMemory()
  }

  /**
   * Blocking load that waits in get() on the calling thread; Glide rejects this on the main
   * thread. Unlike load and preload, exceptions reach the caller, and no performance listeners are
   * notified.
   */
  @Throws(InterruptedException::class, ExecutionException::class)
  override fun <TranscodeType> get(request: Request<TranscodeType>): TranscodeType {
    val builder = createRequestBuilderWithModification(request).listener(
      object : RequestListener<TranscodeType> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          isFirstResource: Boolean
        ): Boolean {
          com.bumptech.glide.p.a.a.a?.onRequestFailed(
            request.finalSource.toString(),
            true,
            e?.message ?: "Unknown",
            null,
            IOException()
          )

          return false
        }

        override fun onResourceReady(
          resource: TranscodeType,
          model: Any?,
          target: GlideTarget<TranscodeType>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          return false
        }
      }
    )

    val source = request.finalSource
    val pageName = combinePriorityConfig.interceptor?.getPageName(request.baseContext) ?: ""
    com.bumptech.glide.i.a("[ImageLoader] Get:$source pageName:$pageName timeStamp:${System.currentTimeMillis()}")
    com.bumptech.glide.p.a.a.a?.onRequestStart(source.toString(), pageName)
    return builder.submit().get()
  }

  /**
   * An Exception while building or starting the preload is reported, and an EmptyTarget is
   * returned so callers still receive a Target.
   */
  override fun <TranscodeType> preload(request: Request<TranscodeType>): Target<TranscodeType> {
    try {
      return preloadInternal(request)
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
      return EmptyTarget()
    }
  }

  override fun <TranscodeType> load(view: ImageView, request: Request<TranscodeType>) {
    try {
      loadInternal(view, request)
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
    }
  }

  override fun pauseRequests(context: Context) {
    try {
      glide.requestManagerRetriever.get(context).pauseRequests()
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
    }
  }

  /**
   * Warms up only the shared instances; an engine with its own config still builds its Glide
   * lazily on first use.
   */
  override fun preInitialization() {
    SharedInstances.getInstance(appContext, apmGlideListener).preInitialization()
  }

  override fun <TranscodeType> load(
    target: Target<TranscodeType>,
    request: Request<TranscodeType>
  ) {
    try {
      loadInternal(target, request)
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
    }
  }

  override fun clear(target: Target<*>, context: Context) {
    try {
      // Preload targets are cancelled through their wrapper. Other targets have their Glide target
      // removed from referenceMap, so the next load into that Target builds a new delegate. A
      // Target never loaded, or whose Glide target was collected, passes null, which Glide's clear
      // ignores.
      if (target is TargetCancellable<*>) {
        target.cancel(glide.requestManagerRetriever.get(context))
      } else {
        val game = glide.requestManagerRetriever.get(context)
        game.clear(referenceMap.remove(target)?.get())
      }
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
    }
  }

  override fun resumeRequests(context: Context) {
    try {
      glide.requestManagerRetriever.get(context).resumeRequests()
    } catch (e: Exception) {
      DevAlert.alertException(TAG, e)
      ImageLoaderManager.reportingHandler?.reportException(e)
    }
  }

  /**
   * Raw text of a source, used for the remote check and interceptor input; File objects and
   * resource ids give null.
   */
  private fun getSourceAsRawString(source: Any?): String? = when (source) {
    is RequestUrl -> source.url
    is GlideUrl -> source.toStringUrl()
    is String -> source
    is Uri -> source.toString()
    else -> null
  }

  /**
   * Same conversion as getSourceAsRawString, but when i.f is set the text goes through i.b. This
   * form is used for disk cache lookups and the APM source key.
   */
  private fun getSourceAsStringLink(source: Any?): String? = when (source) {
    is RequestUrl -> source.url
    is GlideUrl -> source.toStringUrl()
    is String -> source
    is Uri -> source.toString()
    else -> null
  }?.let {
    if (com.bumptech.glide.i.f) {
      com.bumptech.glide.i.b(it)
    } else {
      it
    }
  }

  /**
   * Loads into a caller Target. A live Glide target from referenceMap is reused; otherwise a
   * delegate is built whose completion callback reports request end. That callback stays bound to
   * the request that created the delegate. The delegate takes the Glide request stored under
   * "glide_request" on the caller's old target, so into() treats it as this target's previous
   * request.
   */
  @Suppress("UNCHECKED_CAST")
  @SuppressLint("CheckResult")
  private fun <TranscodeType> loadInternal(target: Target<TranscodeType>, request: Request<TranscodeType>) {

    notifyPerformanceOnRequestStartEventListeners(
      request, ImageLoaderManager.imagePerformanceEventListeners, null
    )

    // <editor-fold desc="target appending">
    var glideTarget = referenceMap[target]?.get() as GlideTarget<TranscodeType>?
    if (glideTarget == null) {
      glideTarget = if (target is ImageViewTarget) {
        ImageViewTargetDelegate(target, target.getView()) {
          notifyPerformanceOnRequestEndEventListeners(
            request, ImageLoaderManager.imagePerformanceEventListeners, target.getView()
          )
        }
      } else {
        CustomTargetDelegate(target) {
          notifyPerformanceOnRequestEndEventListeners(
            request, ImageLoaderManager.imagePerformanceEventListeners, null
          )
        }
      }
      val oldTarget = target.getOldTarget()
      if (oldTarget != null) { // copy the origin request from origin target
        val oldRequest = oldTarget.getTag("glide_request")
        if (oldRequest != null) {
          glideTarget.setRequest(oldRequest as com.bumptech.glide.request.Request)
        }
      }
      referenceMap[target] = WeakReference<GlideTarget<*>>(glideTarget)
    }
    // </editor-fold>

    val builder: RequestBuilder<TranscodeType> =
      createRequestBuilderWithModification(
        request = request,
        view = if (target is ImageViewTarget) target.getView() else null
      )

    // Only ImageViewTarget loads get download events and a replaced listener. Other targets keep
    // the base failure listener from createRequestBuilder and report request end through their
    // delegate's callback.
    if (target is ImageViewTarget) {
      notifyPerformanceOnDownloadStartedEventListeners(
        request, ImageLoaderManager.imagePerformanceEventListeners, target.getView()
      )
      builder.listener(
        object : RequestListener<TranscodeType> {
          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            resourceTarget: GlideTarget<TranscodeType>?,
            isFirstResource: Boolean
          ): Boolean {
            com.bumptech.glide.p.a.a.a?.onRequestFailed(
              request.finalSource.toString(),
              true,
              e?.message ?: "Unknown",
              null,
              IOException()
            )
            notifyImagePerformanceOnDownloadFailedEventListeners(
              request, ImageLoaderManager.imagePerformanceEventListeners, target.getView()
            )
            return false
          }

          override fun onResourceReady(
            resource: TranscodeType,
            model: Any?,
            resourceTarget: GlideTarget<TranscodeType>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
          ): Boolean {
            notifyPerformanceOnRequestEndEventListeners(
              request, ImageLoaderManager.imagePerformanceEventListeners, target.getView()
            )
            notifyImagePerformanceOnDownloadSuccessEventListeners(
              request, ImageLoaderManager.imagePerformanceEventListeners, target.getView()
            )
            return false
          }
        }
      )
    }

    val source = request.finalSource
    // As in the ImageView path, an interceptor must be configured; otherwise the !! throws, and
    // load's catch reports the exception.
    val pageName = combinePriorityConfig.interceptor!!.getPageName(request.baseContext)
    com.bumptech.glide.i.a("[ImageLoader] Load 2:$source pageName:$pageName timeStamp:${System.currentTimeMillis()}")
    val hooks = com.bumptech.glide.p.a.a
    hooks.a?.onRequestStart(source.toString(), pageName)
    if (target is ImageViewTarget) {
      hooks.b?.a(target.getView(), source.toString(), baseContext.id)
    }
    // into() is called on the reused or new delegate, so repeat loads into one caller Target all
    // go through a single Glide target.
    builder.into(glideTarget)
  }
}
