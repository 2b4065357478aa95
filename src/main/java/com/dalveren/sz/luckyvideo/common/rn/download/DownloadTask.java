package com.dalveren.sz.luckyvideo.common.rn.download;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.sz.bizcommon.logger.BizLogger;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one url into the app's cache (download/<downloadType>/<md5 of url><extension>). A file
 * that is there already is not fetched again. The listener gets the local path, or
 * ERROR_HTTP (the server did not answer 2xx) or ERROR_IO (the fetch or the write failed).
 */
public class DownloadTask implements Runnable {
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final int downloadType;
    private final String url;
    private final DownloadListener listener;

    public DownloadTask(int downloadType, String url, DownloadListener listener) {
        this.downloadType = downloadType;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            File dir = new File(ShopeeApplication.get().getCacheDir(), "download/" + downloadType);
            File target = new File(dir, fileName(url));
            if (target.isFile()) {
                listener.onSuccess(target.getAbsolutePath());
                return;
            }
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onFailed(ERROR_HTTP);
                    return;
                }
                dir.mkdirs();
                File part = new File(dir, target.getName() + ".part");
                try (InputStream in = response.body().byteStream()) {
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            listener.onSuccess(target.getAbsolutePath());
        } catch (Exception e) {
            BizLogger.error(e, "download " + url);
            listener.onFailed(ERROR_IO);
        }
    }

    static String fileName(String url) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        String path = url.split("[?#]")[0];
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String extension = dot > slash ? path.substring(dot) : "";
        return String.format("%032x", new BigInteger(1, md5)) + extension;
    }
}
