/*
 * Adapts an OkHttp ResponseBody to HttpResponseBody by delegating each member to it. contentType
 * converts OkHttp's MediaType to MediaTypeInfo through its string form.
 */
package com.dalveren.shopeenetwork.okhttp;

import com.dalveren.shopeenetwork.common.http.HttpResponseBody;
import com.dalveren.shopeenetwork.common.http.MediaTypeInfo;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class OkHttpResponseBody extends HttpResponseBody {
    public final ResponseBody body;

    public OkHttpResponseBody(ResponseBody responseBody) {
        this.body = responseBody;
    }

    @Override // com.dalveren.shopeenetwork.common.http.HttpResponseBody
    public String readString() throws IOException {
        // OkHttp's string() reads the whole body and closes it, so the body can be consumed only
        // once.
        return this.body.string();
    }

    @Override // com.dalveren.shopeenetwork.common.http.HttpResponseBody
    public long contentLength() {
        // OkHttp reports -1 when the length is unknown.
        return this.body.contentLength();
    }

    @Override // com.dalveren.shopeenetwork.common.http.HttpResponseBody
    public MediaTypeInfo contentType() {
        // This is null when the response has no Content-Type. A value such as "application/json;
        // charset=utf-8" is passed to MediaTypeInfo's parse unchanged.
        MediaType mediaType = this.body.contentType();
        if (mediaType != null) {
            String str = mediaType.toString();
            if (str != null) {
                return MediaTypeInfo.Companion.parse(str);
            }
        }
        return null;
    }

    @Override // com.dalveren.shopeenetwork.common.http.HttpResponseBody
    public BufferedSource source() {
        // This is the same stream that readString consumes, and the inherited close() closes it.
        return this.body.source();
    }
}
