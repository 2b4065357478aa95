package com.dalveren.bke.lib.net;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Makes the bank's API services: Retrofit interfaces on the host's Retrofit, and plain JSON posts
 * whose answer the observer reads.
 */
public final class ApiGenerator {
    /** A JSON post to any URL of the API. */
    interface PostApi {
        @POST
        Single<JsonObject> post(@Url String url, @HeaderMap Map<String, String> headers, @Body Object body);
    }

    private ApiGenerator() {
    }

    public static <T> T createApi(Class<T> service) {
        return createApi(service, AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    public static <T> T createApi(Class<T> service, Retrofit retrofit) {
        return retrofit.create(service);
    }

    /** A Retrofit on the base URL and client, with Gson and RxJava 2 calls. */
    public static Retrofit getsRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> SuperSingle<T> post(String url, Object param) {
        return post(url, null, param, AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    public static <T> SuperSingle<T> post(String url, Object param, Retrofit retrofit) {
        return post(url, null, param, retrofit);
    }

    /**
     * The common headers of the host come first; the given ones replace them by name. Without a
     * Retrofit the host's default one is taken.
     */
    public static <T> SuperSingle<T> post(String url, Map<String, String> headers, Object param, Retrofit retrofit) {
        Map<String, String> all = new HashMap<>();
        Map<String, String> common = AdapterCore.getNetProcessHandler().headers();
        if (common != null) {
            all.putAll(common);
        }
        if (headers != null) {
            all.putAll(headers);
        }
        Retrofit api = retrofit != null ? retrofit : AdapterCore.getNetAdapterHandler().adaptRetrofit();
        return new SuperSingle<>(api.create(PostApi.class).post(url, all, param));
    }
}
