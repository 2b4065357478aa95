/*
 * Abstract response body whose subclasses supply the length, media type, full string content and
 * an Okio source. close() closes whatever source() returns.
 */
package com.dalveren.shopeenetwork.common.http;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public abstract class HttpResponseBody implements Closeable {
    public abstract long contentLength();

    public abstract MediaTypeInfo contentType();

    @NotNull
    public abstract String readString() throws IOException;

    @NotNull
    public abstract BufferedSource source();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        // close() calls source(), so a subclass must return its one underlying source rather than
        // a fresh object each time.
        Closeable closeable = source();
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
