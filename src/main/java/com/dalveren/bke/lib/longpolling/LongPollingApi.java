package com.dalveren.bke.lib.longpolling;

import com.dalveren.bke.lib.longpolling.param.PollingParam;
import com.dalveren.bke.lib.longpolling.resp.PollingResp;

import io.reactivex.u;

import retrofit2.http.a;
import retrofit2.http.o;
import retrofit2.http.y;

/**
 * Pull request for long polling; the caller supplies the full URL.
 */
public interface LongPollingApi {
    @o
    u<PollingResp> getPull(@y String url, @a PollingParam param);
}
