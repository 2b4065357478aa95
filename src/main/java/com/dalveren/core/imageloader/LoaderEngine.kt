package com.dalveren.core.imageloader

import android.content.Context
import android.widget.ImageView
import com.dalveren.core.imageloader.target.Target
import java.util.concurrent.ExecutionException

/** The engine that runs the image requests of [ImageLoaderManager] (the app's is GlideEngine). */
interface LoaderEngine {
    fun <TranscodeType> load(view: ImageView, request: Request<TranscodeType>)

    fun <TranscodeType> load(target: Target<TranscodeType>, request: Request<TranscodeType>)

    /** Loads into the caches only; the returned target cancels the load when cleared. */
    fun <TranscodeType> preload(request: Request<TranscodeType>): Target<TranscodeType>

    /** Blocks until the resource is loaded. */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun <TranscodeType> get(request: Request<TranscodeType>): TranscodeType

    fun clear(view: ImageView, context: Context)

    fun clear(target: Target<*>, context: Context)

    fun clearDiskCache()

    fun clearMemory()

    fun pauseRequests(context: Context)

    fun resumeRequests(context: Context)

    fun preInitialization()
}
