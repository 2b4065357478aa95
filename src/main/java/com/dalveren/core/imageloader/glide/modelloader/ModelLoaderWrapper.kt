package com.dalveren.core.imageloader.glide.modelloader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader as GlideModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.dalveren.core.imageloader.ModelLoader
import java.io.InputStream

/** A model of the app's own type with the loader that turns it into a URL. */
data class ModelLoaderWrapper(val loader: ModelLoader<Any>, val model: Any)

/** Glide's loader for [ModelLoaderWrapper]: fetches the URL that the app's loader gives. */
class ModelLoaderWrapperLoader(private val urlLoader: GlideModelLoader<GlideUrl, InputStream>) :
    GlideModelLoader<ModelLoaderWrapper, InputStream> {
    override fun buildLoadData(model: ModelLoaderWrapper, width: Int, height: Int, options: Options) =
        urlLoader.buildLoadData(GlideUrl(model.loader.getUrl(model.model, width, height)), width, height, options)

    override fun handles(model: ModelLoaderWrapper) = model.loader.handles(model.model)

    class Factory : ModelLoaderFactory<ModelLoaderWrapper, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) =
            ModelLoaderWrapperLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

        override fun teardown() {
        }
    }
}
