/*
 * Image view for the React Native bridge that loads pictures through the shared image loader. An
 * empty URL loads a transparent drawable so that the previous image is replaced. Otherwise the
 * params form builds one request whose target size comes from the params when both values are
 * positive, and from the view's current size if not. It then adds the scale mode, RGB_565
 * decoding, memory-cache and animation settings before loading into this view.
 */
package com.dalveren.app.bridges.rn.bigimage

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import com.dalveren.app.commonbiz.baseui.util.ImageLoaderUtil
import com.dalveren.core.imageloader.DecodeFormat
import com.dalveren.core.imageloader.RequestBuilder
import com.dalveren.ph.R

class BigImageView(context: Context) : AppCompatImageView(context) {

    fun clear() {
        ImageLoaderUtil.getImageLoader().with(context).load(R.drawable.sp_transparent).into(this)
    }

    fun setSource(url: String?) {
        if (url.isNullOrEmpty()) {
            clear()
        } else {
            ImageLoaderUtil.getImageLoader().with(context).load(url).into(this)
        }
    }

    fun setSource(params: RNNewBigImageViewManager.BigImageParams) {
        if (TextUtils.isEmpty(params.url)) {
            clear()
        } else {
            val requestBuilder: RequestBuilder<Drawable> = ImageLoaderUtil.getImageLoader().with(context).load(params.url)
            val scaleType = params.scaleType
            val viewHeight = params.height
            val viewWidth = params.width
            // For example, params of 200x100 override to 200x100. Params of 0x100 fall back to the
            // laid-out size, and if the view is still unmeasured (0x0), no size or scale mode is
            // set.
            if (viewHeight > 0 && viewWidth > 0) {
                requestBuilder.override(viewWidth, viewHeight)
                // Only the exact strings centerInside and centerCrop change scaling; any other
                // value keeps the loader default.
                if (scaleType == "centerInside") {
                    requestBuilder.centerInside()
                } else if (scaleType == "centerCrop") {
                    requestBuilder.centerCrop()
                }
            } else {
                val width = getWidth()
                val height = getHeight()
                if (width > 0 && height > 0) {
                    requestBuilder.override(width, height)
                    if (scaleType == "centerInside") {
                        requestBuilder.centerInside()
                    } else if (scaleType == "centerCrop") {
                        requestBuilder.centerCrop()
                    }
                }
            }
            if (params.decodeRgb565) {
                requestBuilder.decodeFormat(DecodeFormat.PREFER_RGB_565)
            }
            // Set on every request, so false is passed through as well.
            requestBuilder.skipMemoryCache(params.skipMemoryCache)
            if (params.disableAnimation) {
                requestBuilder.dontAnimate()
            }
            requestBuilder.into(this)
        }
    }
}
