package com.dalveren.sz.mediasdk.mediautils.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.graphics.drawable.Drawable;

/** The media pages' image loads (Glide): with(context).load(path or URL).placeholder(id).error(id).into(view). */
public final class SSZMediaImageLoader {
    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private SSZMediaImageLoader(Context context) {
        manager = Glide.with(context);
    }

    public static SSZMediaImageLoader with(Context context) {
        return new SSZMediaImageLoader(context);
    }

    public SSZMediaImageLoader load(String source) {
        request = manager.load(source);
        return this;
    }

    public SSZMediaImageLoader placeholder(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    public SSZMediaImageLoader error(int resId) {
        request = request.error(resId);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
