package com.dalveren.sz.sellersupport.chat.network.executor;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/** Runs a seller-support call on the calling thread and turns every outcome into NetworkData. */
public final class NetworkExecutor {

    private NetworkExecutor() {
    }

    public static <T> NetworkData<T> execute(Call<NetworkData<T>> call) {
        try {
            Response<NetworkData<T>> response = call.execute();
            if (!response.isSuccessful()) {
                return NetworkData.error(response.code(), response.message());
            }
            NetworkData<T> body = response.body();
            return body != null ? body : NetworkData.<T>error(NetworkData.ERROR_EMPTY, "empty response");
        } catch (IOException | RuntimeException e) {
            return NetworkData.error(NetworkData.ERROR_NETWORK, String.valueOf(e.getMessage()));
        }
    }
}
