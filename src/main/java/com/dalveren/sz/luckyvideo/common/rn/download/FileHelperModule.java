/*
 * Gives React Native JavaScript three file helpers under the module name FileHelperModule: delete
 * a file, check whether a path exists, and download a URL in the background. Requests and results
 * cross the bridge as JSON strings, converted with a shared Gson instance using the serialized
 * names on the nested classes. delete and exists resolve their promise directly. download resolves
 * from its listener callbacks, and rejects only when parsing or scheduling throws.
 */
package com.dalveren.sz.luckyvideo.common.rn.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dalveren.sdk.util.GsonUtils;
import com.dalveren.sz.bizcommon.logger.BizLogger;
import com.dalveren.sz.bizcommon.utils.FileUtils;
import com.dalveren.sz.bizcommon.utils.StringUtils;
import com.dalveren.sz.luckyvideo.common.PromiseHelper;
import com.dalveren.sz.mmsplayercommon.util.ExecutorHelper;

import java.io.File;
import java.io.Serializable;

@ReactModule(name = FileHelperModule.NAME)
public class FileHelperModule extends ReactContextBaseJavaModule {

    /**
     * getName returns this; JavaScript finds the module by this name.
     */
    public static final String NAME = "FileHelperModule";

    public FileHelperModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }


    final Gson gson = GsonUtils.GSON;

    private static final String TAG = "FileHelperModule";

    public static class DownloadRequest implements Serializable {

        /**
         * Passed unchanged to DownloadTask as its first argument.
         */
        @SerializedName(value = "downloadType")
        public int downloadType;

        @SerializedName(value = "url")
        public String url;
    }

    public static class DownloadResult implements Serializable {

        /**
         * These defaults are what JavaScript receives when the request has no URL: error 0 and an
         * empty local_path.
         */
        @SerializedName(value = "error")
        public int error = 0;

        @SerializedName(value = "local_path")
        public String localPath = "";
    }

    public static class ExistsResult implements Serializable {

        @SerializedName(value = "isExists")
        public boolean exists;
    }

    @ReactMethod
    public void delete(String filePath, @NonNull final Promise promise) {
        BizLogger.info(TAG, "delete " + filePath);
        try {
            // Only existing regular files are deleted; empty paths, missing paths and directories
            // are skipped. The delete result is not checked.
            if (!StringUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Throwable throwable) {
            // Errors are logged, and the promise below still resolves.
            BizLogger.error(throwable, "Internal Error!!!!");
        }
        PromiseHelper.resolve(promise);
    }

    @ReactMethod
    public void download(String request, @NonNull final Promise promise) {
        BizLogger.info(TAG, "download " + request);
        try {
            // Gson returns null for null or empty input, which the next check handles; malformed
            // JSON throws and leads to a rejection.
            DownloadRequest downloadRequest = gson.fromJson(request, DownloadRequest.class);
            final DownloadResult result = new DownloadResult();
            // Example: {"downloadType":1} with no url resolves at once to
            // {"error":0,"local_path":""} without starting a task.
            if (downloadRequest == null || TextUtils.isEmpty(downloadRequest.url)) {
                promise.resolve(gson.toJson(result));
                return;
            }
            final int fType = downloadRequest.downloadType;
            final String videoUrl = downloadRequest.url;
            // Both callbacks update the same result object, then resolve with its JSON; a failure
            // sets only error and leaves local_path empty.
            final DownloadListener downloadListener = new DownloadListener() {
                @Override
                public void onSuccess(String localPath) {
                    result.localPath = localPath;
                    promise.resolve(gson.toJson(result));
                }

                @Override
                public void onFailed(int error) {
                    result.error = error;
                    promise.resolve(gson.toJson(result));
                }
            };
            // The download runs on the helper executor; the promise is settled later from the
            // listener, not in this method.
            ExecutorHelper.getExecutor().execute(new DownloadTask(fType, videoUrl, downloadListener));
        } catch (Throwable e) {
            promise.reject(e);
            BizLogger.error(e, TAG + " " + request);
        }
    }

    @ReactMethod
    public void exists(String filePath, @NonNull Promise promise) {
        BizLogger.info(TAG, "exists " + filePath);
        ExistsResult result = new ExistsResult();
        // The outcome is serialized under the key isExists.
        result.exists = FileUtils.exists(filePath);
        promise.resolve(gson.toJson(result));
    }
}
