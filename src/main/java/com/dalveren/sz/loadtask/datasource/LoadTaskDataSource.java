package com.dalveren.sz.loadtask.datasource;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The video loads' HTTP source on OkHttp: asks for the spec's byte range, tells its listener the
 * response headers and its transfer listener the bytes. Scene, biz, source type and protocol say
 * who loads (2 is a prefetch).
 */
public class LoadTaskDataSource implements HttpDataSource {
    public interface Listener {
        void onResponseHeaders(Map headers);

        void onConfigure(@NonNull LoadTaskDataSource dataSource);
    }

    public static final class EventDispatcher {
        public TransferListener transferListener;
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public Listener listener;
    public int sceneId;
    public int bizId;
    public int sourceType;
    public int protocol;

    private final OkHttpClient client;
    private final String userAgent;
    private final RequestProperties requestProperties;
    private DataSpec dataSpec;
    private Response response;
    private InputStream in;

    public LoadTaskDataSource(OkHttpClient client, String userAgent, RequestProperties requestProperties) {
        this.client = client;
        this.userAgent = userAgent;
        this.requestProperties = requestProperties;
    }

    public void setSceneAndBiz(int sceneId, int bizId) {
        this.sceneId = sceneId;
        this.bizId = bizId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        TransferListener transferListener = eventDispatcher.transferListener;
        if (transferListener != null) transferListener.onTransferInitializing(this, dataSpec, true);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (requestProperties != null) {
            for (Map.Entry<String, String> e : requestProperties.getSnapshot().entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        if (userAgent != null) request.header("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length >= 0) {
            String end = dataSpec.length >= 0 ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "";
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        response = client.newCall(request.build()).execute();
        if (listener != null) listener.onResponseHeaders(response.headers().toMultimap());
        if (!response.isSuccessful()) {
            int code = response.code();
            String message = response.message();
            close();
            throw new InvalidResponseCodeException(code, message, dataSpec);
        }
        in = response.body().byteStream();
        // A server that ignores the range sends the whole body: skip to the position.
        if (response.code() == 200 && dataSpec.position > 0 && in.skip(dataSpec.position) != dataSpec.position) {
            close();
            throw new HttpDataSourceException("Body shorter than the position", dataSpec);
        }
        if (transferListener != null) transferListener.onTransferStart(this, dataSpec, true);
        long bodyLength = response.body().contentLength();
        if (bodyLength >= 0 && response.code() == 200) bodyLength -= dataSpec.position;
        return dataSpec.length >= 0 ? (bodyLength >= 0 ? Math.min(bodyLength, dataSpec.length) : dataSpec.length) : bodyLength;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (in == null) return -1;
        int n = in.read(buffer, offset, readLength);
        TransferListener transferListener = eventDispatcher.transferListener;
        if (n > 0 && transferListener != null) transferListener.onBytesTransferred(this, dataSpec, true, n);
        return n;
    }

    @Override
    public Uri getUri() {
        return dataSpec == null ? null : dataSpec.uri;
    }

    @Override
    public void close() throws IOException {
        boolean opened = in != null;
        in = null;
        if (response != null) {
            response.close();
            response = null;
        }
        TransferListener transferListener = eventDispatcher.transferListener;
        if (opened && transferListener != null) transferListener.onTransferEnd(this, dataSpec, true);
    }
}
