/*
 * Static entry points that build a ReactApi client and run its calls, moving the network work onto
 * the Rx io scheduler and delivering results on the Android main thread. get and post return a
 * Single that has no subscriber yet, so nothing is sent until the caller subscribes; upLoadFiles
 * subscribes the given observer itself. Uploads go through a separately built Retrofit kept in
 * sRetrofit, while get and post use the client that ApiGenerator.createApi picks without one.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.FetchOptions;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.net.upload.MultipartBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ReactBiz {
    private static final String TAG = "ReactBiz";
    /**
     * Built on the first upload and reused by every later one; it is public, so other code may
     * also set it.
     */
    public static Retrofit sRetrofit;

    public static Single<BaseV2Resp<JsonElement>> get(String url, FetchOptions.Options options) {
        SLog.d(TAG, "call get(" + url + ", Options is " + options);

        return ApiGenerator.createApi(ReactApi.class)
                .get(url, options.getHeaders(), options.getBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<BaseV2Resp<JsonElement>> post(String url, FetchOptions.Options options) {
        SLog.d(TAG, "call fetch(" + url + ", options is " + options);

        // The flag is only logged; the request goes out the same either way.
        if (options.isNeedSoftToken()) {
            SLog.d(TAG, "SDK has not any thing about softtoken!");
        }

        return ApiGenerator.createApi(ReactApi.class)
                .post(url, options.getHeaders(), options.getBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void upLoadFiles(String url, FetchOptions.Options options, FileUploadObserver<ResponseBody> observer) {
        // Passes three timeout arguments of 60 * 1000 = 60000 each; their unit is whatever
        // adaptOkHttpClient uses.
        if (sRetrofit == null) {
            sRetrofit = AdapterCore.getNetAdapterHandler().adaptRetrofit(AdapterCore.getNetAdapterHandler().adaptOkHttpClient(60 * 1000, 60 * 1000, 60 * 1000));
        }
        // The same observer goes to MultipartBuilder and to subscribe, and it receives the
        // ResponseBody on the main thread.
        ApiGenerator.createApi(ReactApi.class, sRetrofit)
                .uploadFile(url, options.getHeaders(), MultipartBuilder.filesToMultipartBody(options.getUploadFiles(), options.getBody(), observer))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
