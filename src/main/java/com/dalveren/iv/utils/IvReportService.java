package com.dalveren.iv.utils;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The identity-verification event reporting endpoint. */
public interface IvReportService {
    @POST("report")
    Call<JsonObject> report(@Query("topic") String topic, @Query("ppd") String ppd, @Query("event") String eventName,
            @Body JsonObject params);
}
