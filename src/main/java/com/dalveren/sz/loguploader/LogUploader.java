package com.dalveren.sz.loguploader;

import android.content.Context;

import com.dalveren.bke.loguploader.LiveLogManager;

import okhttp3.OkHttpClient;

/**
 * The app's log uploader, started by LogUploaderContentProvider: the log-upload SDK whose manager
 * and net layer are com.dalveren.bke.loguploader and com.dalveren.bke.sz.loguploader. Its hosts
 * are the app's server (system property app.server.url, set by the stub server).
 */
public final class LogUploader {

    private LogUploader() {
    }

    /** env: 1 live, 2 UAT, 3 test (URLConfig). */
    public static void init(Context context, int env) {
        String base = System.getProperty("app.server.url", "");
        LiveLogManager.prepare(context.getApplicationContext(), env,
                new String[]{base + "/xlog/file", base + "/xlog/file", base + "/xlog", base + "/xlog"});
    }

    /** Asks the server for the upload config of the user; nothing is asked before init. */
    public static void start() {
        LiveLogManager.checkLogUpload(OkHttpClient::new);
    }
}
