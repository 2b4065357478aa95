/*
 * Runs file downloads on a shared thread pool with resume support, keeps one task per download
 * URL, and reports state changes to observers. startDownload checks the request, reports FINISH at
 * once when the file already exists, attaches the caller to a live task for the same URL, or
 * queues a new DownLoadTask. That task builds an OkHttp request with a Range header, streams the
 * body into a .tmp file, and reports its final state through stopDownload, which notifies
 * observers and drops the task from the URL map. The singleton needs init with a Context before
 * any download starts, and global interceptors must be added before init because the clients are
 * built there. Callbacks from tasks and from startDownload go through post, which picks the
 * delivery thread from mNeedbackInMainThread.
 */
package com.dalveren.bke.lib.net.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DownLoadManager {

    /**
     * Marks CDN hosts: it is a default whitelist entry and, when contained in a Bke host, the
     * signal to send no authorization header.
     */
    private static final String sDomainCDNPrefix = "cdn-api-img";

 //   回调到主线程
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Target for callbacks when main-thread delivery is off but the notifier is itself on the main
     * thread, so observer work moves off the UI thread.
     */
    private static final Handler mLightWorkerHandler = new Handler(ThreadManager.getLightWorkerLooper());

    /**
     * One download of one URL, run by ThreadPoolManager; apart from an early cancel, its final
     * states are reported through the outer stopDownload, which also removes it from
     * downLoadTasksMap.
     */
    public class DownLoadTask extends BaseLoadTask{
        private DownloadInfo info;
        private DownloadObserver observer;
        /**
         * When true the host whitelist is not consulted, the https-only check is bypassed and the
         * request goes through mOkHttpClientUnsafe.
         */
        private boolean useUnsafeClient = false;
        /**
         * Observers from later startDownload calls that joined this task; created lazily and
         * copy-on-write, so notifyObservers can iterate while another thread adds.
         */
        private List<DownloadObserver> extraObservers = null;

        public DownLoadTask(DownloadInfo downLoadInfo, DownloadObserver downloadObserver, int retryTimes,boolean useUnsafeClient) {
            // The task mutates the clone() result, not the object passed in; startDownload
            // separately sets WAITING on the caller's object.
            this.info = downLoadInfo.clone();
            this.observer = downloadObserver;
            this.useUnsafeClient = useUnsafeClient;
            // Number of extra attempts after an exception; copied from the manager at
            // construction, so a later setRetryTimes does not affect tasks already queued.
            setRetryTimes(retryTimes);
        }

        /**
         * Attaches a caller that asked for a URL already downloading; it gets the same progress
         * and final state as the first observer, and adding the same observer twice has no effect.
         */
        public void addMultiSameTaskObserver(DownloadObserver ob){
           if (null == extraObservers){
               extraObservers = new CopyOnWriteArrayList<>();
           }
           if (!extraObservers.contains(ob)){
               extraObservers.add(ob);
           }
        }

        /**
         * Announces DOWNLOADING before any network work, then runs download on the pool thread;
         * download may call itself again for retries.
         */
        @Override
        public void run() {
            // 更新进度
            info.downloadState = DownLoadManager.STATE_DOWNLOADING;
            notifyObservers();
            // 开始下载
            download();
        }

        public void download() {
            // A task cancelled before it starts reports PAUSED and returns without stopDownload,
            // so its map entry stays until replaced or stopped.
            if (isCancle()) {
                info.downloadState = DownLoadManager.STATE_PAUSED;
                notifyObservers();
                return;
            }

            InputStream is = null;
            RandomAccessFile ras = null;

            Response response = null;
            try {
                // 是否支持断点续传
                boolean isSupportRange = info.isResumePoint();
                // 获取已经下载的文件的大小
                int hasLoadedSize = 0;
                AdapterCore.getLogHandler().d(TAG, "download url： "+info.getDownloadUrl());
                // 获取路径
                String fileSavePathRoot = info.getFileSavePathRoot();
                // An empty save root falls back to DownloadFileUtils.defaultSavePath; the mkdirs
                // result is ignored, since it is false when the directory already exists.
                if (TextUtils.isEmpty(fileSavePathRoot)) {
                    fileSavePathRoot = DownloadFileUtils.defaultSavePath(context);
                }
                new File(fileSavePathRoot).mkdirs();

                // 创建临时文件
                File tmpFile = new File(fileSavePathRoot, info.getFileName() + ".tmp");
                // The resume offset is the available() count of a fresh stream on <name>.tmp. With
                // resume support it becomes the Range start, for example a 3000-byte tmp file
                // gives bytes=3000-; without it the partial file is removed so writing starts
                // fresh.
                if (tmpFile.exists()) {
                    if (isSupportRange) {
                        FileInputStream fis = new FileInputStream(tmpFile);
                        hasLoadedSize += fis.available();

                        // Keeping the stream in is lets the finally block and the retry path close
                        // it.
                        is=fis;
                        AdapterCore.getLogHandler().d(TAG, "download hasLoadSize： "+hasLoadedSize);
                    } else {
                        // 不支持断点续点，就创建一个新的贴表文件
                        tmpFile.delete();// 将已经存在的删除，然后在创建
                        tmpFile = new File(fileSavePathRoot, info.getFileName() + ".tmp");
                    }
                }

                // A malformed URL throws here and takes the retry path in the catch block.
                URL url = new URL(info.getDownloadUrl());
                // check for https protocol if not in whitelist only for release
                boolean isInWhiteList = true;
                if(!useUnsafeClient){
                    isInWhiteList = isInWhiteList(url.getHost());
                }

                // With isDebug false, a URL not starting with https is refused unless its host is
                // whitelisted or useUnsafeClient is set; the error goes out with code -1 and
                // progress 0.
                if (!isDebug && !isInWhiteList &&
                        !TextUtils.isEmpty(info.getDownloadUrl()) && !info.getDownloadUrl().startsWith("https")) {
                    final String erroMsg = "Does not support http（"
                            + info.getDownloadUrl() + "）request";
                    AdapterCore.getLogHandler().e(TAG, erroMsg);
                    info.downloadState = DownLoadManager.STATE_ERROR;// 更新状态
                    info.progress = 0;
                    info.downloadCode = -1;
                    info.downloadMsg = erroMsg;
                    stopDownload(info, observer,extraObservers);
                    return ;
                }

                // Range is sent on every request, as bytes=0- when nothing is on disk; a 206
                // answer continues the file and a 200 answer restarts it.
                Request.Builder downloadReq = new Request.Builder()
                        .url(url)
                        //断点续传要用到的，指示下载的区间
                        .addHeader("Range", "bytes=" + hasLoadedSize + "-");
                // Requesting identity encoding stops OkHttp from transparently gunzipping the
                // body, so contentLength counts the same bytes that get written and the completion
                // check can compare them.
                downloadReq.addHeader("Accept-Encoding","identity");
                if (info.isPostJson()){
                    downloadReq.addHeader("Content-Type","application/json");
                }

                // Methods other than GET and POST, and a POST with no body data, fall through to
                // the builder default, which is GET.
                if ("GET".equals(info.getMethod())) {
                    downloadReq.get();
                }

                String host = url.getHost();
                // For Bke hosts the shared headers and the user token are added; a host containing
                // the CDN prefix gets the shared headers minus shopee-banking-authorization and no
                // token.
                if (AdapterCore.getAppEnvHandler().isBkeHost(host)){
                    // set common used headers
                    Map<String, String> commonHeaders = AdapterCore.getNetProcessHandler().headers();
                    boolean isCdnTask = host.contains(sDomainCDNPrefix);
                    if(null != commonHeaders){
                        for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                            String key = entry.getKey();
                            if(isCdnTask){
                                //remove shopee-banking-authorization
                                if(TextUtils.equals(key, "shopee-banking-authorization")){
                                    AdapterCore.getLogHandler().d(TAG, "CDN domain does not need to add token");
                                    continue;
                                }
                            }
                            downloadReq.addHeader(key, entry.getValue());
                        }
                    }
                    // set auth token
                    if(!isCdnTask){
                        if (null != AdapterCore.getUserHandler()) {
                            downloadReq.addHeader("shopee-banking-authorization", AdapterCore.getUserHandler().getToken());
                        }
                    }
                }
                // Per-download headers are added after the common ones; addHeader appends, so a
                // key present in both is sent twice rather than replaced.
                if (null != info.getHeaders()) {
                    for (Map.Entry<String, String> entry : info.getHeaders()
                            .entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        AdapterCore.getLogHandler().d(TAG, "setRequestProperty " + key + ": " + value);
                        downloadReq.addHeader(key,value);
                    }
                }

                // A JSON POST sends getJsonData only when it is non-empty; a form POST URL-encodes
                // each value as UTF-8 and sends the pairs as multipart form parts, with no body
                // when there are no params.
                if ("POST".equals(info.getMethod())) {
                    if (info.isPostJson()){
                        if (!TextUtils.isEmpty(info.getJsonData())){
                            downloadReq.post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), String.valueOf(info.getJsonData())));
                        }

                    }else{
                        if (info.getParams() != null&&info.getParams().size()>0) {
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                            for (Map.Entry<String, String> entry : info.getParams().entrySet()) {
                                String key = entry.getKey();
                                String oldValue = entry.getValue();
                                String encodeValue = URLEncoder.encode(oldValue, "UTF-8");
                                builder.addFormDataPart(key, encodeValue);
                            }

                            downloadReq.post(
                                    builder.build());
                        }

                    }
                }

                Call call;
                Request request = downloadReq.build();
                // A host outside the whitelist uses mOkHttpClient; a whitelisted host, or any task
                // with useUnsafeClient, uses mOkHttpClientUnsafe.
                if (!isInWhiteList) {
                    call = mOkHttpClient.newCall(request);
                } else {
                    call = mOkHttpClientUnsafe.newCall(request);
                }

                // Blocking call on the pool thread; response headers, code and message are copied
                // into info before the status is checked, so observers see them on error too.
                response = call.execute();
                info.respHeaders(response.headers());
                int responeCode = response.code();
                info.downloadCode = responeCode;
                info.downloadMsg = response.message();

                AdapterCore.getLogHandler().i(TAG, "download responseCode： "+responeCode);

                long length = -1;
                // 206 resumes at the offset; 200 means the server sent the whole file, so writing
                // restarts at byte 0 even if a tmp file existed.
                if (responeCode == HttpURLConnection.HTTP_PARTIAL || HttpURLConnection.HTTP_OK == responeCode) {
                    if (HttpURLConnection.HTTP_OK == responeCode) {
                        hasLoadedSize = 0;// 返回完整内容，从头开始写入
                    }
                    InputStream bodyStream = response.body().byteStream();
                    length = response.body().contentLength();//获取文件大小
                    boolean isUnknownLength = false;

                    // The total is the body length plus the resume offset. Example: 3000 bytes on
                    // disk and a 206 body of 7000 give 10000; the same case answered with 200
                    // gives 7000 because the offset was reset above. A length of -1 or 0 makes it
                    // an unknown-length download that restarts from an empty file.
                    if (length > 0) {
                        if (!isSupportRange) {
                            length += 0;
                        } else {
                            length += hasLoadedSize;
                        }
                    } else {
                        // 如果获取不到文件的大小
                        tmpFile.delete();// 删除临时文件，并重新创建
                        isUnknownLength = true;
                        length = 0;
                        hasLoadedSize = 0;// 重新开始下载
                        tmpFile = new File(fileSavePathRoot, info.getFileName() + ".tmp");
                    }
                    info.totalLength = length;// 设置下载总进度
                    // rw opens or creates the file, and seek places writes at the resume offset,
                    // or at 0 after a 200 answer or an unknown length.
                    ras = new RandomAccessFile(tmpFile, "rw");
                    ras.seek(hasLoadedSize);// 跳转到文件末尾，也就是从头开始下载，或者继续下载
                    int read = 0;
                    byte[] buffer = new byte[1024];// 创建一个大小1k数组，作为读取流的缓存
                    int refresh = 0;// 设置虚拟进度
                    boolean cancelled = false;
                    // Cancellation is checked after each read and before the write, so the chunk
                    // read at that moment is dropped.
                    while ((read = bodyStream.read(buffer)) != -1) {
                        // 判断是否停止下载
                        if (isCancle()) {
                            cancelled = true;
                            break;
                        }
                        hasLoadedSize += read;

                        ras.write(buffer, 0, read);// 一边下载一边写入
                        // 更新进度 约2kB 刷新下
                        if ((hasLoadedSize - refresh) >= (2048)){
                            info.progress = hasLoadedSize;
                            notifyObservers();
                            refresh = hasLoadedSize;
                        }

                    }
                    bodyStream.close();
                    ras.close();
                    // Marks the task done so hasInDownload stops reporting it.
                    cancle();// 当下载完成的时候移除对象
                    // Final fields are set on the clone() result rather than on the object already
                    // handed to queued progress callbacks.
                    info = info.clone();
                    // Unknown length finishes when the stream ended without a cancel. Known length
                    // finishes only on an exact byte match, reports an error and removes the tmp
                    // file when more arrived than announced, and otherwise reports PAUSED, which
                    // covers both a cancel and a short stream.
                    if (isUnknownLength && !cancelled) {
                        // 下载完成
                        info.totalLength = info.progress = hasLoadedSize;
                        info.downloadState = DownLoadManager.STATE_FINISH;
                        DownloadFileUtils.deleteFile(tmpFile);
                        stopDownload(info, observer,extraObservers);
                    } else if (!isUnknownLength && hasLoadedSize == length) {
                        info.progress = info.totalLength;
                        info.downloadState = DownLoadManager.STATE_FINISH;
                        DownloadFileUtils.deleteFile(tmpFile);
                        stopDownload(info, observer,extraObservers);
                    } else if (!isUnknownLength && hasLoadedSize > length) {
                        info.downloadState = DownLoadManager.STATE_ERROR;// 更新状态
                        info.downloadMsg = "Download error, the download byte size is greater than the file size, delete the file, and download it again";
                        tmpFile.delete();
                        info.progress = 0;
                        stopDownload(info, observer,extraObservers);
                    } else {// 下载中断
                        info.downloadState = DownLoadManager.STATE_PAUSED;// 更新状态
                        stopDownload(info, observer,extraObservers);
                    }
                } else {
                    // Any other status, such as 404 or 416, is an error carrying the server code
                    // and message stored above.
                    AdapterCore.getLogHandler().i(TAG, "download error： "+responeCode);
                    cancle();
                    info.downloadState = DownLoadManager.STATE_ERROR;// 更新状态
                    stopDownload(info, observer,extraObservers);
                }

                if (response.body() != null) {
                    response.close();
                }

            } catch (Exception ex) {
                // Timeouts, I/O failures and a malformed URL all land here.
                AdapterCore.getLogHandler().e(TAG, "download exception： "+ex);
                info = info.clone();
                // 可能是连接超时 等原因，需要重试
                if (!isCancle()) {
                    if (getRetryTimes() >= 1) {
                        reduceRetryTimes();
                        DownloadFileUtils.closeQuietly(is);
                        DownloadFileUtils.closeQuietly(ras);
                        DownloadFileUtils.closeQuietly(response);
                        download();
                        return;
                    }
                }
                cancle();// 移除当前正在执行的对象
                info.downloadState = DownLoadManager.STATE_ERROR;// 更新状态
                info.downloadCode = -1;
                info.downloadMsg = ex.toString();
                stopDownload(info, observer,extraObservers);
            }
            finally {
                // Runs on every exit, including after a nested retry returns, so the task ends
                // cancelled and its streams and response are closed.
                cancle();// 当下载完成的时候移除对象
                DownloadFileUtils.closeQuietly(is);
                DownloadFileUtils.closeQuietly(ras);
                DownloadFileUtils.closeQuietly(response);
            }
        }

        /**
         * Sends the current info to the primary observer and then to each joined observer through
         * post.
         */
        public  synchronized void notifyObservers() {
            post(info,observer);
            if (null != extraObservers) {
                for (DownloadObserver ob : extraObservers) {
                    post(info,ob);
                }
            }
        }
    }

    /**
     * Values for DownloadInfo.downloadState: WAITING is set by startDownload, DOWNLOADING by run,
     * and the rest by the task or startDownload when a download ends.
     */
    public static final int STATE_NONE = 0; // 未下载
    public static final int STATE_WAITING = 1; // 等待下载
    public static final int STATE_DOWNLOADING = 2; // 正在下载
    public static final int STATE_PAUSED = 3; // 暂停
    public static final int STATE_FINISH = 4; // 下载完成
    public static final int STATE_ERROR = 5; // 下载失败

    private static final String TAG = DownLoadManager.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static volatile DownLoadManager instance;

    /**
     * Set by init; while null, startDownload logs a warning and returns without notifying the
     * observer.
     */
    private Context context;
    /**
     * Tasks keyed by download URL; a new task for the same URL replaces the old entry, and
     * stopDownload removes it.
     */
    private Map<String, DownLoadTask> downLoadTasksMap = new ConcurrentHashMap<>();
    private OkHttpClient mOkHttpClient;
    private OkHttpClient mOkHttpClientUnsafe;

    /**
     * Copied into each new task; zero means an exception ends the download with no retry.
     */
    private int retryTimes;
    /**
     * Substrings matched against host names in isInWhiteList; the constructor adds three and
     * addWhitePrefix appends more.
     */
    private ArrayList<String> mWhitePrefixList = new ArrayList<>(3);
    private boolean isDebug = false;
    //是否需要回调到主线程
    private boolean mNeedbackInMainThread = true;
    /**
     * Read only when init builds the clients, so interceptors added after init do not reach them.
     */
    private final ArrayList<Interceptor> interceptorArrayList = new ArrayList<>();

    private DownLoadManager() {
        mWhitePrefixList.add(sDomainCDNPrefix);
        mWhitePrefixList.add("uat2-id");
        mWhitePrefixList.add("appmanager");
    }

    /**
     * Static entry used by the runnables that post queues; it calls the observer on whatever
     * thread runs the runnable.
     */
    public static void dispatchProgress(
            DownloadObserver ob,
            DownloadInfo downloadInfo){
        deliverProgress(ob, downloadInfo);
    }

    /**
     * 获取下载工具类的单例对象
     */
    public static DownLoadManager  getDownInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the interceptors inherited from the adapted client with the global list, skipping
     * nulls, and sets 60-second connect, read and write timeouts.
     */
    private OkHttpClient.Builder initBuilder(OkHttpClient.Builder builder){
        final List<Interceptor> allInterceptors = builder.interceptors();
        allInterceptors.clear();
        for(Interceptor interceptor : interceptorArrayList){
            if(null != interceptor){
                builder.addInterceptor(interceptor);
            }
        }
        builder.connectTimeout(60000L ,TimeUnit.MILLISECONDS);
        builder.readTimeout(60000L ,TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L ,TimeUnit.MILLISECONDS);
        return builder;
    }

    private static void deliverProgress(
            DownloadObserver ob,
            DownloadInfo downloadInfo
    ){
        ob.onDownloadStateProgressed(downloadInfo);
    }

    /**
     * 添加对拦截器的处理
     * @param interceptor
     */
    public void addGlobalInterceptor(Interceptor interceptor){
        interceptorArrayList.add(interceptor);
    }

    /**
     * Empty and duplicate prefixes are ignored.
     */
    public void addWhitePrefix(String prefix){
        if(!TextUtils.isEmpty(prefix)){
            if(!mWhitePrefixList.contains(prefix)){
                mWhitePrefixList.add(prefix);
            }
        }
    }

    /**
     * Asks the pool to cancel every mapped task but leaves the map entries in place; stopDownload
     * is what removes them.
     */
    public synchronized void cancelAllTask(){
        for(DownLoadTask task : downLoadTasksMap.values()){
            if(null != task){
                ThreadPoolManager.getInstance().cancel(task);
            }
        }
    }

    /***
     *
     * @param context
     * @param isDebug      http请求是否可用
     */
    public void init(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTimeInMills, boolean isDebug) {
        init(context,corePoolSize,maximumPoolSize,keepAliveTimeInMills,isDebug,false);
    }

    public void init(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTimeInMills,
                     boolean isDebug, boolean useInterceptor) {
        init(context,corePoolSize,maximumPoolSize,keepAliveTimeInMills,isDebug,false,true);
    }

    /**
     * Needs both a Bke host and a prefix found anywhere in the host name, so a match in the middle
     * counts. Example: a Bke host containing cdn-api-img passes, while a non-Bke host with the
     * same text does not.
     */
    public boolean isInWhiteList(String host){
        boolean isASEANHost = AdapterCore.getAppEnvHandler().isBkeHost(host);
        boolean isHostInWhiteList = false;
        for(String prefix : mWhitePrefixList){
            if(host.contains(prefix) && isASEANHost){
                isHostInWhiteList = true;
                break;
            }
        }
        return  isHostInWhiteList;
    }

    public Context getContext() {
        return context;
    }

    public boolean isNeedbackInMainThread() {
        return mNeedbackInMainThread;
    }

    /**
     * 添加下载任务
     * @param info 下载对象信息
     * @param ob 下载监听
     */
    public void startDownload(DownloadInfo info, DownloadObserver ob) {
        startDownload(info,ob,false);
    }

    /**
     * True only for a mapped task that is not cancelled; a finished task is cancelled by its
     * finally block, so this gives false for it even before stopDownload removes the entry.
     */
    public synchronized boolean hasInDownload(DownloadInfo info){
        if (info == null) {
            AdapterCore.getLogHandler().i(TAG, "DownloadInfo can't be null");
            return false;
        }

        if (TextUtils.isEmpty(info.getDownloadUrl())) {
            AdapterCore.getLogHandler().i(TAG, "download url can't be null");
            return false;
        }

        if (downLoadTasksMap.containsKey(info.getDownloadUrl())) {
            BaseLoadTask task = downLoadTasksMap.get(info.getDownloadUrl());
            if(null == task || task.isCancle()){
                return false;
            }else{
                return true;
            }
        }
        return  false;
    }

    /**
     * 添加下载任务
     * @param info 下载对象信息
     * @param ob   下载监听
     */
    public synchronized void startDownload(DownloadInfo info, DownloadObserver ob ,boolean useUnsafeClient) {
        //Assume info can't be null
        if (info == null) {
            throw  new RuntimeException("no no no ~ DownloadInfo can't be null");
        }

        if (null == context) {
            AdapterCore.getLogHandler().w(TAG, "Can not startDownload because DownLoadManager has not be init!");
            return;
        }

        //Assume url can't be null or empty
        if (TextUtils.isEmpty(info.getDownloadUrl())) {
            AdapterCore.getLogHandler().e(TAG, "download url can't be null");
            info.downloadState = STATE_ERROR;// 更新状态
            notifyDownloadProgressed(info, ob);
            return;
        }

        // With resume on, a file already at getFilePath counts as done and FINISH is reported
        // without any network request.
        if (context != null && info.isResumePoint()) {
            // 获取路径
            File checkDownLoadedFile = new File(info.getFilePath(context));
            if (checkDownLoadedFile.exists()) {
                AdapterCore.getLogHandler().i(TAG, "download file :" + checkDownLoadedFile.getAbsolutePath() + " is exists");
                info.downloadState = STATE_FINISH;
                notifyDownloadProgressed(info, ob);
                return;
            }
        }

        // With userCacheReq, a live task for the same URL gets this observer attached instead of a
        // second download, while a cancelled one is cancelled again in the pool and replaced
        // below. Without userCacheReq a new task replaces the map entry.
        if ( info.userCacheReq &&  downLoadTasksMap.containsKey(info.getDownloadUrl())) {
            DownLoadTask loadTask = downLoadTasksMap.get(info.getDownloadUrl());
            if (loadTask == null || loadTask.isCancle()) {
                AdapterCore.getLogHandler().w(TAG, "There have a cancled DownLoadTask with the same url, will remove and create new a DownLoadTask~");
                ThreadPoolManager.getInstance().cancel(loadTask);
            } else {
                AdapterCore.getLogHandler().w(TAG, "Same download task：" + info.getDownloadUrl());
                loadTask.addMultiSameTaskObserver(ob);
                return;
            }

        }


            // The task takes the current retryTimes, and the caller hears WAITING after the task
            // is queued.
            DownLoadTask task = new DownLoadTask(info, ob,retryTimes,useUnsafeClient);
            downLoadTasksMap.put(info.getDownloadUrl(), task);
            ThreadPoolManager.getInstance().execute(task);
            info.downloadState = STATE_WAITING;// 更新状态
            notifyDownloadProgressed(info, ob);

    }


    /**
     * Applies to tasks created after the call.
     */
    public void setRetryTimes(int retryTimes){
        this.retryTimes = retryTimes;
    }
    /**
     * 停止下载
     * @param info
     * @param ob
     */
    public synchronized void stopDownload(DownloadInfo info, DownloadObserver ob) {
        stopDownload(info,ob,null);
    }

    /**
     * 停止下载
     * @param info
     * @param ob
     */
    public synchronized void stopDownload(DownloadInfo info, DownloadObserver ob,List<DownloadObserver> muiltObservers) {
        // Reports info to the observers first, then removes the URL's task from the map and
        // cancels it in the pool; a task calls this for its own final states.
        if (info != null) {
            post(info,ob);
            if (null != muiltObservers) {
                for (DownloadObserver ob2 : muiltObservers) {
                    post(info,ob2);
                }
            }

            DownLoadTask task = downLoadTasksMap.remove(info.getDownloadUrl());
            if (task != null) {
                ThreadPoolManager.getInstance().cancel(task);
            }
        }
    }

    @Deprecated
    public void init(Context context, boolean isDebug, int corePoolSize, int maximumPoolSize, long keepAliveTimeInMills) {
        init(context,isDebug);
    }

    @Deprecated
    public void init(Context context, boolean isDebug, int corePoolSize, int maximumPoolSize, long keepAliveTimeInMills,
                     boolean setMainThreadCallbackLooper) {
        init(context, isDebug);
    }

    /**
     * In main-thread mode the observer is called directly when already on the main looper,
     * otherwise posted to it. With that mode off, a call from the main looper moves to the light
     * worker looper and any other thread runs the observer inline. Null observers are skipped.
     */
    private void post(DownloadInfo info,DownloadObserver ob) {
        if (ob != null) {
            boolean isMainLooper  = Looper.myLooper() == Looper.getMainLooper();
            if (mNeedbackInMainThread && isMainLooper) {
                ob.onDownloadStateProgressed(info);
            } else {
                Runnable runnable = () -> dispatchProgress(ob, info);
                if(mNeedbackInMainThread){
                    mHandler.post(runnable);
                }else{
                    if(isMainLooper){
                        mLightWorkerHandler.post(runnable);
                    }else{
                        runnable.run();
                    }
                }
            }
        }
    }

    /**
     * 通知观察者做更新处理
     *
     * @param info
     * @param ob
     */
    private synchronized void notifyDownloadProgressed(DownloadInfo info,DownloadObserver ob) {
        if (ob != null) {
            post(info, ob);
        }
    }

    /**
     * Must run before startDownload: it stores the context and builds both clients through the net
     * adapter with 60-second timeouts, the second one requested with an extra leading -1 argument;
     * each client gets the global interceptors only when some were added.
     */
    public void init(Context context, boolean isDebug) {
        this.context = context;
        this.isDebug = isDebug;

        ThreadPoolManager.getInstance().init();

        OkHttpClient okClient = AdapterCore.getNetAdapterHandler().adaptOkHttpClient(
                60000,
                60000,
                60000);

        if (interceptorArrayList.size() <= 0) {
            mOkHttpClient = okClient;
        } else {
            OkHttpClient.Builder builder = okClient.newBuilder();
            builder = initBuilder(builder);
            mOkHttpClient = builder.build();
        }

        okClient = AdapterCore.getNetAdapterHandler().adaptOkHttpClient(
                -1,
                60000,
                60000,
                60000);
        if (interceptorArrayList.size() <= 0) {
            mOkHttpClientUnsafe = okClient;
        } else {
            OkHttpClient.Builder builder = okClient.newBuilder();
            builder = initBuilder(builder);
            mOkHttpClientUnsafe = builder.build();
        }
    }

    /***
     *
     * @param context
     * @param isDebug      http请求是否可用
     * @param needbackInMainThread 是否需要回调到主线程
     */
    public void init(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTimeInMills,
                     boolean isDebug,boolean useInterceptor, boolean needbackInMainThread) {

        // The two-argument init runs with isDebug true and the caller's flag is written
        // afterwards, so the value passed here is the one used by the https check.
        init(context,true);

        //only for checking http protocol
        this.isDebug = isDebug;

        this.mNeedbackInMainThread = needbackInMainThread;

    }

    /**
     * Options for init(Context, Builder), which reads isDebug and retryTimes; pool sizes default
     * to 3 and 5.
     */
    public static class Builder{
        private int corePoolSize = 3;
        private int maximumPoolSize = 5;
        private long keepAliveTimeInMills;
        private boolean isDebug;
        private int retryTimes;

        @Deprecated
        public Builder corePoolSize(int corePoolSize){
            this.corePoolSize = corePoolSize;
            return this;
        }
        @Deprecated
        public Builder maximumPoolSize(int maximumPoolSize){
            this.maximumPoolSize = maximumPoolSize;
            return this;
        }
        @Deprecated
        public Builder keepAliveTimeInMills(long keepAliveTimeInMills){
            this.keepAliveTimeInMills = keepAliveTimeInMills;
            return this;
        }

        public Builder isDebug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }

        public Builder retryTimes(int retryTimes){
            this.retryTimes = retryTimes;
            return this;
        }
    }

    /**
     * Delegates to init(context, isDebug), then sets the retry budget for tasks created
     * afterwards.
     */
    public void init(Context context, Builder builder){
        init(context, builder.isDebug);
        retryTimes = builder.retryTimes;
    }
}
