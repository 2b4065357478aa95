/*
 * Retrofit interface: a POST to a URL given at call time, with a PollingParam body, emitting one
 * PollingResp.
 */
package com.dalveren.bke.lib.longpolling;

import com.dalveren.bke.lib.longpolling.param.PollingParam;
import com.dalveren.bke.lib.longpolling.resp.PollingResp;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LongPollingApi {
    @POST
    Single<PollingResp> getPull(@Url String url, @Body PollingParam param);
}
