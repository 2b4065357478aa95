package com.dalveren.shopeenetwork.okhttp;

import com.dalveren.shopeenetwork.common.LogConfig;
import com.dalveren.shopeenetwork.common.http.CertificatePin;
import com.dalveren.shopeenetwork.common.http.CertificatePinnerConfig;
import com.dalveren.shopeenetwork.common.http.HttpRequest;
import com.dalveren.shopeenetwork.common.http.MediaTypeInfo;
import com.dalveren.shopeenetwork.common.http.RequestBodyBase;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class OkHttpUtils {
    private OkHttpUtils() {
    }

    public static void log(LogConfig.Logger logger, String message) {
        if (logger != null) {
            logger.log(message);
        }
    }

    public static void logDetails(LogConfig.Logger logger, String message, Object... details) {
        log(logger, details.length == 0 ? message : message + " " + Arrays.toString(details));
    }

    public static CertificatePinner toCertificatePinner(CertificatePinnerConfig config) {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        for (CertificatePin pin : config.pins) {
            builder.add(pin.pattern, pin.pin);
        }
        return builder.build();
    }

    /** The OkHttp form of a request; a non-null tag is attached to it. */
    public static Request toOkHttpRequest(HttpRequest request, Object tag) {
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        builder.method(request.method, request.body == null ? null : toRequestBody(request.body));
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    private static RequestBody toRequestBody(RequestBodyBase body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                MediaTypeInfo type = body.contentType();
                return type == null ? null : MediaType.parse(type.mediaType);
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }
}
