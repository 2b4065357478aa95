package com.dalveren.live.livestreaming.network.service;

import com.dalveren.live.livestreaming.data.entity.DamakuResponseEntity;
import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.network.executor.NetworkData;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The live server's endpoints that the live tasks call (Retrofit). */
public interface LiveStreamingService {

    @POST("api/v1/session/{session_id}/like")
    Call<NetworkData<NullEntity>> postLike(@Path("session_id") long sessionId, @Body RequestBody body);

    @POST("api/v1/session/{session_id}/share")
    Call<NetworkData<NullEntity>> postShare(@Path("session_id") long sessionId, @Body RequestBody body);

    @POST("api/v1/session/{session_id}/follow/{shop_id}")
    Call<NetworkData<NullEntity>> postFollow(@Path("session_id") long sessionId, @Path("shop_id") long shopId);

    @POST("api/v1/session/{session_id}/comment/ban")
    Call<NetworkData<NullEntity>> postCommentBan(@Path("session_id") long sessionId, @Body RequestBody body);

    @POST("api/v1/session/{session_id}/comment/pin")
    Call<NetworkData<NullEntity>> postCommentPin(@Path("session_id") long sessionId, @Body RequestBody body);

    @POST("api/v1/session/{session_id}/report")
    Call<NetworkData<NullEntity>> postReport(@Path("session_id") Long sessionId);

    @POST("api/v1/session/{session_id}/quality")
    Call<NetworkData<NullEntity>> postReportQuality(@Path("session_id") long sessionId, @Body RequestBody body);

    @POST("api/v1/replay/count")
    Call<NetworkData<NullEntity>> postReplayCount(@Body RequestBody body);

    @POST("api/v1/session/{session_id}/message")
    Call<NetworkData<DamakuResponseEntity>> postSendMessage(@Path("session_id") long sessionId, @Body RequestBody body);

    @POST("api/v1/session/{session_id}/voucher/show")
    Call<NetworkData<NullEntity>> showVoucher(@Path("session_id") long sessionId, @Body RequestBody body);

    @PUT("api/v1/session/{session_id}/voucher/resident")
    Call<NetworkData<NullEntity>> putResidentVoucher(@Path("session_id") long sessionId, @Body RequestBody body);
}
