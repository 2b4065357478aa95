/*
 * Stand-in for ExoPlayer 2.11's DownloadManager (not served on Maven Central): downloads each
 * request's URL into the cache folder (the file CacheDataSourceFactory reads) on a worker thread
 * and tells its listeners on the main thread when a download starts, completes or fails.
 */
package com.google.android.exoplayer2.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadManager {
    public interface Listener {
        default void onDownloadChanged(DownloadManager downloadManager, Download download) {
        }
    }

    private final File cacheDir;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<Download> current = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "exo-stand-in-download");
        thread.setDaemon(true);
        return thread;
    });

    public DownloadManager(Context context, File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public List<Download> getCurrentDownloads() {
        return new ArrayList<>(current);
    }

    public void addDownload(final DownloadRequest request) {
        Download queued = new Download(request, Download.STATE_DOWNLOADING, Download.FAILURE_REASON_NONE, -1);
        current.add(queued);
        notifyChanged(queued);
        worker.execute(() -> {
            Download result;
            try {
                long length = download(request);
                result = new Download(request, Download.STATE_COMPLETED, Download.FAILURE_REASON_NONE, length);
            } catch (IOException e) {
                result = new Download(request, Download.STATE_FAILED, Download.FAILURE_REASON_UNKNOWN, -1);
            }
            current.remove(queued);
            notifyChanged(result);
        });
    }

    private long download(DownloadRequest request) throws IOException {
        cacheDir.mkdirs();
        File target = CacheDataSourceFactory.cacheFile(cacheDir, request.uri.toString());
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            long length = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    length += n;
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot keep " + target);
            }
            return length;
        } finally {
            connection.disconnect();
            part.delete();
        }
    }

    private void notifyChanged(final Download download) {
        main.post(() -> {
            for (Listener listener : listeners) {
                listener.onDownloadChanged(this, download);
            }
        });
    }
}
