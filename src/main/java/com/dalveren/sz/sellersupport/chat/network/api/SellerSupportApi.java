package com.dalveren.sz.sellersupport.chat.network.api;

import com.dalveren.sz.sellersupport.chat.data.entity.NullEntity;
import com.dalveren.sz.sellersupport.chat.network.executor.NetworkData;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The seller-support server's endpoints that the chat's tasks call (Retrofit). */
public interface SellerSupportApi {

    @PUT("api/v1/seller_support/voucher/{id}/claim")
    Call<NetworkData<NullEntity>> claimVoucher(@Path("id") long id, @Body RequestBody body,
                                               @Header("Content-Type") String contentType,
                                               @Header("Authorization") String authorization,
                                               @Header("X-Client") String client);
}
