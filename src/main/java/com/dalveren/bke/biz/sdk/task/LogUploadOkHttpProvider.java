package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.sz.loguploader.net.IOkHttpProvider;

import okhttp3.OkHttpClient;

public final class LogUploadOkHttpProvider implements IOkHttpProvider {
    @Override
    public final OkHttpClient okHttpClient() {
        // The net handler's client, asked for at each upload.
        return InitLogUploadTask.getOkHttpClient();
    }
}
