package com.dalveren.app.commonbiz.baseui.util

import com.dalveren.core.context.BaseContext
import com.dalveren.core.imageloader.ImageLoaderManager

/** The app's own image loader: the app's screens and RN views load through one shared plugin context. */
object ImageLoaderUtil {
    private val appContext = BaseContext("app")

    @JvmStatic
    fun getImageLoader(): ImageLoaderManager.ImageLoader = ImageLoaderManager.with(appContext)
}
