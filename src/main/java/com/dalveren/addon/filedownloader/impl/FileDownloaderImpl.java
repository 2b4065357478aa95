package com.dalveren.addon.filedownloader.impl;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.filedownloader.FileDownloader;
import com.dalveren.addon.filedownloader.proto.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the file with OkHttp on a worker thread into the app's own download folder (no storage
 * permission needed there) and answers ok, or error 1 with the reason.
 */
public final class FileDownloaderImpl implements FileDownloader {
    private final OkHttpClient client;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileDownloaderImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void download(Activity activity, DownloadRequest request, DownloadCallback callback) {
        if (request == null || request.url == null || request.url.isEmpty()) {
            callback.onComplete(CommonResult.error("No url"));
            return;
        }
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = request.fileName != null && !request.fileName.isEmpty()
                ? request.fileName : Uri.parse(request.url).getLastPathSegment();
        if (folder == null || name == null) {
            callback.onComplete(CommonResult.error("No place to save " + request.url));
            return;
        }
        File target = new File(folder, new File(name).getName());
        executor.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(request.url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onComplete(CommonResult.error("HTTP " + response.code()));
                    return;
                }
                folder.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                callback.onComplete(CommonResult.success());
            } catch (IOException | IllegalArgumentException e) {
                callback.onComplete(CommonResult.error(e.getMessage()));
            }
        });
    }
}
