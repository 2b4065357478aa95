package com.dalveren.bke.lib.config.net;

import com.dalveren.bke.lib.config.net.param.ConfigParam;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The two remote config endpoints; the data is the tier's JSON text. */
public interface ConfigApi {
    @POST
    Single<BaseV2Resp<String>> getDefaultConfig(@Url String url, @Body ConfigParam param);

    @POST
    Single<BaseV2Resp<String>> getHighConfig(@Url String url, @Body ConfigParam param);
}
