package com.dalveren.app.ui.chat2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The chat screens' image loader: Glide, per context. */
object ImageLoaderProvider {
    class ImageLoader {
        fun with(context: Context): RequestManager = Glide.with(context)
    }

    private val loader = ImageLoader()

    @JvmStatic
    fun getImageLoader(): ImageLoader = loader
}
