/*
 * Supplies an OkHttpClient that HttpManager prefers over its own default.
 */
package com.dalveren.bke.sz.loguploader.net;

import okhttp3.OkHttpClient;

public interface IOkHttpProvider {
    public OkHttpClient okHttpClient();
}
