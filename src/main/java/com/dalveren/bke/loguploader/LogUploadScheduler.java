/*
 * Schedules log uploads from two sources: a per-user config list fetched from the server, and
 * scenes the app triggers itself. initUploadLogConfig signs a request and fetches the configs.
 * parseConfigData keeps the entries for the current user or phone and starts uploadWithConfig on
 * the first one. uploadWithScene gathers the .xlog files that fall inside an entry's time window,
 * merges them in name order into one file and passes that file to UploadManager.doUpload. The
 * onUploadFinish callback advances configIndex, so the entries are uploaded one after another.
 * Triggered scenes are throttled through per-scene UploadRecordBean entries, which the listener
 * callbacks update, and the uploader is built lazily once LiveLogManager has an app context.
 */
package com.dalveren.bke.loguploader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.bke.lib.log.MLog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.shopeelogfilemanager.LogReporter;
import com.dalveren.bke.sz.loguploader.net.ContentLisener;
import com.dalveren.bke.sz.loguploader.net.HttpManager;
import com.dalveren.bke.sz.loguploader.net.IAppInfoProvider;
import com.dalveren.bke.sz.loguploader.net.IOkHttpProvider;
import com.dalveren.bke.sz.loguploader.net.NetUtils;
import com.dalveren.bke.sz.loguploader.net.continuedtransmission.LogSaltConfig;
import com.dalveren.bke.sz.loguploader.net.continuedtransmission.SceneUploadBean;
import com.dalveren.bke.sz.loguploader.net.continuedtransmission.UploadManager;
import com.dalveren.bke.sz.loguploader.utils.CommonUtils;
import com.dalveren.bke.sz.loguploader.utils.TimerUtil;
import com.dalveren.shopeexlog.config.LogConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class LogUploadScheduler {
    private static final String TAG = "a";

    /**
     * Entries for the current user, filled by parseConfigData. configIndex points at the entry now
     * uploading; onUploadFinish advances it and resets it to 0 at the end, and a new config
     * response also resets it.
     */
    private List<UploadConfigParam.Data.Configs> configs = new ArrayList<>();
    private int configIndex = 0;
    private IAppInfoProvider appInfoProvider = null;
    private LogReporter logReporter;
    private String signature;
    private String timestamp;
    private String nonce;
    private String deviceId;
    private UploadManager uploadManager;
    /**
     * Sorts candidate files by name, ignoring case, before they are merged, so the merged content
     * follows file-name order.
     */
    Comparator<File> fileComparator = new FileNameComparator();
    /**
     * A triggered scene whose last upload succeeded no more than this many seconds ago is skipped
     * by triggerSceneInRange.
     */
    private int minIntervalSeconds = 30;
    /**
     * One record per scene. checkUploadRecord creates it, the listener callbacks update it, and
     * triggerSceneInRange reads it to decide whether a trigger may upload.
     */
    HashMap<String, UploadRecordBean> uploadRecords = new HashMap<>();

    /**
     * 单例获取 log 上报的manager
     */
    public static class InstanceHolder {
        /**
         * Created when the holder class loads. logReporter and uploadManager stay null until the
         * uploader is built with the app context (ensureUploader).
         */
        private static LogUploadScheduler instance = new LogUploadScheduler();
        public static LogUploadScheduler getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例
     */
    public static LogUploadScheduler getInstance() {
        // Delegates to the holder class, so the instance is created when the JVM first initializes
        // InstanceHolder.
        return InstanceHolder.getInstance();
    }

    /**
     * Registered on UploadManager in initUploader. Its callbacks keep uploadRecords up to date and
     * drive the step from one config entry to the next.
     */
    private UploadManager.IUploadListener uploadListener = new UploadManager.IUploadListener() {

        /**
         *
         * @param scene 唯一标识上报的事件
         */
        @Override
        public void onUploadStart(String scene) {
            MLog.w(TAG, "onUploadStart(" + scene +")");
            if (TextUtils.isEmpty(scene)) return;
            // Marks the scene as in progress and may restamp its start time; see
            // checkUploadRecord.
            checkUploadRecord(scene);
        }

        @Override
        public void onUploadFail(String scene, int remainCount) {
            MLog.d(TAG, "onUploadFinish(" + scene + "," + remainCount + ")");

            // A failure keeps lastUploadTime and stores the remaining count reported by
            // UploadManager. Because uploadSuccess is false, the next trigger skips the
            // minimum-interval check and uses the full one-hour window.
            if (!TextUtils.isEmpty(scene) && uploadRecords.containsKey(scene)){
                UploadRecordBean oldRecord = uploadRecords.get(scene);
                oldRecord.uploadSuccess = false;
                oldRecord.remainCount = remainCount;
            } else {
                MLog.w(TAG, "scene is " + scene + " not in recordBeans");
            }
        }

        /**
         * UploadManager doUpload 执行结束后的回调处理。
         * @param path 上报的文件路径
         * @param scene 唯一标识上报的事件
         * @param remainCount 表示当前剩余的可上报次数
         */
        @Override
        public void onUploadFinish(String path,String scene, int remainCount) {
            MLog.d(TAG, "onUploadFinish(" + path + ", " + scene + "," + remainCount + ")");
            // With 3 entries, a finish at index 0 starts entry 1 and a finish at index 1 starts
            // entry 2. A finish at index 2 resets the index to 0 and deletes the reported path.
            configIndex++;
            if (configIndex < configs.size()) {
                uploadWithConfig(configs.get(configIndex));
            } else {
                configIndex = 0;
                if (!TextUtils.isEmpty(path)){
                    logReporter.deleteFile(path);
                }
            }

            // uploadSuccess true turns on the minIntervalSeconds check in triggerSceneInRange,
            // measured from lastUploadTime.
            if (!TextUtils.isEmpty(scene) && uploadRecords.containsKey(scene)){
                UploadRecordBean oldRecord = uploadRecords.get(scene);
                oldRecord.uploadSuccess = true;
                oldRecord.remainCount = remainCount;
            } else {
                MLog.w(TAG, "scene is " + scene + " not in recordBeans");
            }
        }
    };

    /**
     * Created in the constructor and the same instance is passed to UploadManager, so
     * setOkHttpProvider can run before or after the uploader is built.
     */
    private HttpManager httpManager;
    /**
     * When null or empty, any non-empty scene may trigger; otherwise only the scenes in this list
     * can.
     */
    private List<String> triggerScenes;

    public void setOkHttpProvider(IOkHttpProvider okHttpProvider){
        httpManager.setOkHttpProvider(okHttpProvider);
    }

    public void setAppInfoProvider(IAppInfoProvider appInfoProvider) {
        this.appInfoProvider = appInfoProvider;
    }

    /**
     * 构造函数，初始化 ，执行 initOnHeavyThread方法
     */
    private LogUploadScheduler() {
        httpManager = new HttpManager();
        triggerScenes = null;
        // Tries to build the uploader off the calling thread. If there is no context yet,
        // uploadWithScene retries through ensureUploader.
        TaskDispatcher.postOnHeavyThread(()-> {
            initOnHeavyThread();
        });
    }

    private void initOnHeavyThread() {
        ensureUploader();
    }

    /**
     * Builds the uploader when it is first needed and the app context is there (set by
     * LiveLogManager.prepare, which may come after this scheduler is first used). False while there
     * is no context.
     */
    private synchronized boolean ensureUploader() {
        // The method is synchronized so two threads cannot both see null and each build an
        // uploader.
        if (uploadManager == null && LiveLogManager.getAppContext() != null) {
            initUploader(LiveLogManager.getAppContext());
        }
        return uploadManager != null;
    }

    /**
     * 初始化相关的工作
     * @param context 应用上下文
     */
    private void initUploader(Context context){
        // logReporter is created together with uploadManager, so a true result from ensureUploader
        // also means logReporter is non-null, which uploadWithScene relies on.
        logReporter = new LogReporter();
        uploadManager = new UploadManager(context, httpManager);
        uploadManager.setOnUploadListener(uploadListener);
    }

    /**
     * 实际执行日志上报的地方，主要是执行合并文件 mergeFiles 方法
     */
    private void uploadWithConfig(UploadConfigParam.Data.Configs configItem) {
        uploadWithScene(configItem, null);
    }

    /**
     * Dereferences LiveLogManager.getAppContext() directly, so it must run after the context is
     * set. It returns without touching configs when both the user id and the phone are empty.
     */
    public void initUploadLogConfig(IOkHttpProvider okHttpProvider) {

        setOkHttpProvider(okHttpProvider);

        String appBundleId = LiveLogManager.getAppContext().getPackageName();
        String userId = LiveLogManager.getUserId();
        String userPhone = LiveLogManager.getPhone();

        MLog.debug(TAG, "call initUploadLogConfig appBundleId is " + appBundleId + " ,uid:" + userId + ", userPhone:" + userPhone);

        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(userPhone)) {
            MLog.error(TAG, "uid and userPhone is empty will return initUploadLogConfig action~");
            return;
        }

        // The 20-character nonce and the current timestamp are kept in fields and both go into the
        // signed parameter map.
        nonce = CommonUtils.getRandomChar(20);
        timestamp =TimerUtil.getNowTimeStampStr();
        HashMap<String, String> map = new HashMap<>();
        map.put("app_bundle_id", appBundleId);
        if (!TextUtils.isEmpty(userId)){
            map.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(userPhone)) {
            map.put("phoneNum", userPhone);
        }

        map.put("access_key",LogSaltConfig.getReportAccessKey());
        map.put("timestamp", timestamp);
        map.put("nonstr", nonce);

        // The signature is an HMAC-SHA256 of the parameters as sorted by NetUtils, keyed with the
        // report secret. It is added to the map only after signing, so it is not part of the
        // signed string.
        String sortedParams = NetUtils.buildParamsWithSort(map);
        signature = CommonUtils.sha256_HMAC(sortedParams,LogSaltConfig.getReportSecretKey());
        map.put("signature", signature);

        String reallyRequestUrl = URLConfig.getLogConfigHost() + URLConfig.GET_APP_LOG_CONFIG;
        // All signed parameters, signature included, are appended to the config host and path; the
        // request itself is sent with an empty header map.
        reallyRequestUrl = NetUtils.buildUrl(reallyRequestUrl,map);
        MLog.debug(TAG, "reallyRequestUrl = " + reallyRequestUrl);

        httpManager.getContentByUrl(reallyRequestUrl, new HashMap<String, String>(), new ContentLisener() {
            @Override
            public void onStart() {
                MLog.debug(TAG, "start get upload config");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(final String response) {
                MLog.info(TAG, "get upload config success " + response);
                // Cleared on the callback thread before parsing is posted, so each response
                // replaces the previous entries instead of adding to them.
                configs.clear();
                configIndex = 0;
                TaskDispatcher.postOnHeavyThread(() -> {
                    handleConfigResponse(response);
                });
            }

            @Override
            public void onFail(String err) {
                MLog.error(TAG, "get upload config onFail  error " + err);
            }

            private void handleConfigResponse(String response) {
                parseConfigData(response);
            }
        });
    }

    /**
     * Converts seconds to milliseconds and formats them in the device's default time zone. The
     * results are the window bounds passed to LogReporter.getUploadFiles.
     */
    private String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);

        return sdf.format(new Date(timestamp * 1000));
    }

    /**
     * 执行合并文件的操作
     * @param configItem 任务调度 service 返回时间和log级别
     * @param scene 外部触发需要
     */
    private void uploadWithScene(UploadConfigParam.Data.Configs configItem, String scene) {
        // Without an uploader there is no logReporter either, so nothing is gathered and no upload
        // is started.
        if (!ensureUploader()) {
            MLog.w(TAG, "no app context yet, LiveLogManager.prepare has not run");
            return;
        }
        // Only one upload runs at a time. A call made while one is running is dropped, not queued.
        if (uploadManager.isInUploadStatus()) {
            MLog.w(TAG, "There are already logs being reported～ try later again!");
            return;
        }

        SceneUploadBean sceneUploadBean = null;

        // Only triggered uploads build a SceneUploadBean; config-driven uploads pass a null bean
        // to doUpload.
        if (!TextUtils.isEmpty(scene)){
            if (null == appInfoProvider) {
                MLog.e(TAG, "AppInfoProvider is null, will Excetion^");
                throw new RuntimeException("AppInfoProvider can not be null,please check it ~");
            }

            String uid = appInfoProvider.getUserId();
            String userPhone = appInfoProvider.getPhone();
            if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(userPhone)) {
                MLog.w(TAG, "Both phone and user_id are empty, log upload will be use deviceID!");
                // The device id is fetched once and cached in a field. If it is still empty, the
                // upload is abandoned before any record is touched.
                if (TextUtils.isEmpty(deviceId)){
                    deviceId = appInfoProvider.getDeviceid();
                }

                if (TextUtils.isEmpty(deviceId))return;
                uid = deviceId;
            }

            //保存当前 scene的 oldBean,没有的话就需要新建
            checkUploadRecord( scene);


            sceneUploadBean = new SceneUploadBean(scene);
            sceneUploadBean.setApp_bundle_id(appInfoProvider.getAppBundleId());
            // The device id is read from the provider again here, even when uid has already fallen
            // back to it.
            sceneUploadBean.setDevice_id(appInfoProvider.getDeviceid());
            sceneUploadBean.setUser_id(uid);
            sceneUploadBean.setPhone(userPhone);
            sceneUploadBean.setOs_version(appInfoProvider.getOsVersion());
            sceneUploadBean.setApp_version(appInfoProvider.getAppVersion());
            sceneUploadBean.setApp_platform(appInfoProvider.getAppPlatform());
            sceneUploadBean.setRom_version(appInfoProvider.getRomVersion());
            sceneUploadBean.setLog_level(0);
            SimpleDateFormat beanFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // Bean times use the fixed GMT-06:00 zone to match setTimezone(-6), whatever the
            // device zone is; for example, start time 0 becomes "1969-12-31 18:00:00".
            beanFormat.setTimeZone(TimeZone.getTimeZone("GMT-06:00"));
            sceneUploadBean.setStart_time(beanFormat.format(new Date(configItem.getStartTime()*1000)));
            sceneUploadBean.setEnd_time(beanFormat.format(new Date(configItem.getEndTime()*1000)));

            sceneUploadBean.setTimezone(-6);

            MLog.d(TAG,"主动上报 bean is " + sceneUploadBean);
        }

        //需要根据 config时间开始结束时间 来合并拷贝 结果文件
        String start_time = formatTimestamp(configItem.getStartTime());
        // Unlike the bean times, the file-window bounds use the device zone (see formatTimestamp).
        String end_time = formatTimestamp(configItem.getEndTime());

        //这里减少 传递参数的方法，使用了 shopeeExtLog 的config.因为目录 和文件前缀都已经指定了
        int logVersion = LogConfig.logVersion;
        // The directory and file prefix come from the shared LogConfig instance rather than from
        // parameters.
        LogConfig logConfig = LogConfig.InstanceHolder.INSTANCE;
        String logDir = logConfig.logDir;
        String PREF_LOG_NAME_PREFIX = logConfig.logPrefix;

        //文件合并的目录 与 上传日志目录一样
        String logFileDir =logDir;

        // The merged file has a fixed name in the log directory and is deleted first, so each
        // merge starts from nothing.
        mUploadLogPath = logFileDir + "/sdk_Log.xlog";
        MLog.info(TAG, "uploadFilePath " + mUploadLogPath);
        logReporter.deleteFile(mUploadLogPath);

        //按照起始时间找到需要的 .xlog文件
        List<File> fileList = logReporter.getUploadFiles(logFileDir, start_time, end_time, PREF_LOG_NAME_PREFIX);
        // A null result is treated as an empty list so the extra folders can still be added.
        if (fileList == null) {
            fileList = new ArrayList<File>();
        }

        //将需要上报日志的文件路径加入到logFileDirList临时目录中将依次归纳到最后的log文件中
        List<String> logFileDirList = LiveLogManager.getNeadUploadlogFilePathList();
        // Each extra folder from LiveLogManager is scanned with the same window and prefix, and
        // its matches are appended.
        for (int i = 0; i < logFileDirList.size(); i++) {
            MLog.info(TAG,"will gather The" + logFileDirList.get(i) + " folder log file!");
            List<File> uploadFiles = logReporter.getUploadFiles(logFileDirList.get(i), start_time, end_time, PREF_LOG_NAME_PREFIX);
            if (null != uploadFiles && uploadFiles.size()>0) {
                fileList.addAll(uploadFiles);
            }
        }

        if (fileList.isEmpty()) {
            // When no file matches, doUpload receives an empty path.
            mUploadLogPath = "";
        } else {
            // Files from all folders are sorted together by name before merging, and the merge
            // time is logged.
            File logFile = new File(mUploadLogPath);

            //按文件名排序
            Collections.sort(fileList, fileComparator);
            long start = System.currentTimeMillis();

            // 合并配置日志列表里面指定的xlog文件 到 uploadLogPath
            logReporter.mergeFiles(fileList, logFile, "sdk_Log.xlog");
            long value = System.currentTimeMillis() - start;
            MLog.d(TAG,"merge Files 耗时：" + value );
        }

        MLog.info(TAG, "configId :" + configItem.getConfigId() + ",mUploadLogPath = " + mUploadLogPath);
        // configId is 0 for triggered uploads, and the bean is null for config-driven ones.
        uploadManager.doUpload(mUploadLogPath,configItem.getConfigId(),sceneUploadBean);
    }

    /***
     * 解析 返回来的 json数据配置，并设置需要执行上报
     * @param content 返回的 json 数据
     */
    private void parseConfigData(String content) {
        // Any Throwable, such as malformed JSON, a missing field or a non-numeric log level, is
        // logged. Entries already added stay in configs.
        try {
            Gson gson = new Gson();
            //过滤出属于当前用户的配置
            UploadConfigParam resultParam = gson.fromJson(content, UploadConfigParam.class);
            if (null == resultParam || resultParam.getData() == null) {
                MLog.info(TAG, "parseConfigData return cause  null == resultParam");
                return;
            }
            MLog.info(TAG, "resultParam :" + resultParam.toString());
            String userPhone = LiveLogManager.getPhone();
            MLog.info(TAG, "resultParam size "+ resultParam.getData().getConfigs().size());
            for (UploadConfigParam.Data.Configs configItem : resultParam.getData().getConfigs()) {
                // An entry is kept when either its user id or its phone matches the current user.
                if (configItem.getUserId().equals(LiveLogManager.getUserId()) || configItem.getPhone().equals(userPhone)) {
                    configs.add(configItem);
                }
            }
            //根据下发的 level 决定标准输出
            if (!configs.isEmpty()) {
                //这里使用了 shopeeXLOG的 log属性了
                int level = Integer.parseInt(configs.get(configIndex).getLogLevel());
                int logVersion = LogConfig.logVersion;
                LogConfig logConfig = LogConfig.InstanceHolder.INSTANCE;
                // Only the level of the first matching entry is used: "0" turns console output on,
                // and any other number, for example "2", turns it off.
                if (level == 0) {
                    logConfig.consoleEnabled = true;
                } else {
                    logConfig.consoleEnabled = false;
                }

                // Starts the first entry; the rest are started one at a time from onUploadFinish.
                uploadWithConfig(configs.get(configIndex));
            }
        } catch (Throwable e) {
            MLog.error(TAG, "parse resultParam fail", e);
        }
    }

    /**
     * Plain character order ignoring case, not numeric order: "A_10.xlog" sorts before "a_2.xlog"
     * because '1' comes before '2'.
     */
    static int compareFileNames(File o1,File o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }

    /**
     * Set by uploadWithScene on every run, and empty when no file matched.
     */
    private String mUploadLogPath; //最终上报的文件的路径

    /**
     * Creates a record with the default count of 100 when the scene is new. lastUploadTime is
     * restamped only if the previous upload succeeded or it was never set, so a failed attempt
     * keeps its start time. uploadSuccess is then set to false in every case.
     */
    private void checkUploadRecord(String scene) {
        UploadRecordBean recordBean;
        if (uploadRecords.containsKey(scene)){
            recordBean = uploadRecords.get(scene);
        } else {
            MLog.d(TAG, "checkUploadRecord(" + scene + ") need new UploadRecordBean~");
            //没有的话需要先创建这个元素
            recordBean = new UploadRecordBean();
            uploadRecords.put(scene, recordBean);
        }

        if (recordBean.uploadSuccess || recordBean.lastUploadTime < 1L){
            //记录本次上报的开始时间
            recordBean.lastUploadTime = System.currentTimeMillis();
            MLog.d(TAG, "checkUploadRecord saveLastUploadTime is " + recordBean.lastUploadTime);
        }
        recordBean.uploadSuccess = false;
    }


    /**
     * 设置外部触发的 scenes。 不设置的话 默认是不控制的，可以set null来恢复
     * @param tempScenes 可触发上报的 scenes
     */
    public void setTriggerScenes(List<String> tempScenes) {
        // The builder only feeds the log line; the list reference itself is stored, and null
        // clears the filter.
        StringBuilder strBuilder = new StringBuilder();
        if (tempScenes != null) {
            for (String tempScene: tempScenes) {
                strBuilder.append(tempScene);
                strBuilder.append(", ");
            }
        }

        MLog.d(TAG,"call setTriggerScenes:" + strBuilder.toString());
        triggerScenes = tempScenes;
    }

    /**
     * 外部触发指定 scene 上报日志
     * @param triggerScene 外部触发 scene ，"startMillis","endMillis"为0时，上报当前的最后
     * @param startMillis 日志开始时间戳 毫秒
     * @param endMillis 日志结束时间戳 毫秒
     * @param errJson 错误信息 json
     */
    public void triggerSceneInRange(final String triggerScene, long startMillis, long endMillis, String errJson) {
        //triggerScenes 不为空，scene 在里面才能触发触发。设置触发范围
        if (TextUtils.isEmpty(triggerScene)
                || (null != triggerScenes && triggerScenes.size() > 0 && !triggerScenes.contains(triggerScene))){
            // Rejects an empty scene, or a scene missing from a non-empty triggerScenes list.
            MLog.error(TAG,"triggered " + triggerScene +" is not in Scenes");
            return;
        }

        SLog.d(TAG, "triggeredScene:" + triggerScene);

        //定义一个可以上报的map对字符串是否已经用完了几次的判断。
        long startOffsetTime = 60 * 60;// 默认第一次，offsetTime 是 1小时
        // startOffsetTime, how far back the window starts, defaults to 3600 s when the scene has
        // no record or its last upload did not succeed.
        if (uploadRecords.containsKey(triggerScene)) {
            UploadRecordBean recordBean = uploadRecords.get(triggerScene);
            // remainCount comes from UploadManager through the callbacks (100 before any
            // callback); below 1 the scene is blocked.
            if (recordBean.remainCount < 1 ) {
                MLog.w(TAG, triggerScene + " 场景上报的次数已经用完，will return～");
                return;
            }
            //当前手机的上一次上报与当前的时间差
            long curTime = System.currentTimeMillis();
            // Seconds since the stamped start of the scene's last upload.
            long offsetTime = (curTime - recordBean.lastUploadTime) / 1000;
            MLog.d(TAG, triggerScene + " recordBean is " + recordBean + " curTime is " +curTime +" offsetTime=" +offsetTime);

            if (  recordBean.uploadSuccess ){
                //上传过了的需要判断 时间差 ，要小于30s 就不用上传了
                if (offsetTime <= minIntervalSeconds) {
                    MLog.w(TAG, minIntervalSeconds + "s内完成过：" + triggerScene + " 场景的日志上报，will return～");
                    return;
                } else {
                    //需要上报的话 ，上报时间点往后延长一分钟
                    long offsetStartTime = offsetTime + 60;
                    //小于 1小时才有效，否则使用默认值
                    if (offsetStartTime < 60 * 60) {
                        // Example: a successful upload 100 s ago gives 100 > 30, so the offset
                        // becomes 160 s and the window starts 160 s back. At 3540 s or more the
                        // offset would reach 3600, so the default is kept.
                        startOffsetTime = offsetStartTime;
                        MLog.d(TAG, "Re-assign the time interval-offsetStartTime=" + startOffsetTime + "s");
                    }
                }
            }
        }

        //业务触发的时候 就开启 xlog 的开关
        int logVersion = LogConfig.logVersion;
        // Triggering a scene turns log writing on through LogConfig.
        LogConfig.InstanceHolder.INSTANCE.setEnabled(true);

        //获取最近一个小时左右的日志数据
        UploadConfigParam.Data.Configs sceneConfigItem = new UploadConfigParam.Data.Configs() ;


        // The caller's range is used only if both ends are positive, in order, the start is before
        // now and the end is within the last 7 days (604,800,000 ms); otherwise the window ends at
        // now.
        long curTimeStamp = System.currentTimeMillis();
        //开始时间，时间间隔不超过一个星期 ，全部实效了就点最近一个小时
        if ( startMillis > 0 && endMillis > 0
                && endMillis >= startMillis
                && startMillis < curTimeStamp
                && endMillis > (curTimeStamp - (60L * 60 * 24 * 7 * 1000))){

            // Millisecond inputs become seconds; the start moves back by startOffsetTime and the
            // end moves forward by 60 s.
            sceneConfigItem.setStartTime((startMillis/1000 - startOffsetTime));

            sceneConfigItem.setEndTime((endMillis/1000) + 60L);
        } else {
            // With now at 1,000,000 s and the default offset, the window runs from 996,400 s to
            // 1,000,060 s.
            long nowTimeSeconds = curTimeStamp/1000;
            //默认就是取最近一个小时的日志
            sceneConfigItem.setStartTime(nowTimeSeconds - startOffsetTime);
            //为了防止时间误差，往后延长一分钟
            sceneConfigItem.setEndTime(nowTimeSeconds + 60L);
        }

        //这里手动触发的，暂时定为 0 服务端知道这是手动触发的就可以了
        sceneConfigItem.setConfigId(0);
        // configId 0 marks a manual trigger; the error JSON travels in extend.
        sceneConfigItem.setExtend(errJson);

        // The checks above read uploadRecords on the caller's thread, while the upload itself runs
        // on the heavy thread.
        TaskDispatcher.postOnHeavyThread(() -> {
            uploadConfigForScene(sceneConfigItem, triggerScene);

        });
    }

    private void uploadConfigForScene(UploadConfigParam.Data.Configs configItem, String scene) {
        uploadWithScene( configItem, scene);
    }

    /**
     * 开发者接入的外部触发 scenes接口
     * @param triggerScene 业务场景变量。默认从现在开始记录前一个小时
     */
    public void triggerScene(String triggerScene) {
        // Zero bounds always fail the range check, so the window ends about now, with a start
        // offset of one hour or less.
        triggerSceneInRange(triggerScene,0,0,null);
    }

    /**
     * Per-scene throttle state. It is a non-static inner class, so each record holds a reference
     * to the scheduler.
     */
    public class UploadRecordBean {
        long lastUploadTime;//最后一次的上报时间戳
        boolean uploadSuccess;//最后一次的上报处理结果
        int remainCount;//可以外部触发上报的次数

        /**
         * 构造函数，初始化值
         */
        public UploadRecordBean() {
            this.lastUploadTime = 0;
            this.uploadSuccess = false;
            // Stays at 100 until an upload callback overwrites it with the count reported by
            // UploadManager.
            this.remainCount = 100;
        }

        @Override
        public String toString() {
            return "UploadRecordBean{" +
                    "saveLastUploadTime=" + lastUploadTime +
                    ", uploadSuccess=" + uploadSuccess +
                    ", remainCount=" + remainCount +
                    '}';
        }
    }

    /**
     * A raw Comparator that casts both arguments to File and compares their names through
     * compareFileNames.
     */
    public static final class FileNameComparator implements Comparator {
        @Override
        public final int compare(Object file, Object other) {
            return LogUploadScheduler.compareFileNames((File)file, (File)other);
        }
    }

}
