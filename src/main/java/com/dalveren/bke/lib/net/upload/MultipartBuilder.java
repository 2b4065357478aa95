package com.dalveren.bke.lib.net.upload;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Builds the multipart body of an upload and reports its progress to the observer. */
public final class MultipartBuilder {
    private static final String FILE_PREFIX = "file://";

    private MultipartBuilder() {
    }

    /**
     * One part per file, under its fileName field, then one text part per body entry (strings as
     * they are, other values as JSON). The observer hears the bytes written across all parts.
     */
    public static MultipartBody filesToMultipartBody(List<UploadFile> files, Map<String, ?> body,
                                                     FileUploadObserver<?> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        long total = 0;
        if (files != null) {
            for (UploadFile uploadFile : files) {
                total += file(uploadFile).length();
            }
            long[] written = {0};
            for (UploadFile uploadFile : files) {
                File file = file(uploadFile);
                MediaType type = MediaType.parse(TextUtils.isEmpty(uploadFile.getMimeType())
                        ? "application/octet-stream" : uploadFile.getMimeType());
                String name = TextUtils.isEmpty(uploadFile.getName()) ? file.getName() : uploadFile.getName();
                builder.addFormDataPart(uploadFile.getFileName(), name,
                        new CountingBody(RequestBody.create(type, file), observer, written, total));
            }
        }
        if (body != null) {
            for (Map.Entry<String, ?> entry : body.entrySet()) {
                Object value = entry.getValue();
                builder.addFormDataPart(entry.getKey(),
                        value instanceof String ? (String) value : GsonUtils.toJson(value));
            }
        }
        return builder.build();
    }

    private static File file(UploadFile uploadFile) {
        String uri = uploadFile.getFileUri();
        if (uri != null && uri.startsWith(FILE_PREFIX)) {
            uri = uri.substring(FILE_PREFIX.length());
        }
        return new File(uri);
    }

    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final FileUploadObserver<?> observer;
        private final long[] written;
        private final long total;
        private long start = -1;

        CountingBody(RequestBody delegate, FileUploadObserver<?> observer, long[] written, long total) {
            this.delegate = delegate;
            this.observer = observer;
            this.written = written;
            this.total = total;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            if (start < 0) {
                start = written[0];
            }
            written[0] = start;
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written[0] += byteCount;
                    if (observer != null) {
                        observer.onProgressChange(written[0], total);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
