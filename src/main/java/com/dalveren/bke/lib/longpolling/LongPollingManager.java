/*
 * Runs a singleton polling loop that fetches versioned updates from the server and hands them to
 * listeners registered per scene. startPolling resets the version and the listeners, then posts
 * nextRunnable on a handler bound to a worker looper. nextPolling sends the current version. Its
 * observer either passes the response to handleSuccess, which moves version to the highest one
 * received and dispatches data by scene, or picks a retry delay from the error code. Each round
 * schedules the next with postDelayed, so the loop runs only while a login token exists and no 401
 * arrives; endPolling cancels the in-flight request and any pending round.
 */
package com.dalveren.bke.lib.longpolling;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.longpolling.resp.PollingContent;
import com.dalveren.bke.lib.longpolling.resp.PollingResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.LongPollingSingle;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class LongPollingManager {
    private static final String            TAG = "LongPollingManager";
    /**
     * Maps scene name to listener; startPolling and endPolling both clear it, so scenes must be
     * registered after startPolling.
     */
    private final        Map<String, LongPollingListener> map = new HashMap<>();
    /**
     * Volatile so the double-checked locking in get publishes a fully built instance.
     */
    private volatile static LongPollingManager sInstance;
    private Handler            handler;
    /**
     * Holds the in-flight request; nextPolling disposes the previous one first, so a new round
     * does not leave the old pull running.
     */
    private volatile Disposable disposable;

    /**
     * Delays in milliseconds before the next round: NORMAL after success, 304 or -1001, LONG after
     * other non-401 errors.
     */
    private       int    NORMAL_INTERNAL = 1000;
    private       int    LONG_INTERNAL   = 3000;
    /**
     * One shared instance, so removeCallbacks in endPolling can cancel a round that is already
     * posted.
     */
    public final  Runnable nextRunnable        = this::nextPolling;


    /**
     * Highest version received so far, sent with each pull; it is empty after startPolling or
     * after a token change.
     */
    private String version = "";

    public static LongPollingManager get() {
        if (sInstance == null) {
            synchronized (LongPollingManager.class) {
                if (sInstance == null) {
                    sInstance = new LongPollingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理轮询成功返回的结果
     *
     * @param pollingResp 返回的数据包
     */
    private void handleSuccess(PollingResp pollingResp) {
        PollingContent[] result = pollingResp.content;
        if (result.length > 0) {
            LinkedList<PollingContent> collectList = new LinkedList<>(Arrays.asList(result));
            // Sorting ascending by numeric version makes the last item the newest; e.g. versions
            // 5, 3, 9 become 3, 5, 9 and version becomes 9.
            LongPollingUtils.sort(collectList);
            version = collectList.getLast().version;
            Map<String, LinkedList<JsonObject>> resultMap = LongPollingUtils.dataAssort(collectList);
            // The version has already moved forward here, so data for scenes with no registered
            // listener is dropped, not fetched again.
            if (resultMap.isEmpty() || map.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, LinkedList<JsonObject>>> iterator = resultMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, LinkedList<JsonObject>> entry = iterator.next();
                LongPollingListener longPollingListener = map.get(entry.getKey());
                if (longPollingListener != null) {
                    AdapterCore.getLogHandler().d(TAG, "pollingResult:" + entry.getKey() + entry.getValue().size());
                    longPollingListener.pollingResult(entry.getKey(), entry.getValue());
                }
            }
        }
    }


    private boolean isLogged() {
        return !TextUtils.isEmpty(AdapterCore.getUserHandler().getToken());
    }

    /**
     * Created lazily on the light worker looper, so each round posted through it runs on that
     * looper's thread.
     */
    private void sureHandler() {
        if (handler == null) {
            handler = new Handler(ThreadManager.getLightWorkerLooper());
        }
    }

    /**
     * 结束轮询逻辑
     * 网络IO停止、数据清除、轮询handler清除
     */
    public synchronized void endPolling() {
        AdapterCore.getLogHandler().d(TAG, "endPolling");
        // Ensures removeCallbacks has a handler even if polling was never started.
        sureHandler();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        //轮询handler清理
        handler.removeCallbacks(nextRunnable);
        map.clear();
    }

    /**
     * 进行下次轮询操作
     */
    public synchronized void nextPolling() {
        // Without a token no request is made and nothing is rescheduled, so the loop stops until
        // it is started again.
        if (!isLogged()) {
            return;
        }
        //网络请求处理
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        sureHandler();
        //处理token信息
        String token = AdapterCore.getUserHandler().getToken();
        //请求响应回调
        BaseRespV2Observer<PollingResp> mFuncObserver = new BaseRespV2Observer<PollingResp>() {

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().e(TAG, "getPull onError:" + code + "   msg:" + msg);
                // 304 and -1001 retry after the short interval.
                if ("304".equals(code) || code.equals("-1001")) {
                    if (isLogged()) {
                        handler.postDelayed(nextRunnable, NORMAL_INTERNAL);
                    }
                } else if (!"401".equals(code)) {
                    // Other codes retry after LONG_INTERNAL, while 401 schedules nothing and ends
                    // the loop.
                    if (isLogged()) {
                        handler.postDelayed(nextRunnable, LONG_INTERNAL);
                    }
                }

            }

            @Override
            public void onSuccess(PollingResp pollingResp) {
                // Compared with the token captured when the request was built; if the user changed
                // meanwhile, the response is discarded and version is reset, so the new session
                // does not continue from the old session's version.
                String currToken = AdapterCore.getUserHandler().getToken();
                //登录状态校验
                if (isLogged()) {
                    //数据处理，token变化时重置版本号
                    if (currToken.equals(token)) {
                        if (pollingResp != null) {
                            handleSuccess(pollingResp);
                        }
                        AdapterCore.getLogHandler().d(TAG, "getPull onSuccess:" + version);
                    } else {
                        version = "";
                    }
                    //下一轮轮询
                    handler.postDelayed(nextRunnable, NORMAL_INTERNAL);

                } else {
                    AdapterCore.getLogHandler().w(TAG, "Has not logged.");
                }
            }
        };
        SuperSingle<PollingResp> s = LongPollingRequest.getPull(version);
        LongPollingSingle<PollingResp> single = new LongPollingSingle<>(s);
        // The request is wrapped in LongPollingSingle, and the observer it returns receives both
        // success and failure; subscribing on the io scheduler keeps the blocking pull off the
        // handler thread.
        BaseRespV2Observer<PollingResp> reFuncObserver = single.encapsulateObserver(mFuncObserver);
        //开始进行网络请求
        disposable = single.generateSingle(mFuncObserver).subscribeOn(Schedulers.io()).subscribe(reFuncObserver::onSuccess,
                throwable -> reFuncObserver.onError(throwable));
    }

    /**
     * Registration is ignored for an empty scene, a null listener or while logged out; a later
     * call for the same scene replaces the earlier listener.
     */
    public void registerScene(String scene, LongPollingListener longPollingListener) {
        if (!TextUtils.isEmpty(scene) && null != longPollingListener && isLogged()) {
            AdapterCore.getLogHandler().d(TAG, "registerScene:" + scene);
            map.put(scene, longPollingListener);
        }
    }

    /**
     * Negative values are ignored; 0 makes the retry happen at once.
     */
    public void setErrorRequestTime(int millTime) {
        AdapterCore.getLogHandler().d(TAG, "setErrorRequestTime:" + millTime);
        if (millTime >= 0) {
            this.LONG_INTERNAL = millTime;
        }
    }

    public void setNormalRequestTime(int millTime) {
        AdapterCore.getLogHandler().d(TAG, "setNormalRequestTime:" + millTime);
        if (millTime >= 0) {
            this.NORMAL_INTERNAL = millTime;
        }
    }

    /**
     * 开始轮询逻辑
     * 清空场景监听与版本号，下次轮询重头开始
     */
    public void startPolling() {
        AdapterCore.getLogHandler().d(TAG, "startPolling");
        map.clear();
        version = "";
        sureHandler();
        // The first round runs on the handler thread right away, not after a delay.
        handler.post(nextRunnable);
    }

    public void unRegisterScene(String scene) {
        AdapterCore.getLogHandler().d(TAG, "unRegisterScene:" + scene);
        map.remove(scene);
    }
}
