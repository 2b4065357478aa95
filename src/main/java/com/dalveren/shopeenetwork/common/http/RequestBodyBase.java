package com.dalveren.shopeenetwork.common.http;

import java.io.IOException;

import okio.BufferedSink;

public abstract class RequestBodyBase {
    public abstract long contentLength();

    public abstract MediaTypeInfo contentType();

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
