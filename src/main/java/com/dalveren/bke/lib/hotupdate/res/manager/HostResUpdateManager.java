/*
 * Downloads a locale-specific JSON map of resource strings, caches it under the app's files
 * directory, and hands the parsed map to HotResManager. The singleton needs an
 * IHotResUpdateInterface from init before use; that object supplies the context, locale, URL and
 * OkHttpClient. resUpdateReq first applies any cached file on a background thread, then sends a
 * request carrying the stored Last-Modified value as if-modified-since when that value and the
 * cache file both exist. On a 200 response the header is saved, the body is written to a backup
 * file and moved over the cache, and the cache is re-read and applied. An optional
 * ResHotUpdateCallback can replace request building and parsing and receives the response.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.bke.lib.hotupdate.res.log.LogInjector;
import com.dalveren.bke.lib.hotupdate.res.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HostResUpdateManager {
    private static final String SP_FILE_NAME = "default_sp_file";
    public static final String KEY_LAST_MODIFY = "key_last_modify";
    private static final String TAG = "HostResUpdateManager";
    private static volatile HostResUpdateManager sInstance;
    private IHotResUpdateInterface hotResUpdateInterface;
    private static final String STORAGE_PATH = "/res_hot_update";
    private ResHotUpdateCallback resHotUpdateCallback;

    private HostResUpdateManager() {
    }

    /**
     * Builds the default GET. The cache path is filesDir + "/res_hot_update/" + locale + ".json",
     * so locale "en" gives ".../res_hot_update/en.json".
     */
    static Request generateRequest(IHotResUpdateInterface hotResUpdateInterface) {
        String fileName = hotResUpdateInterface.locale() + ".json";
        String preDir = hotResUpdateInterface.context().getFilesDir() + STORAGE_PATH;
        FileUtils.createOrExistsDir(preDir);
        boolean fileExist = FileUtils.isFileExists(preDir + File.separator + fileName);
        Request.Builder reqBuilder = new Request.Builder();
        SharedPreferences sp = hotResUpdateInterface.context().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        String lastModify = sp.getString(KEY_LAST_MODIFY, "");
        // The conditional header needs both a non-empty stored value and an existing file, so a
        // deleted cache forces a full download even while the preference remains.
        if (!TextUtils.isEmpty(lastModify) && fileExist) {
            return reqBuilder.get().url(hotResUpdateInterface.url()).addHeader("if-modified-since", lastModify).build();
        }
        return reqBuilder.get().url(hotResUpdateInterface.url()).build();
    }


    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads once assigned.
     */
    public static HostResUpdateManager getInstance() {
        if (null == sInstance) {
            synchronized (HostResUpdateManager.class) {
                if (null == sInstance) {
                    sInstance = new HostResUpdateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取存放动态化文件的path
     *
     * @return path
     */
    private String getStoragePath(String path) {
        // The path is appended directly to the files directory, so it must start with a separator,
        // as STORAGE_PATH does.
        String storagePath = hotResUpdateInterface.context().getFilesDir() + path;
        FileUtils.createOrExistsDir(storagePath);
        return storagePath;
    }

    /**
     * Reads the cached JSON for the current locale, adding "\n" after each line. It returns null
     * when the file is absent or reading throws, and callers treat that like empty text through
     * TextUtils.isEmpty.
     */
    private String readResFromFile() {
        String fileName = hotResUpdateInterface.locale() + ".json";
        String preDir = getStoragePath(STORAGE_PATH);
        String jsonPath = preDir + File.separator + fileName;
        if (FileUtils.isFileExists(jsonPath)) {
            File file = new File(jsonPath);
            try {
                FileReader fileReader = new FileReader(file);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                bufferedReader.close();
                fileReader.close();
                return sb.toString();
            } catch (FileNotFoundException e) {
                LogInjector.sLogHandler.w(TAG, "Exception:", e);
            } catch (IOException e) {
                LogInjector.sLogHandler.w(TAG, "Exception:", e);
            }
        }
        return null;

    }

    /**
     * Streams the body into "<locale>_back.json" first and replaces the main file only if that
     * backup still exists afterwards. A failed download deletes just the backup, so the previous
     * cache stays in place.
     */
    private StringBuilder saveFile(Response resp) {
        String fileName = hotResUpdateInterface.locale() + ".json";
        String preDir = getStoragePath(STORAGE_PATH);
        String jsonPath = preDir + File.separator + fileName;
        String bak = getStoragePath(STORAGE_PATH) + File.separator + hotResUpdateInterface.locale() + "_back.json";
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        StringBuilder content = new StringBuilder();

        // Starts from a fresh backup so bytes left by an earlier download cannot mix with the new
        // body.
        if (FileUtils.isFileExists(bak)) {
            FileUtils.delete(bak);
        }
        FileUtils.createOrExistsFile(bak);
        try {
            is = resp.body().byteStream();
            File tmpFile = new File(bak);
            fos = new FileOutputStream(tmpFile);

            int len = 0;
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

        } catch (Exception e) {
            LogInjector.sLogHandler.w(TAG, "Exception:", e);
            // Deleting the partial backup makes the later existence check skip replacing the main
            // file.
            FileUtils.delete(bak);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogInjector.sLogHandler.w(TAG, "Exception:", e);
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogInjector.sLogHandler.w(TAG, "Exception:", e);
                }
            }
        }
        if (FileUtils.isFileExists(bak)) {
            // The old cache is removed first so the renamed backup can take its name.
            if (FileUtils.isFileExists(jsonPath)) {
                FileUtils.delete(jsonPath);
            }
            FileUtils.rename(bak, fileName);

        }
        return content;
    }


    /**
     * Must run before the other instance methods; only resUpdateReq checks for a missing
     * interface.
     */
    public void init(IHotResUpdateInterface hotResUpdateInterface) {
        this.hotResUpdateInterface = hotResUpdateInterface;
    }

    public boolean isFileExists() {
        String fileName = hotResUpdateInterface.locale() + ".json";
        String preDir = getStoragePath(STORAGE_PATH);
        String jsonPath = preDir + File.separator + fileName;
        return FileUtils.isFileExists(jsonPath);
    }

    /**
     * 进行网络请求并处理响应结果
     */
    public void resUpdateReq(ResHotUpdateCallback callback) {
        // Without an interface or context, no storage path or preferences can be built, so nothing
        // is loaded or requested.
        if (hotResUpdateInterface == null || hotResUpdateInterface.context() == null) {
            LogInjector.sLogHandler.w(TAG, "resUpdateReq interrupted by hotResUpdateInterface is null~", null);
            return;
        }
        String fileName = hotResUpdateInterface.locale() + ".json";
        // The prefix is set before either the cached or the downloaded map reaches initRes.
        HotResManager.getInstance().setPrefix(hotResUpdateInterface.addResourcePrefix());
        String preDir = getStoragePath(STORAGE_PATH);
        String targetPath = preDir + File.separator + fileName;
        boolean isTargetFileExists = FileUtils.isFileExists(targetPath);
        LogInjector.sLogHandler.d(TAG, "locale file:" + targetPath + (isTargetFileExists ? "" : " not exist"), null);
        if (isTargetFileExists) {
            // The cached copy is applied on its own thread while the network request proceeds, so
            // the order of the two initRes calls is not fixed here.
            new Thread(() -> {
                String jsonStr = readResFromFile();
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        HashMap<String, String> result = null;
                        if (callback != null) {
                            // The callback's parser wins; a null result falls back to Gson, which
                            // turns text like {"title":"Hi"} into a one-entry map.
                            result = callback.parse(jsonStr);
                        }
                        if (result == null) {
                            result = new Gson().fromJson(jsonStr, HashMap.class);
                        }
                        // An empty or null map is never passed to initRes.
                        if (result != null && !result.isEmpty()) {
                            HotResManager.getInstance().initRes(result);
                        }
                    } catch (Exception e) {
                        LogInjector.sLogHandler.d(TAG, "read res %s", e);
                    }
                }
            }).start();
        }

        // Without a client, only the cached copy is used.
        if (null == hotResUpdateInterface || null == hotResUpdateInterface.adaptNet()) {
            return;
        }
        OkHttpClient okHttpClient = hotResUpdateInterface.adaptNet();
        LogInjector.sLogHandler.d(TAG, "url is " + hotResUpdateInterface.url(), null);
        Request request;
        // The callback's request builder replaces the default one, and a null request ends the
        // method before any network call.
        if (callback != null) {
            request = callback.generateRequest(hotResUpdateInterface);
        } else {
            request = generateRequest(hotResUpdateInterface);
        }
        if (request == null) {
            return;
        }
        SharedPreferences sp = hotResUpdateInterface.context().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        // enqueue returns immediately; onFailure and onResponse run later on an OkHttp thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogInjector.sLogHandler.e(TAG, "onFailure:", e);
                if (callback != null) {
                    callback.fail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogInjector.sLogHandler.d(TAG, "current thread is " + Thread.currentThread().getName(),
                        null);
                // Only a 200 rewrites the cache. A 304 answering if-modified-since, or any other
                // code, goes straight to the callback and keeps the data loaded earlier.
                if (response.code() == 200) {
                    //做缓存操作
                    String lm = response.header("last-modified");
                    if (!TextUtils.isEmpty(lm)) {
                        // commit writes synchronously, so the next default request sees the new
                        // value; it is stored even if the body then turns out null.
                        sp.edit().putString(KEY_LAST_MODIFY, lm).commit();
                    }

                    if (response.body() == null) {
                        LogInjector.sLogHandler.e(TAG, "onResponse back null body~", null);
                        return;
                    }
                    saveFile(response);
                    // The map is read back from the saved file rather than the response, so
                    // downloads and cached starts share one parsing path.
                    String jsonStr = readResFromFile();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            HashMap<String, String> result = null;
                            if (callback != null) {
                                result = callback.parse(jsonStr);
                            }
                            if (result == null) {
                                result = new Gson().fromJson(jsonStr, HashMap.class);
                            }
                            if (result != null && !result.isEmpty()) {
                                HotResManager.getInstance().initRes(result);
                            }
                        } catch (Exception e) {
                            LogInjector.sLogHandler.d(TAG, "onResponse Exception ", e);
                        }
                    }

                }
                // With a callback, success is called for any status code and the callback receives
                // the open response; without one, the response is closed here.
                if (callback != null) {
                    callback.success();
                    callback.onResponse(response);
                } else {
                    response.close();
                }
            }
        });
    }


    public void setResHotUpdateCallback(ResHotUpdateCallback resHotUpdateCallback) {
        this.resHotUpdateCallback = resHotUpdateCallback;
    }

    /**
     * Hooks that let a caller replace request building and parsing and be told the outcome of the
     * network call.
     */
    public interface ResHotUpdateCallback {
        Request generateRequest(IHotResUpdateInterface hotResUpdateInterface);

        HashMap<String, String> parse(String body);

        void success();

        void onResponse(Response response);

        void fail();
    }

    /**
     * Public way to get the default request; the callback argument is not used.
     */
    public static Request createRequest(
            HostResUpdateManager.ResHotUpdateCallback resHotUpdateCallback, IHotResUpdateInterface res) {
        return HostResUpdateManager.generateRequest(res);
    }

    /**
     * Always returns null; a parse result of null makes resUpdateReq use its Gson fallback.
     */
    public static HashMap parseCallback(
            HostResUpdateManager.ResHotUpdateCallback resHotUpdateCallback, String text) {
        return null;
    }

    public static void handleResponse(
            HostResUpdateManager.ResHotUpdateCallback resHotUpdateCallback, Response response) {
    }
}
