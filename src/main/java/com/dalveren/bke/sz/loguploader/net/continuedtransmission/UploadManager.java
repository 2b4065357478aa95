/*
 * Uploads a log file to a server in fixed-size chunks over OkHttp and can resume after an
 * interruption, using a chunk index and an upload id kept in shared preferences. doUpload claims
 * the busy flag, notifies the listener and, on a heavy background thread, works out the chunk
 * count and calls startUpload. The asynchronous callback of startUpload either sends the next
 * chunk or, once the server marks the upload finished, ends a scene upload directly or calls
 * finishUpload to post the resulting URL for an app upload. Each completed attempt reports its
 * outcome through endUpload, which clears the busy flag and the scene bean.
 */
package com.dalveren.bke.sz.loguploader.net.continuedtransmission;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalveren.bke.lib.log.MLog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.loguploader.SPHelper;
import com.dalveren.bke.loguploader.TaskDispatcher;
import com.dalveren.bke.loguploader.URLConfig;
import com.dalveren.bke.sz.loguploader.net.HttpManager;
import com.dalveren.bke.sz.loguploader.net.NetUtils;
import com.dalveren.bke.sz.loguploader.utils.CommonUtils;
import com.dalveren.bke.sz.loguploader.utils.TimerUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One instance runs at most one upload at a time, gated by isInUploadStatus. The m-prefixed fields
 * describe the upload in progress and are overwritten by each new doUpload call.
 */
public class UploadManager {

    private static final String TAG = UploadManager.class.getSimpleName();

    private final HttpManager mHttpManager;

    /**
     * Server-issued id that ties the chunks of one upload together. It is 0 for a fresh upload and
     * is replaced by the id in each successful chunk response, then sent with the next chunk.
     */
    private int mUploadID = 0;

    /**
     * Zero-based index of the next chunk to send. It advances only after the server accepts a
     * chunk.
     */
    private int mChunck;

    /**
     * Total chunk count, which is the file length divided by mBlockLength and rounded up.
     */
    private int mChuncks;

    private File mFile;

    private String mFilePath;

    /**
     * 262144 bytes per chunk, so chunk i starts at byte i * 262144.
     */
    private int mBlockLength = 1024 * 256;

    /**
     * Taken from the response to the final chunk and sent by finishUpload.
     */
    private String mUploadUrl;

    /**
     * Sent in the finish and delete records. If it is 0, it is replaced by the config id the
     * server returns.
     */
    private int mConfigId;

    private final SPHelper spHelper;

    /**
     * This key and KEY_LAST_UPLOAD_ID both hold resume state. A complete upload resets both to 0.
     */
    private static final String KEY_LAST_CHUNK = "KEY_LAST_CHUNK";

    private static final String KEY_LAST_UPLOAD_ID = "KEY_LAST_UPLOAD_ID";

    private static final String SP_NAME = "UPLOADMANAGER_LOG_NAME";

    /**
     * Upload id that delateConfig sends to mark the record for deletion.
     */
    private static final int INVALID_UPLOAD_ID = -1;

    private SceneUploadBean mSceneUploadBean = null;

    private boolean isInUploadStatus = false;

    /**
     * Start time of the current attempt, used for the duration log and the stale-flag timeout.
     */
    private long saveUploadTime = 0l;

    /**
     * 3 minutes, which is 180000 ms.
     */
    private static final int DEFAULT_TIME_INTERVAL = 3 * 60 * 1000;

    /**
     * Callbacks run on whichever thread ends the upload, often an OkHttp callback thread.
     * remainCount comes from the scene bean, or is 1 when there is none.
     */
    public interface IUploadListener {

        void onUploadStart(String scene);

        void onUploadFinish(String filePath, String scene,int remainCount);

        void onUploadFail(String scene, int remainCount);
    }

    private IUploadListener mUploadListener;

    private static final String NONSTR = "nonstr";

    private static final String TIMESTAMP = "timestamp";

    private static final String ACCESS_KEY = "access_key";

    private static final String SIGNATURE = "signature";

    private static final String FILE = "file";

    private static final String PART_INDEX = "part_index";

    private static final String PART_NUMBER = "part_number";

    private static final String UPLOAD_ID = "upload_id";

    private static final String REPORT_KEY = "report_key";

    private static final String REPORT_INFO = "report_info";

    /**
     * Computed once at class load from the clock and placed in the content type of the raw chunk
     * part.
     */
    static String BOUNDARY = "----------" + System.currentTimeMillis();

    private static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("multipart/form-data;boundary=" + BOUNDARY);

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public UploadManager(Context context, HttpManager httpManager) {
        // Resume values live in their own preference file, named by SP_NAME.
        spHelper = SPHelper.with(context, SP_NAME);
        mHttpManager = httpManager;
    }

    /**
     * A null or empty filePath is allowed and skips the file. A null sceneUploadBean selects the
     * app-report path, where getScene() returns null.
     */
    public void doUpload(String filePath, int configId, SceneUploadBean sceneUploadBean) {
        // The check can also clear a busy flag that has been set for more than 3 minutes.
        if (isInUploadStatus()) {
            MLog.w(TAG,"There are already logs being reported～ try later again!");
            return;
        }
        MLog.info(TAG, "call doUpload(" + filePath + ", " + configId + ", " + sceneUploadBean + ")");
        // The flag is set before any asynchronous work, so a second call made before this upload
        // ends is rejected.
        isInUploadStatus = true;
        mFilePath = filePath;
        mConfigId = configId;
        mSceneUploadBean = sceneUploadBean;
        // Runs after mSceneUploadBean is set so that onUploadStart receives the scene.
        beginUpload();
        saveUploadTime = System.currentTimeMillis();
        // With no file, an app upload posts a delete record for the config, while a scene upload
        // ends at once as a success.
        if (TextUtils.isEmpty(mFilePath)) {
            if (TextUtils.isEmpty(getScene())) {
                //app report
                delateConfig();
            } else {
                endUpload(true);
            }
            MLog.info(TAG, "doUpload return cause filePath is empty");
            return;
        }
        mChunck = 0;
        // File access, preference reads and the first request run off the calling thread.
        TaskDispatcher.postOnHeavyThread(() -> {
            try {
                mFile = new File(mFilePath);
                // Example: 600000 bytes gives 600000 / 262144 = 2 with remainder 75712, so 3
                // chunks. A file of exactly 524288 bytes gives 2 chunks.
                if (mFile.length() % mBlockLength == 0) {
                    mChuncks = (int) mFile.length() / mBlockLength;
                } else {
                    mChuncks = (int) mFile.length() / mBlockLength + 1;//a partial last block counts as one more chunk
                }
                // resume from the last persisted chunk and upload id
                mChunck = spHelper.getInt(KEY_LAST_CHUNK, 0);
                mUploadID = spHelper.getInt(KEY_LAST_UPLOAD_ID, 0);
                // There is a single resume slot, not keyed by file path. A stored index at or
                // beyond this file's chunk count has no chunk left to send here, so the upload
                // restarts at chunk 0 with upload id 0.
                if (mChunck >= mChuncks) {
                    mChunck = 0;
                    mUploadID = 0;
                }
                MLog.info(TAG, "chuncks size  is =" + mChuncks);
                // Sends one chunk. Later chunks are chained from its response callback.
                startUpload(mChunck);
            } catch (Exception ex) {
                // Any exception raised here, such as a failure while reading the file, ends the
                // attempt as a failure.
                MLog.error(TAG, "doUpload Exception:", ex);
                endUpload(false);
            }
        });
    }

    /**
     * Posts a JSON record with the config id, upload id -1 and an empty URL to the same endpoint
     * as finishUpload, signed with the report keys. The HTTP status alone decides success, and the
     * resume state is left as it is.
     */
    private void delateConfig() {
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(mConfigId);
        uploadBean.setUploadId(INVALID_UPLOAD_ID);//tag delete
        uploadBean.setUrl("");
        Gson gson = new Gson();
        String json = gson.toJson(uploadBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        String nonstr = CommonUtils.getRandomChar(20);
        String timestamp = TimerUtil.getNowTimeStampStr();
        Map<String, String> params = new HashMap<>();
        params.put(ACCESS_KEY, LogSaltConfig.getReportAccessKey());
        params.put(TIMESTAMP, timestamp);
        params.put(NONSTR, nonstr);
        // The signature covers only the sorted access key, timestamp and nonce. SIGNATURE is added
        // afterwards, so it is never part of the signed string.
        String signatureUrl = NetUtils.buildParamsWithSort(params);
        String signature = CommonUtils.sha256_HMAC(signatureUrl, LogSaltConfig.getReportSecretKey());
        MLog.info(TAG, "delete signatureUrl =" + signatureUrl + ",signature =" + signature);

        params.put(SIGNATURE, signature);

        String url = NetUtils.buildUrl(URLConfig.getLogConfigHost() + "/app/upload_log_info", params);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        mHttpManager.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MLog.info(TAG, "delete invalid config  fail");
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, Response response) {
                // isSuccessful only checks the status code already held by the Response, so it
                // still works after the body is closed.
                response.close();
                if (response.isSuccessful()) {
                    MLog.info(TAG, "delete invalid config  success");
                    endUpload(true);
                } else {
                    MLog.info(TAG, "delete invalid config  fail");
                    endUpload(false);
                }
            }
        });
    }

    private void beginUpload() {
        if (mUploadListener != null) {
            mUploadListener.onUploadStart(getScene());
        }
    }

    /**
     * The listener reads the scene and remain count from mSceneUploadBean, so the bean must be
     * cleared only after the listener calls.
     */
    private void endUpload(boolean isUploadSuccess) {
        MLog.info(TAG, "endUpload " + isUploadSuccess + " 耗时(ms):" + (System.currentTimeMillis() - saveUploadTime));
        if (mUploadListener != null) {
            if (isUploadSuccess) {
                mUploadListener.onUploadFinish(mFilePath, getScene(), getBeanRemainCount());
            } else {
                mUploadListener.onUploadFail(getScene(), getBeanRemainCount());
            }
        }
        isInUploadStatus = false;
        mSceneUploadBean = null;
    }


    private void setBeanRemainCount(int count) {
        if (mSceneUploadBean == null) {
            return;
        }
        mSceneUploadBean.remainCount = count;
    }

    /**
     * Without a scene bean, which means an app upload, the listener is given 1.
     */
    private int getBeanRemainCount() {//if is log upload fail set default retry time
        if (mSceneUploadBean == null) {
            return 1;
        }
        return mSceneUploadBean.remainCount;
    }

    /**
     * A null or empty scene selects the app-report paths in doUpload and startUpload.
     */
    private String getScene() {
        if (mSceneUploadBean == null) {
            return null;
        }
        return mSceneUploadBean.scene;
    }

    /**
     * Called only for app uploads after the server flags the last chunk as finished. It registers
     * the uploaded file's URL under mConfigId and mUploadID.
     */
    private void finishUpload() {
        SLog.d(TAG, "finishUpload()");
        UploadBean uploadBean = new UploadBean();
        uploadBean.setConfigId(mConfigId);
        uploadBean.setUploadId(mUploadID);
        uploadBean.setUrl(mUploadUrl);
        Gson gson = new Gson();
        String json = gson.toJson(uploadBean);
        RequestBody requestBody = RequestBody.create(JSON, json);
        String nonstr = CommonUtils.getRandomChar(20);
        String timestamp = TimerUtil.getNowTimeStampStr();
        Map<String, String> params = new HashMap<>();
        params.put(ACCESS_KEY, LogSaltConfig.getReportAccessKey());
        params.put(TIMESTAMP, timestamp);
        params.put(NONSTR, nonstr);
        String signatureUrl = NetUtils.buildParamsWithSort(params);
        String signature = CommonUtils.sha256_HMAC(signatureUrl, LogSaltConfig.getReportSecretKey());
        MLog.info(TAG, "finishUpload signatureUrl =" + signatureUrl + ",signature =" + signature);

        params.put(SIGNATURE, signature);

        String url = NetUtils.buildUrl(URLConfig.getLogConfigHost() + "/app/upload_log_info", params);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        mHttpManager.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                MLog.error(TAG, "finishUpload onFailure");
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                response.close();
                if (response.isSuccessful()) {
                    MLog.info(TAG, "finishUpload onResponse successful");
                    // Resume state is cleared only when this record is accepted. On failure,
                    // KEY_LAST_CHUNK keeps the chunk count saved after the last chunk. For
                    // example, a 3-chunk file leaves 3, and the next doUpload of a file with 3 or
                    // fewer chunks restarts at 0 because of the check in doUpload.
                    spHelper.saveInt(KEY_LAST_CHUNK, 0);
                    spHelper.saveInt(KEY_LAST_UPLOAD_ID, 0);
                    endUpload(true);
                } else {
                    MLog.info(TAG, "finishUpload onResponse fail");
                    endUpload(false);
                }
            }
        });
    }

    /**
     * Sends chunk number chunck and, on success, calls itself for the next index from the response
     * callback. Example: chunk 2 reads up to 262144 bytes starting at offset 524288.
     */
    private void startUpload(int chunck) {
        int offset = chunck * mBlockLength;
        byte[] temp = FileUtils.getBlock(offset, mFile, mBlockLength);
        // A null block from FileUtils.getBlock ends the attempt as a failure without touching the
        // saved resume state.
        if (temp == null) {
            endUpload(false);
            return;
        }
        RequestBody filebody = RequestBody.create(MEDIA_TYPE_MARKDOWN, temp);
        MultipartBody.Builder mutipart = new MultipartBody.Builder();
        mutipart.setType(MultipartBody.FORM);
        mutipart.addFormDataPart(FILE, "sdk_Log.xlog", filebody);
        mutipart.addFormDataPart(PART_INDEX, String.valueOf(chunck));
        // part_number is the total chunk count, not the index. The index is sent as part_index.
        mutipart.addFormDataPart(PART_NUMBER, String.valueOf(mChuncks));
        mutipart.addFormDataPart(UPLOAD_ID, String.valueOf(mUploadID));

        String customSceneName = getScene();

        SLog.d(TAG, "startUpload(" + chunck + ") mConfigId=" + mConfigId + " scene is " + customSceneName+", chunck="+chunck+" mChuncks="+mChuncks+" mUploadID="+mUploadID);
        // Scene uploads also carry the scene name and the whole bean as JSON, and they go to the
        // autoreport endpoint.
        if (!TextUtils.isEmpty(customSceneName)) {//if scene is auto report add scene param
            mutipart.addFormDataPart(REPORT_KEY, customSceneName);
            Gson gson = new Gson();
            String json = gson.toJson(mSceneUploadBean);
            mutipart.addFormDataPart(REPORT_INFO, json);
        }

        String nonstr = CommonUtils.getRandomChar(20);
        String timestamp = TimerUtil.getNowTimeStampStr();
        Map<String, String> params = new HashMap<>();
        // Chunks are signed with the file-upload key pair, while finishUpload and delateConfig use
        // the report key pair.
        params.put(ACCESS_KEY, LogSaltConfig.getFileUploadAccessKey());
        params.put(TIMESTAMP, timestamp);
        params.put(NONSTR, nonstr);
        String requestUrl = NetUtils.buildParamsWithSort(params);
        String signature = CommonUtils.sha256_HMAC(requestUrl, LogSaltConfig.getFileUploadSecretKey());
        params.put(SIGNATURE, signature);
        String url;
        if (!TextUtils.isEmpty(customSceneName)) {
            url = NetUtils.buildUrl(URLConfig.getConfigUploadLogHost() + "/autoreport/multipart_upload", params);
        } else {
            url = NetUtils.buildUrl(URLConfig.getConfigUploadLogHost() + "/multipart_upload", params);
        }

        final Request request = new Request.Builder()
                .url(url)
                .post(mutipart.build())
                .build();
        mHttpManager.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                // A network failure saves only the chunk index. The stored upload id stays at the
                // value saved after the last accepted chunk.
                spHelper.saveInt(KEY_LAST_CHUNK, chunck);
                MLog.error(TAG, "onFailure :" + e.toString());
                endUpload(false);
            }

            @Override
            public void onResponse(@NonNull Call call, Response response) throws IOException {
                MLog.info(TAG, "startUpload onResponse " + response.isSuccessful() + ", code " + response.code());
                try {
                    String responseData;
                    if (response.isSuccessful()) {
                        // A response with no body is parsed as an empty JSON object.
                        if (response.body() != null) {
                            responseData = response.body().string();
                        } else {
                            responseData = "{}";
                        }
                        MLog.info(TAG, "upload log onResponse success msg " + responseData);
                        Gson gson = new Gson();
                        UploadFileRsp bean = gson.fromJson(responseData, UploadFileRsp.class);
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                // A differing config id from the server replaces the local one
                                // only when the local value is 0. Otherwise it is just logged.
                                if (mConfigId != bean.getData().getConfigID()) {
                                    MLog.warm(TAG, "startUpload::onResponse mConfigId is " + mConfigId + " return is " + bean.getData().getConfigID());
                                    if (mConfigId == 0) {
                                        mConfigId = bean.getData().getConfigID();
                                    }
                                }
                            }
                            // Progress is saved after every accepted chunk, so a later doUpload
                            // resumes at the next chunk with the server's upload id.
                            mChunck++;
                            mUploadID = bean.getData().uploadID;
                            spHelper.saveInt(KEY_LAST_CHUNK, mChunck);
                            spHelper.saveInt(KEY_LAST_UPLOAD_ID, mUploadID);
                            MLog.info(TAG, "upload log onResponse success chunck = " + mChunck + ",uploadID =" + mUploadID);
                            // The server's finish flag, not the local chunk count, decides when
                            // the upload is complete.
                            if (bean.getData().mIsFinish) {
                                //Upload log success
                                mUploadUrl = bean.getData().url;
                                if (TextUtils.isEmpty(getScene())) {
                                    //app report
                                    finishUpload();
                                } else {
                                    // Scene uploads take the remaining count from the server and
                                    // clear the resume state here, because they make no separate
                                    // finish request.
                                    setBeanRemainCount(bean.getData().remainCount);
                                    spHelper.saveInt(KEY_LAST_CHUNK, 0);
                                    spHelper.saveInt(KEY_LAST_UPLOAD_ID, 0);
                                    SLog.d(TAG, "SUCCESS_CODE mIsFinish");
                                    endUpload(true);
                                }
                            } else {
                                // Only the first chunk is sent from the heavy thread. Each later
                                // chunk is sent from the callback of the previous one.
                                startUpload(mChunck);
                            }
                        } else if (12001 == bean.getCode()) {
                            // no further uploads allowed for this scene
                            setBeanRemainCount(0);
                            endUpload(false);
                        } else {
                            // A non-zero code other than 12001 saves progress without advancing,
                            // so the next attempt resends the same chunk with the same upload id.
                            spHelper.saveInt(KEY_LAST_CHUNK, mChunck);
                            spHelper.saveInt(KEY_LAST_UPLOAD_ID, mUploadID);
                            endUpload(false);
                        }
                    } else {
                        // A non-2xx HTTP status is handled the same way, keeping the current chunk
                        // index and upload id for a retry.
                        spHelper.saveInt(KEY_LAST_CHUNK, mChunck);
                        spHelper.saveInt(KEY_LAST_UPLOAD_ID, mUploadID);
                        endUpload(false);
                    }
                } catch (Exception e) {
                    MLog.e(TAG, "upload onResponse exception:", e.toString());
                    // Exceptions here, such as a body that cannot be parsed, end the attempt
                    // without saving resume state.
                    endUpload(false);
                }
            }
        });
    }


    /**
     * The getter also clears a stale flag. Example: an upload started at time t that has not ended
     * by t + 180001 ms makes this return false, so a new doUpload can start.
     */
    public boolean isInUploadStatus() {
        if (isInUploadStatus) {
            long timerInter = System.currentTimeMillis() - saveUploadTime;
            if (DEFAULT_TIME_INTERVAL < timerInter) {
                MLog.w(TAG,"上传日志的状态超过时间间隔，需要注意～");
                isInUploadStatus = false;
            }
        }
        return isInUploadStatus;
    }

    /**
     * A null listener is allowed, because beginUpload and endUpload both check it before calling.
     */
    public void setOnUploadListener(IUploadListener listener) {
        mUploadListener = listener;
    }
}
