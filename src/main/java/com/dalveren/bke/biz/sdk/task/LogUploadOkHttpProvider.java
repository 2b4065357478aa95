package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.sz.loguploader.net.IOkHttpProvider;

import okhttp3.OkHttpClient;

public final class LogUploadOkHttpProvider implements IOkHttpProvider {
    @Override
    public final OkHttpClient okHttpClient() {
        // Creates no client; returns whatever InitLogUploadTask currently holds.
        return InitLogUploadTask.getOkHttpClient();
    }
}
