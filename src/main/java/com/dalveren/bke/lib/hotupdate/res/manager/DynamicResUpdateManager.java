/*
 * Loads hot-updatable string tables for a native bundle and for React Native bundles from assets
 * or from files saved earlier, pulls incremental updates from a server, merges them and writes
 * them back to app storage. init starts a read thread that fills translationConfig (per-bundle
 * resource id, version and languages) and translationContent (per-bundle, per-language key-to-text
 * maps), then sets isReadFinished and wakes waiters on lock. dynamicTranslationUpdate starts a
 * second thread that waits on the same lock until that read ends, then posts one request entry per
 * resource id through the OkHttp client supplied by IHotResUpdateInterface. The response is merged
 * into the in-memory maps, native strings go to HotResManager and files are saved. The outcome is
 * posted to a main-thread Handler, which records the RN version on success, clears every cache on
 * failure and calls TranslationCallBack.onFinish; init must run before dynamicTranslationUpdate,
 * because only init's thread sets isReadFinished.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.hotupdate.res.data.TranslationConfig;
import com.dalveren.bke.lib.hotupdate.res.data.TranslationContent;
import com.dalveren.bke.lib.hotupdate.res.data.TranslationReqData;
import com.dalveren.bke.lib.hotupdate.res.data.TranslationRespData;
import com.dalveren.bke.lib.hotupdate.res.log.LogInjector;
import com.dalveren.bke.lib.hotupdate.res.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One process-wide instance holds all state in instance fields, except rnBundleNames and
 * mainBundleName, which are static and so carry over across init calls.
 */
public class DynamicResUpdateManager {
    //单例
    public static final class SingletonHolder {
        private static final DynamicResUpdateManager instance = new DynamicResUpdateManager();

        public static DynamicResUpdateManager getInstance() {
            return instance;
        }
    }

    /**
     * Returns the same object as SingletonHolder.getInstance().
     */
    public static DynamicResUpdateManager getInstance() {
        return SingletonHolder.getInstance();
    }

    //tag
    private final static String TAG = "DynamicResUpdateManager";
    //常量定义
    public static final String TRANSLATION_SUFFIX = "/strings/";

    /**
     * Key of the JSON object that wraps the request list built by generateTranslationRequest.
     */
    private static final String BODY_REQLIST = "reqList";
    private static final String BODY_MEDIATYPE = "application/json";
    /**
     * Message codes posted to handler from the worker and OkHttp threads.
     */
    private static final int MSG_FAILED = 0;
    private static final int MSG_SUCCESS = 1;
    /**
     * Filter values for judgeTranslationType: every bundle, only the native bundle, or only
     * non-native bundles; any other value behaves like PULL_ALL.
     */
    public static final int PULL_ALL = 1;
    public static final int PULL_NATIVE = 2;
    public static final int PULL_RN = 3;

    /**
     * Appended to a target file name to form the temporary file that saveMapInFiles writes before
     * replacing the target.
     */
    private static final String TMP_FILE_SUFFIX = "_back.json";

    /**
     * Config path relative to a bundle root in assets or on disk; readTranslationInfo swaps its
     * last segment for a language file name.
     */
    private static final String TRANSLATION_JSON = "/strings/transify.json";
    private static final String TRANSLATION_INFO = "transify.json";
    private static final String NATIVE_BUNDLE_NAME = "native";
    private static final String RN_FILE_SUFFIX = ".android.jsbundle";

    /**
     * Static, so a list set through setRnBundleNames survives later init calls; while it is empty,
     * RN bundle names are found by scanning assets.
     */
    private static ArrayList<String> rnBundleNames = new ArrayList<>();
    /**
     * Bundle whose strings/transify.json must exist under a disk path for ensureValidBundlePath to
     * accept that path.
     */
    private static String mainBundleName = "core";

    private IHotResUpdateInterface hotResUpdateInterface;

    /**
     * Names of RN bundles whose existing strings changed in the last merge; read through
     * getUpdateBundleList and pruned when saving them fails.
     */
    Set<String> updateBundleList = new HashSet<>();

    private final Gson gsonUtil = new Gson();

    /**
     * Volatile because it is written by init's caller, by the read thread and by the main-thread
     * handler, and read on the update thread; true after a successful RN read or a successful
     * merge and save.
     */
    private volatile boolean isLoadSuccess = false;

    /**
     * Set only by init's read thread once reading ends, whether it succeeded or not; the update
     * thread waits on lock until it is true.
     */
    private volatile boolean isReadFinished = false;

    /**
     * Monitor shared by init's read thread and dynamicTranslationUpdate's thread, so an update
     * never starts while a read holds it.
     */
    private final Object lock = new Object();

    /**
     * Both are keyed by bundle name: translationConfig holds the config whose version is sent to
     * the server, translationContent holds language name to key-to-text maps.
     */
    private final ConcurrentHashMap<String, TranslationConfig> translationConfig = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, TranslationContent> translationContent = new ConcurrentHashMap<>();
    /**
     * Bundle names known in this session, including native; the merge and saveFiles iterate over
     * it.
     */
    private final Set<String> bundleNames = new HashSet<>();
    private static final String PREFIX_FILE = "file:///android_asset/";
    /**
     * Set as a side effect of ensureValidBundlePath; true means RN strings are read only from
     * assets, false means files under the chosen disk path are read as well.
     */
    private boolean isAssertDir = false;

    /**
     * SharedPreferences file and key holding the RN version for which the saved RN files were
     * written; getValidPath trusts those files only while it equals the current rnVersion.
     */
    private final static String RN_TRANSLATION_SP_FILE = "rn_translation_sp_file";
    private final static String RN_VERSION = "rn_version";

    /**
     * Both storage paths are appended to Context.getFilesDir().
     */
    private final static String STORAGE_RN_PATH = "/res_hot_update/rn_translation";

    private final static String STORAGE_NATIVE_PATH = "/res_hot_update/native_translation";

    /**
     * Leaves the two flags untouched; callers reset them themselves. Runs in init and on
     * MSG_FAILED, so a failed update discards everything read at init until init runs again.
     */
    private void clearCache() {
        bundleNames.clear();
        translationConfig.clear();
        translationContent.clear();

        updateBundleList.clear();
    }

    /**
     * Response resources are matched to loaded bundles by resourceId, and each match's config
     * version is updated in place. The next request therefore asks from the new version, and
     * saveFiles writes it out. When no bundle names are loaded, this only reports failure.
     */
    private void coverAndMergeData(TranslationRespData translationRespData) {
        // A null response, null data or an empty bundle set ends the pull as a failure, which also
        // clears all caches through the handler.
        if (translationRespData == null
                || translationRespData.data == null
                || bundleNames.isEmpty()) {
            LogInjector.sLogHandler.w(TAG, "[coverAndMergeData] translationRespData is null ~", null);
            handler.sendEmptyMessage(MSG_FAILED);
            return;
        }

        //2、合并translation & storage
        for (int i = 0; i < translationRespData.data.resources.size(); i++) {
            // Each response entry names one resource id and one language; it is applied to every
            // loaded bundle whose config has that resource id.
            TranslationRespData.RespTranslationInfo respTranslationInfo =
                    translationRespData.data.resources.get(i);
            if (respTranslationInfo.singleHotResources == null ||
                    respTranslationInfo.singleHotResources.size() <= 0) {
                continue;
            }

            for (String bundleName : bundleNames) {
                //2.1、translationConfig中的id & resourceId相等才进行合并
                TranslationConfig translationConfigInfo = translationConfig.get(bundleName);
                if (translationConfigInfo == null ||
                        translationConfigInfo.resourceId != respTranslationInfo.resourceId) {
                    continue;
                }
                // Raised before any text is compared, so the version advances even when no string
                // differs or the bundle has no map for this language.
                translationConfigInfo.version = respTranslationInfo.version;

                //2.2、被更新的map，从translationContent中获取
                HashMap<String, String> bundleTranslationMap =
                        getBundleTranslationContent(bundleName, respTranslationInfo.language);
                // The map fetched above is the one stored in translationContent, so edits change
                // the in-memory strings directly, and it is null when the bundle has no text in
                // that language. The native bundle takes every response key and never enters
                // updateBundleList; its changes reach the app through HotResManager below.
                if (bundleName.equals(NATIVE_BUNDLE_NAME)) {
                    coverNativeTranslation(bundleTranslationMap, respTranslationInfo);
                    continue;
                }

                //2.3、合并后的map不为空，则表示content发生了改变
                if (coverInMap(bundleTranslationMap, respTranslationInfo.singleHotResources))
                    updateBundleList.add(bundleName);
            }
        }

        // 3、更新Native Translation
        HashMap<String, String> bundleTranslationMap =
                readContentByBundleName(NATIVE_BUNDLE_NAME, hotResUpdateInterface.locale());
        // Reapplies native strings for the current locale, picking up both replaced keys and a map
        // that coverNativeTranslation has just created.
        if (bundleTranslationMap != null && !bundleTranslationMap.isEmpty())
            HotResManager.getInstance().initRes(bundleTranslationMap);

        //4、本地存储文件
        if (saveFiles()) {
            // Success here means at least one file was written, not that every bundle was saved.
            LogInjector.sLogHandler.d(TAG, "[saveFiles] pull translation end time is " + System.currentTimeMillis(), null);
            handler.sendEmptyMessage(MSG_SUCCESS);
        } else
            handler.sendEmptyMessage(MSG_FAILED);
    }

    /**
     * Returns true when at least one value was replaced. Keys missing from the local map are
     * skipped rather than added, and equal text counts as no change. Example: local {a: Hi, b: Yo}
     * with response a→Hello, b→Yo, c→New becomes {a: Hello, b: Yo} and returns true.
     */
    private boolean coverInMap(HashMap<String, String> bundleTranslationMap, ArrayList<TranslationRespData.TranslationContent> increaseTranslation) {
        boolean isNeedUpDate = false;
        if (increaseTranslation == null || bundleTranslationMap == null) {
            return false;
        }

        for (TranslationRespData.TranslationContent increaseContent : increaseTranslation) {
            // containsKey followed by get means a key stored with a null value is handled like a
            // missing key.
            String oldContent = bundleTranslationMap.containsKey(increaseContent.key) ?
                    bundleTranslationMap.get(increaseContent.key) : null;
            if (oldContent == null || oldContent.equals(increaseContent.content))
                continue;
            bundleTranslationMap.put(increaseContent.key, increaseContent.content);
            isNeedUpDate = true;
            LogInjector.sLogHandler.d(TAG, "[coverInMap] increaseContent.key is : " + increaseContent.key + ",  increaseContent.content is :" + increaseContent.content, null);
        }
        return isNeedUpDate;
    }

    /**
     * Unlike coverInMap, every response key is written, new or not. With an existing map, that
     * stored map is updated in place and nothing else is needed; with no map, a fresh one is
     * filled and then attached to translationContent.
     */
    private void coverNativeTranslation(HashMap<String, String> nativeTranslationMap, TranslationRespData.RespTranslationInfo nativeContent) {
        boolean isMapEmpty = nativeTranslationMap == null;
        if (isMapEmpty) {
            nativeTranslationMap = new HashMap<>();
        }

        // Returns before attaching anything, so a freshly created map is dropped when the response
        // carries no resources.
        if (nativeContent == null || nativeContent.singleHotResources == null)
            return;

        for (TranslationRespData.TranslationContent increaseContent : nativeContent.singleHotResources) {
            nativeTranslationMap.put(increaseContent.key, increaseContent.content);
        }

        //3、nativeTranslationMap 为空说明本地存储没有native包，需要以resp为主，并进行Native存储
        if (isMapEmpty && !translationContent.containsKey(NATIVE_BUNDLE_NAME)) {
            // No native entry exists yet: build one from the response's resource id and version,
            // with this language as its only map.
            TranslationContent nativeTranslationContent = new TranslationContent();
            nativeTranslationContent.resourceId = nativeContent.resourceId;
            nativeTranslationContent.version = nativeContent.version;
            HashMap<String, HashMap<String, String>> languageBundle = new HashMap<>();
            languageBundle.put(nativeContent.language, nativeTranslationMap);
            nativeTranslationContent.transifyContent = languageBundle;
            translationContent.put(NATIVE_BUNDLE_NAME, nativeTranslationContent);
        } else if (isMapEmpty) {
            translationContent.get(NATIVE_BUNDLE_NAME).transifyContent.put(nativeContent.language, nativeTranslationMap);
        }
    }

    /**
     * Bound to the main looper, so cache clearing, the version write and onFinish all run on the
     * main thread, in the order the messages were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
                case MSG_FAILED:
                    // Failure discards every bundle name, config and text map, so later lookups
                    // return null until init reads again.
                    setLoadSuccess(false);
                    clearCache();
                    break;
                case MSG_SUCCESS:
                    setLoadSuccess(true);
                    if (hotResUpdateInterface != null) {
                        // Recording the RN version lets getValidPath prefer the saved files at the
                        // next init while rnVersion stays the same.
                        SharedPreferences fileVersion =
                                hotResUpdateInterface
                                        .context()
                                        .getSharedPreferences(RN_TRANSLATION_SP_FILE, Context.MODE_PRIVATE);
                        fileVersion.edit().putString(RN_VERSION, hotResUpdateInterface.rnVersion()).apply();
                    }
                    break;
            }

            // Called for both outcomes with the flag just set; the callback is whichever one the
            // latest dynamicTranslationUpdate call stored.
            if (translationCallBack != null) {
                translationCallBack.onFinish(isLoadSuccess);
            }
        }
    };

    private TranslationCallBack translationCallBack = null;

    /**
     * Returns without calling the callback when the interface or its context is missing.
     * pullTranslationType narrows which bundles the request covers.
     */
    public void dynamicTranslationUpdate(TranslationCallBack callBack, int pullTranslationType) {
        // 不支持热更新
        if (hotResUpdateInterface == null || hotResUpdateInterface.context() == null) {
            LogInjector.sLogHandler.w(TAG, "[dynamicTranslationUpdate] dynamicResUpdate interrupted by hotResUpdateInterface is null~", null);
            return;
        }
        // Stored before the thread starts; a later call replaces it, and messages from an earlier
        // pull then report to the newer callback.
        this.translationCallBack = callBack;

        LogInjector.sLogHandler.d(TAG, "[dynamicTranslationUpdate] pull translation start time is " + System.currentTimeMillis(), null);
        NamedThreadUtils.startNamedThread(() -> {
            // The lock is held through fetchIncrementTranslation; since the HTTP call is only
            // enqueued, it is released as soon as the request is queued.
            synchronized (lock) {
                if (isLoadSuccess) {
                    LogInjector.sLogHandler.d(TAG, "[dynamicTranslationUpdate] read translation success ~", null);
                    fetchIncrementTranslation(pullTranslationType);
                } else {
                    try {
                        // The loop guards against spurious wakeups; init's read thread sets
                        // isReadFinished and calls notifyAll while holding the same lock. Without
                        // an init call this waits indefinitely.
                        while (!isReadFinished) {
                            lock.wait();
                        }
                        if (isLoadSuccess) {
                            LogInjector.sLogHandler.d(TAG, "[dynamicTranslationUpdate] wait & read translation success ~", null);
                            fetchIncrementTranslation(pullTranslationType);
                        } else {
                            LogInjector.sLogHandler.d(TAG, "[dynamicTranslationUpdate] wait & read translation failed , then return ~", null);
                            // A failed read becomes MSG_FAILED, so the callback still receives
                            // onFinish(false).
                            handler.sendEmptyMessage(MSG_FAILED);
                        }
                    } catch (InterruptedException e) {
                        // On interruption or any other exception only a log line is written; no
                        // message is posted, so onFinish is not called for this pull.
                        LogInjector.sLogHandler.d(TAG, "[dynamicTranslationUpdate] lock wait InterruptedException ", e);
                    } catch (Exception e) {
                        LogInjector.sLogHandler.d(TAG, "[dynamicTranslationUpdate] lock wait Exception ", e);
                    }
                }
            }
        }, "dynamicResUpdateManager-write-thread");
    }

    /**
     * Loads one RN bundle's config and text. Files under bundlePath are tried first when isAssert
     * is false; if that fails or is skipped, the asset copy is used. On success both maps hold the
     * bundle; on failure its config entry is removed.
     */
    public boolean getTranslationInfo(Context context, String bundlePath, String bundleName, boolean isAssert) {
        if (context == null ||
                TextUtils.isEmpty(bundleName) ||
                TextUtils.isEmpty(bundlePath)) {
            LogInjector.sLogHandler.d(TAG, "[getAssertsTranslationInfo] context || bundleName is null ~", null);
            return false;
        }

        try {
            // The asset config is read first even when disk will be preferred, so it can serve as
            // the fallback.
            String json = readTranslationFromAsserts(context, bundleName + TRANSLATION_JSON);
            // A missing asset gives null JSON, which Gson turns into a null config.
            TranslationConfig translationInfoData = gsonUtil.fromJson(json, TranslationConfig.class);
            boolean isReadSuccess = false;

            if (!isAssert) {
                String tempBundlePath = bundlePath + File.separator + bundleName + TRANSLATION_SUFFIX;
                if (FileUtils.isFileExists(tempBundlePath) &&
                        FileUtils.isFileExists(tempBundlePath + TRANSLATION_INFO)) {
                    String tempJson = FileUtils.readContent(tempBundlePath + TRANSLATION_INFO);
                    //6.1、translation params for read translation
                    TranslationConfig storageInfoData = gsonUtil.fromJson(tempJson, TranslationConfig.class);
                    // The disk config is stored before its text is read, and the asset config, not
                    // this one, is passed for reading, so the asset's language list decides which
                    // disk files are read. If that read fails, the asset config replaces or
                    // removes this entry below.
                    translationConfig.put(bundleName, storageInfoData);
                    // 6.2、read asserts translation file content
                    isReadSuccess = readTranslationInfo(context, tempBundlePath, bundleName, translationInfoData, false);
                } else {
                    LogInjector.sLogHandler.w(TAG, "[getTranslationInfo] read path file is not exist ! ", null);
                }
            }

            if (!isReadSuccess) {
                if (translationInfoData == null) {
                    translationConfig.remove(bundleName);
                } else {
                    translationConfig.put(bundleName, translationInfoData);
                    // An empty bundlePath with isAsserts true reads language files from assets
                    // only.
                    isReadSuccess = readTranslationInfo(context, "", bundleName, translationInfoData, true);
                    if (!isReadSuccess) {
                        translationConfig.remove(bundleName);
                    }
                }
            }

            // Requires both a successful text read and a config still present for this bundle.
            return isReadSuccess && translationConfig.get(bundleName) != null;
        } catch (JsonSyntaxException e) {
            LogInjector.sLogHandler.w(TAG, "[getTranslationInfo] fromJson failed : " + e.getMessage(), null);
        } catch (Exception e) {
            LogInjector.sLogHandler.w(TAG, "[getTranslationInfo] getTranslationInfo failed : " + e.getMessage(), null);
        }
        return false;
    }

    /**
     * A copy, so callers can't alter the set that the next merge or a failed save modifies.
     */
    public ArrayList<String> getUpdateBundleList() {
        return new ArrayList<>(updateBundleList);
    }

    /**
     * Picks the saved storage directory only when a version was recorded, it equals the current
     * rnVersion and the directory exists; otherwise the given bundlePath. Either choice passes
     * through ensureValidBundlePath, which also sets isAssertDir.
     */
    public String getValidPath(String bundlePath) {
        if (hotResUpdateInterface == null || hotResUpdateInterface.context() == null) {
            return ensureValidBundlePath(bundlePath);
        }

        if (TextUtils.isEmpty(hotResUpdateInterface.rnVersion())) {
            LogInjector.sLogHandler.d(TAG, "[getValidPath] hotResUpdateInterface.rnVersion is null ~", null);
            return ensureValidBundlePath(bundlePath);
        }

        SharedPreferences fileVersion =
                hotResUpdateInterface.context().getSharedPreferences(RN_TRANSLATION_SP_FILE, Context.MODE_PRIVATE);
        String cacheVersion = fileVersion.getString(RN_VERSION, "");

        // Exact string equality; any change of rnVersion, up or down, falls back to bundlePath.
        boolean isExist = !TextUtils.isEmpty(cacheVersion) &&
                cacheVersion.compareTo(hotResUpdateInterface.rnVersion()) == 0;

        // Same directory as getFilesDir() plus STORAGE_RN_PATH, where saveMapInFiles writes RN
        // files.
        String tempBundlePath = hotResUpdateInterface.context().getFilesDir() + "/res_hot_update/rn_translation";
        boolean isBundleFileExist = FileUtils.isFileExists(tempBundlePath);
        if (!isExist) {
            return ensureValidBundlePath(bundlePath);
        } else if (!isBundleFileExist) {
            return ensureValidBundlePath(bundlePath);
        } else {
            return ensureValidBundlePath(tempBundlePath);
        }
    }

    /**
     * Resets state synchronously on the caller's thread, then reads in the background; the read
     * thread holds lock, so a pending dynamicTranslationUpdate waits for it.
     */
    public void init(IHotResUpdateInterface hotResUpdateInterface, String bundlePath) {
        // 初始化
        this.hotResUpdateInterface = hotResUpdateInterface;
        clearCache();
        // Resetting both flags makes an update started after this call wait for the new read
        // instead of using the previous result.
        isLoadSuccess = false;
        isReadFinished = false;

        NamedThreadUtils.startNamedThread(() -> {
            // 加锁，并发控制
            synchronized (lock) {
                if (hotResUpdateInterface == null || hotResUpdateInterface.context() == null) {
                    LogInjector.sLogHandler.w(TAG, "[init] dynamicResUpdate interrupted by hotResUpdateInterface is null~", null);
                    // Even this early exit marks reading finished and notifies, so a waiting
                    // update thread wakes, sees isLoadSuccess false and reports failure.
                    isReadFinished = true;
                    lock.notifyAll();
                    return;
                }

                //native translation
                readNativeTranslationInfo();
                //rn translation
                boolean isSuccess = readRnTranslationInfo(bundlePath);
                // Only the RN read decides the flag. The native read runs first; it adds native to
                // bundleNames and feeds HotResManager, and its result is not used.
                setLoadSuccess(isSuccess);
                isReadFinished = true;
                lock.notifyAll();
            }
        }, "dynamicResUpdateManager-read-thread");

    }

    /**
     * Picks the first configured language whose fileName starts with the requested locale and
     * returns the stored map under that language's name. Example: locale en and a language with
     * fileName en.json and name en returns translationContent[bundle][en]. The returned map is the
     * stored one, not a copy.
     */
    public HashMap<String, String> readContentByBundleName(String bundleName, String bundleLanguage) {
        if (TextUtils.isEmpty(bundleName) ||
                TextUtils.isEmpty(bundleLanguage)) {
            LogInjector.sLogHandler.w(TAG, "[readContentByBundleName] bundleName or bundleLanguage or context is null ~", null);
            return null;
        }

        if (translationConfig.isEmpty() || translationConfig.get(bundleName) == null) {
            return null;
        }

        TranslationConfig bundleData = translationConfig.get(bundleName);
        String fileLanguageName = "";
        for (TranslationConfig.LanguageInfo singleFileInfo :
                bundleData.languages) {
            // Prefix match, so the order of languages in the config decides which of several
            // matching files wins.
            if (singleFileInfo != null && singleFileInfo.fileName.startsWith(bundleLanguage)) {
                fileLanguageName = singleFileInfo.name;
                break;
            }
        }

        return getBundleTranslationContent(bundleName, fileLanguageName);
    }

    /**
     * Hooks for a pull: onResponse and onFailure run on OkHttp's callback thread before any merge,
     * onFinish runs on the main thread with the final flag, and generateTranslationRequest, when a
     * callback is set, replaces the built-in request builder.
     */
    public interface TranslationCallBack {
        void onResponse(Response response);

        void onFailure(Exception e);

        void onFinish(boolean allSuccess);

        /**
         * 拉取文案
         *
         * @param translationsConfigMap : 热更文案配置，包括已支持的语言、文案等
         * @param iHotResUpdate         : 热更接口
         * @param updateType               : 是否拉取所有文案还是native文案等
         * @return : okhttp request
         */
        Request generateTranslationRequest(ConcurrentHashMap<String, TranslationConfig> translationsConfigMap, IHotResUpdateInterface iHotResUpdate, int updateType);
    }

    /**
     * Sends one request and routes every outcome to the handler: a null request, transport
     * failure, non-200 status, null body or parse error posts MSG_FAILED, while a 200 with
     * parsable JSON goes to coverAndMergeData, which posts the result.
     */
    private void fetchIncrementTranslation(int pullTranslationType) {
        if (hotResUpdateInterface == null ||
                hotResUpdateInterface.adaptNet() == null) {
            LogInjector.sLogHandler.d(TAG, "[fetchIncrementTranslation] hotResUpdateInterface || hotResUpdateInterface.adaptNet() is null ~", null);
            return;
        }
        OkHttpClient okHttpClient = hotResUpdateInterface.adaptNet();

        // A callback's own request builder takes precedence over the static one; both receive the
        // live translationConfig map.
        Request request = translationCallBack != null ?
                translationCallBack.generateTranslationRequest(translationConfig, hotResUpdateInterface, pullTranslationType) :
                generateTranslationRequest(translationConfig, hotResUpdateInterface, pullTranslationType);

        if (request == null) {
            LogInjector.sLogHandler.d(TAG, "request is null ~", null);
            handler.sendEmptyMessage(MSG_FAILED);
            return;
        }

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogInjector.sLogHandler.e(TAG, "onFailure:", e);
                if (translationCallBack != null) {
                    translationCallBack.onFailure(e);
                }
                handler.sendEmptyMessage(MSG_FAILED);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                LogInjector.sLogHandler.d(TAG, "onResponse ~", null);
                if (translationCallBack != null) {
                    translationCallBack.onResponse(response);
                }

                // Only status 200 is accepted; any other code counts as failure.
                if (response.code() == 200) {
                    try {
                        //3.1、resp为null
                        if (response.body() == null) {
                            LogInjector.sLogHandler.d(TAG, "onResponse body is null ~", null);
                            handler.sendEmptyMessage(MSG_FAILED);
                            return;
                        }

                        // string() reads the whole body and closes it, so this path needs no
                        // explicit close.
                        String tempJson = response.body().string();
                        LogInjector.sLogHandler.d(TAG, "onResponse body is : " + tempJson, null);

                        //3.2、合并数据
                        TranslationRespData translationRespData =
                                gsonUtil.fromJson(tempJson, TranslationRespData.class);
                        // Runs on OkHttp's callback thread, so merging and file writes happen off
                        // the main thread.
                        coverAndMergeData(translationRespData);

                    } catch (JsonSyntaxException e) {
                        LogInjector.sLogHandler.e(TAG, "onResponse JsonSyntaxException : ", e);
                        handler.sendEmptyMessage(MSG_FAILED);
                    } catch (IOException e) {
                        LogInjector.sLogHandler.e(TAG, "onResponse ioException : ", e);
                        handler.sendEmptyMessage(MSG_FAILED);
                    } catch (Exception e) {
                        LogInjector.sLogHandler.e(TAG, "onResponse Exception : ", e);
                        handler.sendEmptyMessage(MSG_FAILED);
                    }
                } else {
                    LogInjector.sLogHandler.d(TAG, "response.code is " + response.code(), null);
                    // Closed here because the body is never read on this path.
                    response.close();
                    handler.sendEmptyMessage(MSG_FAILED);
                }
            }
        });
    }

    /**
     * Builds a POST with JSON {reqList: [...]} holding one entry per resource id. Bundles are
     * filtered by judgeTranslationType, each language of a bundle yields a candidate, and for each
     * resource id the lowest version is kept. Returns null when an input is null, the URL is empty
     * or serialization throws.
     */
    static Request generateTranslationRequest(ConcurrentHashMap<String, TranslationConfig> translationConfig, IHotResUpdateInterface hotResUpdateInterface, int pullTranslationType) {
        if (translationConfig == null || hotResUpdateInterface == null) {
            LogInjector.sLogHandler.d(TAG, "[generateTranslationRequest] generateTranslationRequest failed ~", null);
            return null;
        }

        //1、请求数据进行转换
        HashMap<Integer, TranslationReqData> tempRequestMap = new HashMap<>();
        for (String bundleName : translationConfig.keySet()) {
            TranslationConfig translationConfigData = translationConfig.get(bundleName);
            if (translationConfigData == null) continue;
            if (!judgeTranslationType(pullTranslationType, bundleName)) continue;

            for (TranslationConfig.LanguageInfo languageInfo : translationConfigData.languages) {
                TranslationReqData translationReqData = new TranslationReqData();
                translationReqData.resourceId = translationConfigData.resourceId;
                translationReqData.version = translationConfigData.version;
                translationReqData.language = languageInfo.name;

                LogInjector.sLogHandler.i(TAG, "[generateTranslationRequest] bundleName is: " + bundleName + ",version is: " + translationReqData.version + ", language is: " + translationReqData.language + ", resourceId is: " + translationReqData.resourceId, null);

                //1.1、存放各个resId对应版本中最小的
                if (tempRequestMap.containsKey(translationReqData.resourceId)) {
                    // Versions compare as strings. Example: resource 7 with candidates 3 then 2: 3
                    // is stored first, 2 compares lower and replaces it, and a later 3 leaves 2 in
                    // place.
                    TranslationReqData oldTranslationReqData = tempRequestMap.get(translationReqData.resourceId);
                    if (oldTranslationReqData != null &&
                            translationReqData.version.compareTo(oldTranslationReqData.version) >= 0) {
                        // An equal or higher version keeps the earlier entry.
                        tempRequestMap.put(translationReqData.resourceId, oldTranslationReqData);
                    } else {
                        tempRequestMap.put(translationReqData.resourceId, translationReqData);
                    }
                } else {
                    tempRequestMap.put(translationReqData.resourceId, translationReqData);
                }
            }
        }

        //2、遍历最终的结果写入list
        ArrayList<TranslationReqData> requestBodyList = new ArrayList<>();
        // Wrapper map so Gson emits an object with the reqList key around the list.
        HashMap<String, ArrayList<TranslationReqData>> requestBodyMap = new HashMap<>();
        for (Integer resourceId :
                tempRequestMap.keySet()) {
            TranslationReqData respFile = tempRequestMap.get(resourceId);
            if (respFile != null) requestBodyList.add(respFile);
        }
        LogInjector.sLogHandler.i(TAG, "[generateTranslationRequest] requestBodyList is : " + requestBodyList, null);

        //2、构建request请求
        requestBodyMap.put(BODY_REQLIST, requestBodyList);
        try {
            String json = new Gson().toJson(requestBodyMap);
            RequestBody body =
                    RequestBody.create(MediaType.parse(BODY_MEDIATYPE), json);

            // The URL is checked only after the body is built; an empty URL returns null, which
            // fetchIncrementTranslation reports as failure.
            if (TextUtils.isEmpty(hotResUpdateInterface.url())) {
                LogInjector.sLogHandler.e(TAG, "[generateTranslationRequest] translationRnUrl is null ~", null);
                return null;
            }
            LogInjector.sLogHandler.d(TAG, "[generateTranslationRequest] url is " + hotResUpdateInterface.url(), null);
            return new Request.Builder().url(hotResUpdateInterface.url()).post(body).build();
        } catch (JsonSyntaxException e) {
            LogInjector.sLogHandler.e(TAG, "[generateTranslationRequest] JsonSyntaxException is ", e);
        } catch (JsonIOException e) {
            LogInjector.sLogHandler.e(TAG, "onResponse ioException : ", e);
        } catch (Exception e) {
            LogInjector.sLogHandler.e(TAG, "[generateTranslationRequest] Exception is ", e);
        }

        return null;
    }

    /**
     * Returns the stored map itself, so callers that modify it change the in-memory strings; null
     * when the bundle or the language is absent.
     */
    private HashMap<String, String> getBundleTranslationContent(String bundleName, String bundleLanguage) {
        if (translationContent.isEmpty() || translationContent.get(bundleName) == null) {
            return null;
        }
        return translationContent.get(bundleName).transifyContent.get(bundleLanguage);
    }

    /**
     * Adds each subdirectory of bundlePath that holds strings/transify.json to bundleNames,
     * skipping names already known. A missing or non-directory path only logs.
     */
    private void getFileBundleNames(String bundlePath) {
        File nativeFile = FileUtils.getFileByPath(bundlePath);
        File[] bundleFiles = null;
        if (nativeFile != null && nativeFile.isDirectory()) {
            bundleFiles = nativeFile.listFiles(
                    file -> (file.isDirectory() &&
                            FileUtils.isFileExists(file.getAbsolutePath() + TRANSLATION_SUFFIX + TRANSLATION_INFO) &&
                            !bundleNames.contains(file.getName())));
        }

        if (bundleFiles != null) {
            for (File bundleFile : bundleFiles) {
                bundleNames.add(bundleFile.getName());
            }
        } else {
            LogInjector.sLogHandler.w(TAG, "[getFileBundleNames] bundleFiles is null ~", null);
        }
    }

    /**
     * Needs hotResUpdateInterface to be set; creates the directory on each call so later file
     * writes have a parent.
     */
    private String getStoragePath(@NonNull String path) {
        String storagePath = hotResUpdateInterface.context().getFilesDir() + path;
        //检查文件是否存在，不存在则创建
        FileUtils.createOrExistsDir(storagePath);
        return storagePath;
    }

    /**
     * Example: PULL_RN with bundle native returns false and with core returns true; PULL_NATIVE is
     * the reverse.
     */
    private static boolean judgeTranslationType(int pullTranslationType, String bundleName) {
        boolean isContinue;
        switch (pullTranslationType) {
            case PULL_NATIVE:
                isContinue = bundleName.equals(NATIVE_BUNDLE_NAME);
                break;
            case PULL_RN:
                isContinue = !bundleName.equals(NATIVE_BUNDLE_NAME);
                break;
            case PULL_ALL:
            default:
                isContinue = true;
                break;
        }
        return isContinue;
    }

    /**
     * Chooses the native config between the asset-root transify.json and the saved copy, then
     * reads its language files from native storage only and passes strings for the current locale
     * to HotResManager. Returns false when the asset config is missing, JSON fails, or any
     * language file is missing or empty.
     */
    private boolean readNativeTranslationInfo() {
        // Added before any read, so the native bundle takes part in later merges and saves even
        // when reading fails.
        bundleNames.add(NATIVE_BUNDLE_NAME);
        TranslationConfig translationInfoData = null;
        String storePath = getStoragePath(STORAGE_NATIVE_PATH) + File.separator;
        String nativePath = storePath + TRANSLATION_INFO;

        // The prefix is set before any strings are handed to initRes.
        HotResManager.getInstance().setPrefix(hotResUpdateInterface.addResourcePrefix());
        boolean isReadNativeSuccess = true;
        //读取Native包的配置文件
        String nativeTranslationInfo = readTranslationFromAsserts(hotResUpdateInterface.context(), TRANSLATION_INFO);
        try {
            if (!TextUtils.isEmpty(nativeTranslationInfo)) {
                translationInfoData = gsonUtil.fromJson(nativeTranslationInfo, TranslationConfig.class);
                // The asset config is used as is when there is no saved config file, when parsing
                // gave null, or when it has no version to compare.
                if (!FileUtils.isFileExists(nativePath) || translationInfoData == null ||
                        TextUtils.isEmpty(translationInfoData.version)) {
                    translationConfig.put(NATIVE_BUNDLE_NAME, translationInfoData);
                } else {
                    //找出最大的
                    String nativeStorageInfo = FileUtils.readContent(nativePath);
                    TranslationConfig translationConfigStorage = gsonUtil.fromJson(nativeStorageInfo, TranslationConfig.class);

                    // String comparison with ties going to the asset: asset 1.3 against saved 1.2
                    // keeps the asset; asset 1.2 against saved 1.3 switches to the saved config.
                    if (translationConfigStorage == null ||
                            TextUtils.isEmpty(translationConfigStorage.version) ||
                            translationInfoData.version.compareTo(translationConfigStorage.version) >= 0) {
                        translationConfig.put(NATIVE_BUNDLE_NAME, translationInfoData);
                    } else {
                        translationInfoData = translationConfigStorage; //取出更高版本的
                        translationConfig.put(NATIVE_BUNDLE_NAME, translationConfigStorage);
                    }
                }
                // A null context skips the asset lookup in readTranslationInfo, so every language
                // must exist as a file in native storage. The chosen config stays in
                // translationConfig even if this read fails, so a later pull still requests native
                // text and coverNativeTranslation can build it.
                isReadNativeSuccess = readTranslationInfo(null, getStoragePath(STORAGE_NATIVE_PATH) + File.separator, NATIVE_BUNDLE_NAME, translationInfoData, false);
            } else {
                isReadNativeSuccess = false;
                LogInjector.sLogHandler.w(TAG, "[readNativeTranslationInfo] nativeTranslationInfo is null ~ ", null);
            }
        } catch (JsonSyntaxException e) {
            LogInjector.sLogHandler.e(TAG, "[readNativeTranslationInfo] JsonSyntaxException is ", e);
            isReadNativeSuccess = false;
        } catch (Exception e) {
            LogInjector.sLogHandler.e(TAG, "[readNativeTranslationInfo] Exception is ", e);
            isReadNativeSuccess = false;
        }

        if (!isReadNativeSuccess) {
            LogInjector.sLogHandler.w(TAG, "[readNativeTranslationInfo] read native translation content failed ~", null);
            return false;
        }

        HashMap<String, String> bundleTranslationMap =
                readContentByBundleName(NATIVE_BUNDLE_NAME, hotResUpdateInterface.locale());
        if (bundleTranslationMap != null && !bundleTranslationMap.isEmpty())
            HotResManager.getInstance().initRes(bundleTranslationMap);
        return true;
    }

    /**
     * Collects RN bundle names, then reads each through getTranslationInfo. The result is only the
     * last non-native bundle's outcome, since each pass overwrites the flag and HashSet iteration
     * order decides which bundle is last; with no RN bundles it is false.
     */
    private boolean readRnTranslationInfo(String bundlePath) {
        // Must run before the isAssertDir check below, because ensureValidBundlePath sets that
        // flag.
        String validRnBundlePath = getValidPath(bundlePath);
        LogInjector.sLogHandler.d(TAG, "[readRnTranslationInfo] bundlePath is " + validRnBundlePath, null);

        if (!rnBundleNames.isEmpty()) {
            bundleNames.addAll(rnBundleNames);
        } else {
            // This local list shadows the field; this.bundleNames is the set being filled.
            ArrayList<String> bundleNames = updateBundleNamesFromAsserts(hotResUpdateInterface.context());
            this.bundleNames.addAll(bundleNames);
        }

        //使用本地文件，则优先更新文件中的bundleNames
        if (!isAssertDir) {
            // Only disk paths are scanned for extra bundle directories; asset bundles are already
            // covered by the list or scan above.
            getFileBundleNames(validRnBundlePath);
        }

        boolean readTranslationSuccess = false;

        for (String bundleName : bundleNames) {
            //非native包才进行读取
            if (bundleName.equals(NATIVE_BUNDLE_NAME)) continue;
            readTranslationSuccess = getTranslationInfo(hotResUpdateInterface.context(),
                    validRnBundlePath,
                    bundleName, isAssertDir);
        }
        return readTranslationSuccess;
    }

    /**
     * Reads an asset as text line by line and drops the line breaks, which leaves JSON meaning
     * unchanged. Returns null for a null context, an empty name, a missing asset or a read error.
     */
    private String readTranslationFromAsserts(Context context, String fileName) {
        if (context == null ||
                TextUtils.isEmpty(fileName)) {
            LogInjector.sLogHandler.w(TAG, "[readTranslationFromAsserts] params check failed", null);
            return null;
        }

        String contentString = null;
        try (InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open(fileName))) {
            try (BufferedReader bufReader = new BufferedReader(inputStreamReader)) {
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufReader.readLine()) != null)
                    stringBuilder.append(line);
                contentString = stringBuilder.toString();
            }
        } catch (IOException e) {
            LogInjector.sLogHandler.e(TAG, "[readTranslationFromAsserts] IOException is throw : ", e);
            return null;
        } catch (Exception e) {
            LogInjector.sLogHandler.e(TAG, "[readTranslationFromAsserts] exception is throw : ", e);
            return null;
        }
        return contentString;
    }

    /**
     * Builds one TranslationContent from a config's language list. Each language starts from the
     * asset copy (RN bundles with a context only) and is replaced by the disk file when isAsserts
     * is false and that file is non-empty. A missing disk file, bad JSON or an empty map fails the
     * whole bundle and leaves translationContent unchanged.
     */
    private boolean readTranslationInfo(Context context, String bundlePath, String bundleName, TranslationConfig translationInfoData, boolean isAsserts) {
        if (translationInfoData == null) {
            LogInjector.sLogHandler.d(TAG, "[readTranslationInfo] : translationInfoData is null ~", null);
            return false;
        }

        //2、解析各语言文案的文件
        TranslationContent singleContent = new TranslationContent();
        singleContent.resourceId = translationInfoData.resourceId;
        singleContent.version = translationInfoData.version;

        HashMap<String, HashMap<String, String>> languageBundle = new HashMap<>();
        for (TranslationConfig.LanguageInfo fileInfo :
                translationInfoData.languages) {
            try {
                String tempTranslationContent = "";
                //3.1、从assets中读取
                if (!bundleName.equals(NATIVE_BUNDLE_NAME) && context != null) {
                    // For disk reads this asset text is only used when the disk file is empty.
                    tempTranslationContent = readTranslationFromAsserts(context, bundleName + TRANSLATION_JSON.replace(TRANSLATION_INFO, fileInfo.fileName));
                }

                if (!isAsserts) {
                    //3.2、从本地文件中读取，本地文件优先级更高
                    String appendPath = bundlePath + fileInfo.fileName;
                    if (!FileUtils.isFileExists(appendPath)) {
                        LogInjector.sLogHandler.w(TAG, "[readTranslationInfo] read path file is not exist ! path is : " + appendPath, null);
                        // A missing disk file fails at once instead of falling back to the asset
                        // text.
                        return false;
                    }
                    String fileTranslation = FileUtils.readContent(appendPath);
                    if (!TextUtils.isEmpty(fileTranslation)) {
                        tempTranslationContent = fileTranslation;
                    }
                }

                //3.3、转为本地的map
                TypeToken<HashMap<String, String>> typeToken = new TypeToken<HashMap<String, String>>() {
                };
                HashMap<String, String> singleLanguageMap =
                        gsonUtil.fromJson(tempTranslationContent, typeToken.getType());
                if (singleLanguageMap == null || singleLanguageMap.isEmpty()) {
                    LogInjector.sLogHandler.d(TAG, "[readTranslationInfo] languageMap is null ~", null);
                    return false;
                }

                // Keyed by the language's name, which readContentByBundleName, saveFiles and the
                // merge look up.
                languageBundle.put(fileInfo.name, singleLanguageMap);
            } catch (JsonSyntaxException e) {
                LogInjector.sLogHandler.e(TAG, "[readTranslationInfo] JsonSyntaxException fromJson failed : " + e.getMessage(), null);
                return false;
            } catch (Exception e) {
                LogInjector.sLogHandler.e(TAG, "[readTranslationInfo] Exception : ", e);
                return false;
            }
        }

        if (!languageBundle.isEmpty()) {
            singleContent.transifyContent = languageBundle;
            // Replaces any earlier content for this bundle in a single put.
            translationContent.put(bundleName, singleContent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * For each bundle, every language file that has content is written first and the config after it. The result is
     * true if any single write succeeded. Bundles that throw are dropped from updateBundleList, so
     * callers are not told they changed.
     */
    private boolean saveFiles() {
        // Nothing is written when any map is empty, for example after a failure cleared the
        // caches.
        if (bundleNames.isEmpty() ||
                translationConfig.isEmpty() ||
                translationContent.isEmpty()) {
            LogInjector.sLogHandler.d(TAG, "[saveFiles] bundleNames || translationMap || bundleTranslationInfo  is null ~ ", null);
            return false;
        }

        boolean isSaveSuccess = false;
        for (String bundleName : bundleNames) {
            try {
                TranslationConfig singleBundle = translationConfig.get(bundleName);
                if (singleBundle != null && singleBundle.languages.size() > 0) {
                    for (TranslationConfig.LanguageInfo singleLanguage :
                            singleBundle.languages) {
                        HashMap<String, String> bundleTranslationMap = getBundleTranslationContent(bundleName, singleLanguage.name);
                        if (bundleTranslationMap == null) continue;
                        // The OR keeps the flag true once any write has succeeded.
                        isSaveSuccess =
                                saveMapInFiles(bundleName,
                                        gsonUtil.toJson(bundleTranslationMap != null ? bundleTranslationMap : ""),
                                        singleLanguage.fileName)
                                        || isSaveSuccess;
                    }
                }
                // The config goes after the language files and carries the version set by
                // coverAndMergeData, so the next init reads that version.
                isSaveSuccess = saveMapInFiles(bundleName, gsonUtil.toJson(translationConfig.get(bundleName)), TRANSLATION_INFO) || isSaveSuccess;
            } catch (JsonSyntaxException e) {
                LogInjector.sLogHandler.d(TAG, "[saveFiles] JsonSyntaxException is ", e);
                updateBundleList.remove(bundleName);
            } catch (Exception e) {
                LogInjector.sLogHandler.d(TAG, "[saveFiles] Exception is ", e);
                updateBundleList.remove(bundleName);
            }
        }
        return isSaveSuccess;
    }

    /**
     * Writes to a temporary file next to the target, deletes the target, then hands the temporary
     * path and the bare file name to FileUtils.rename. Native files sit directly in native
     * storage; RN files go under rn_translation/<bundle>/strings/. Example: bundle core with
     * transify.json targets filesDir/res_hot_update/rn_translation/core/strings/transify.json.
     * Returns false for empty input or write errors.
     */
    private synchronized boolean saveMapInFiles(String bundleName, String information, String fileName) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(information)) {
            LogInjector.sLogHandler.w(TAG, "[saveMapInFiles] bundleName || jsonStr is null ~", null);
            return false;
        }

        String locale = bundleName.equals(NATIVE_BUNDLE_NAME) ?
                getStoragePath(STORAGE_NATIVE_PATH) + File.separator + fileName :
                getStoragePath(STORAGE_RN_PATH) + File.separator + bundleName + TRANSLATION_SUFFIX + fileName;
        String tmp = bundleName.equals(NATIVE_BUNDLE_NAME) ?
                getStoragePath(STORAGE_NATIVE_PATH) + File.separator + fileName + TMP_FILE_SUFFIX :
                getStoragePath(STORAGE_RN_PATH) + File.separator + bundleName + TRANSLATION_SUFFIX + fileName + TMP_FILE_SUFFIX;

        // A temporary file left from an earlier run is removed so the write starts from an empty
        // file.
        if (FileUtils.isFileExists(tmp)) {
            FileUtils.delete(tmp);
        }
        FileUtils.createOrExistsFile(tmp);

        FileOutputStream fos = null;
        try {
            File file = new File(tmp);
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset.
            fos.write(information.getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
            // Write failures drop the bundle from updateBundleList, so callers are not told it
            // changed.
            updateBundleList.remove(bundleName);
            LogInjector.sLogHandler.e(TAG, "[saveMapInFiles] FileNotFoundException is :", e);
            return false;
        } catch (IOException e) {
            updateBundleList.remove(bundleName);
            LogInjector.sLogHandler.e(TAG, "[saveMapInFiles] IOException is :", e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    updateBundleList.remove(bundleName);
                    LogInjector.sLogHandler.e(TAG, "[saveMapInFiles] fos IOException is :", e);
                }
            }
        }

        // The existing target is deleted only after the new content is fully written to the
        // temporary file.
        if (FileUtils.isFileExists(tmp)) {
            if (FileUtils.isFileExists(locale)) {
                FileUtils.delete(locale);
            }
            FileUtils.rename(tmp, fileName);
        }
        return true;
    }

    /**
     * Synchronized on the instance, while readers use the volatile field directly.
     */
    private synchronized void setLoadSuccess(boolean isSuccess) {
        this.isLoadSuccess = isSuccess;
    }

    /**
     * Static and ignored when empty; later ensureValidBundlePath calls use it to find the main
     * bundle's config.
     */
    public static void setMainBundleName(String mainBundleName) {
        if (TextUtils.isEmpty(mainBundleName)) {
            return;
        }
        DynamicResUpdateManager.mainBundleName = mainBundleName;
    }

    /**
     * Stores the given list object itself and takes effect at the next init. Null or empty input
     * keeps the current list, so once a list is set, asset scanning is not used again.
     */
    public static void setRnBundleNames(ArrayList<String> rnBundleNames) {
        if (rnBundleNames == null || rnBundleNames.isEmpty()) {
            return;
        }
        DynamicResUpdateManager.rnBundleNames = rnBundleNames;
    }

    /**
     * Scans top-level asset entries: names without a dot are candidates, and a candidate counts as
     * a bundle when it holds <name>/<name>.android.jsbundle, for example
     * core/core.android.jsbundle. Errors leave the list empty or partial.
     */
    private ArrayList<String> updateBundleNamesFromAsserts(Context context) {
        ArrayList<String> tempRnBundleNames = new ArrayList<>();
        try {
            String[] files = context.getAssets().list("");
            if (files != null && files.length > 0) {
                for (String fileName : files) {
                    if (!fileName.contains(".")
                            && verifyIsBundleDir(context, fileName)) {
                        tempRnBundleNames.add(fileName);
                    }
                }
            }
        } catch (IOException e) {
            LogInjector.sLogHandler.w(TAG, "[updateBundleNamesFromAsserts] copyAssertsToDst failed because ioException : ", e);
        } catch (Exception e) {
            LogInjector.sLogHandler.w(TAG, "[updateBundleNamesFromAsserts] copyAssertsToDst failed because Exception : ", e);
        }
        return tempRnBundleNames;
    }

    /**
     * Opening and closing the asset serves only as an existence check.
     */
    private boolean verifyIsBundleDir(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName) || context == null) {
            LogInjector.sLogHandler.w(TAG, "[verifyIsBundleDir] fileName || context is null ~ ", null);
            return false;
        }

        String bundleName = fileName + RN_FILE_SUFFIX;
        String filePath = fileName + File.separator + bundleName;

        try {
            InputStream is = context.getAssets().open(filePath);
            is.close();
            return true;
        } catch (IOException e) {
            LogInjector.sLogHandler.d(TAG, "[verifyIsBundleDir] " + fileName + " is not a bundle ", null);
            return false;
        }
    }

    /**
     * Returns PREFIX_FILE with isAssertDir true for an empty path, returns the path with
     * isAssertDir true when it already starts with PREFIX_FILE, and otherwise keeps the path only
     * when it is a directory holding <mainBundleName>/strings/transify.json. Example: /data/b with
     * main bundle core needs /data/b/core/strings/transify.json, or assets are used.
     */
    private String ensureValidBundlePath(String bundlePath) {
        // Reset first so each call decides afresh.
        isAssertDir = false;
        if (TextUtils.isEmpty(bundlePath)) {
            isAssertDir = true;
            LogInjector.sLogHandler.w(TAG, "[checkBundlePathIsAvailable] bundle path is empty ～", null);
            return PREFIX_FILE;
        }

        if (bundlePath.startsWith(PREFIX_FILE)) {
            isAssertDir = true;
            return bundlePath;
        }

        String fullPath = bundlePath + File.separator + mainBundleName + TRANSLATION_JSON;
        if (!FileUtils.isDir(bundlePath) || !FileUtils.isFileExists(fullPath)) {
            isAssertDir = true;
        }

        if (isAssertDir) {
            return PREFIX_FILE;
        } else {
            return bundlePath;
        }
    }

    /**
     * Removes both storage directories and blanks the stored RN version (the literal key equals
     * RN_VERSION), so the next getValidPath falls back to bundlePath; the in-memory maps are not
     * touched.
     */
    public static void deleteTranslationFiles(Context context) {
        if (context != null) {
            FileUtils.deleteDir(context.getFilesDir().getAbsolutePath() + STORAGE_RN_PATH);
            FileUtils.deleteDir(context.getFilesDir().getAbsolutePath() + STORAGE_NATIVE_PATH);

            SharedPreferences fileVersion =
                    context.getSharedPreferences(RN_TRANSLATION_SP_FILE,
                            Context.MODE_PRIVATE);
            fileVersion.edit().putString("rn_version", "").apply();
        }
    }
}
