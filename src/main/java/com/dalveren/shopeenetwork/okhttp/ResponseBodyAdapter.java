/*
 * Reverse of OkHttpResponseBody: it wraps an HttpResponseBody as an OkHttp ResponseBody. Length
 * and source are delegated, and the media type is converted through its mediaType string.
 */
package com.dalveren.shopeenetwork.okhttp;

import com.dalveren.shopeenetwork.common.http.HttpResponseBody;
import com.dalveren.shopeenetwork.common.http.MediaTypeInfo;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public final class ResponseBodyAdapter extends ResponseBody {
    @NotNull
    public final HttpResponseBody body;

    public ResponseBodyAdapter(@NotNull HttpResponseBody httpResponseBody) {
        this.body = httpResponseBody;
    }

    @Override // okhttp3.ResponseBody
    public long contentLength() {
        return this.body.contentLength();
    }

    @Override // okhttp3.ResponseBody
    public MediaType contentType() {
        MediaTypeInfo s = this.body.contentType();
        // A missing MediaTypeInfo, or one with no mediaType string, yields null, meaning no
        // Content-Type.
        if (s == null) {
            return null;
        }
        String str = s.mediaType;
        if (str == null) {
            return null;
        }
        // OkHttp's MediaType.parse returns null for a malformed string such as "json" (no slash)
        // instead of throwing.
        return MediaType.parse(str);
    }

    @Override // okhttp3.ResponseBody
    @NotNull
    public BufferedSource source() {
        return this.body.source();
    }
}
