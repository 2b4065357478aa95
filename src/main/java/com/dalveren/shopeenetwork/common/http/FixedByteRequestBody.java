/*
 * Request body that writes a fixed slice of a byte array: contentLength bytes starting at offset,
 * labelled with the given media type.
 */
package com.dalveren.shopeenetwork.common.http;

import java.io.IOException;

public final class FixedByteRequestBody extends RequestBodyBase {
    public final MediaTypeInfo mediaType;
    public final int contentLength;
    public final byte[] content;
    public final int offset;

    /**
     * The array is stored as given, not copied, so changing it before writeTo changes what is
     * sent.
     */
    public FixedByteRequestBody(int contentLength, int offset, MediaTypeInfo mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    @Override
    // com.dalveren.shopeenetwork.common.http.RequestBodyBase
    public long contentLength() {
        // The int length is widened to long, as the body contract requires.
        return this.contentLength;
    }

    @Override // com.dalveren.shopeenetwork.common.http.RequestBodyBase
    public MediaTypeInfo contentType() {
        return this.mediaType;
    }

    @Override // com.dalveren.shopeenetwork.common.http.RequestBodyBase
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // Requires offset + contentLength <= content.length; for example, offset 4 and length 10
        // writes content[4..13]. Nothing is consumed, so a repeated writeTo sends the same bytes
        // again.
        sink.write(this.content, this.offset, this.contentLength);
    }
}
