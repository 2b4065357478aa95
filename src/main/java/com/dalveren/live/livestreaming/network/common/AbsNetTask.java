package com.dalveren.live.livestreaming.network.common;

import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

/**
 * A live HTTP request: execute() runs request() on the executor's worker and hands its answer to
 * the callback on the main thread.
 */
public abstract class AbsNetTask<D, R> {

    protected final Executor mExecutor;
    protected final LiveStreamingService mLiveStreamingService;

    public AbsNetTask(Executor executor, LiveStreamingService liveStreamingService) {
        this.mExecutor = executor;
        this.mLiveStreamingService = liveStreamingService;
    }

    public void execute(final D data, final NetCallback<R> callback) {
        mExecutor.execute(() -> run(data, callback));
    }

    protected void run(D data, NetCallback<R> callback) {
        NetworkData<R> result = request(data, callback);
        if (result != null && callback != null) {
            if (result.hasError()) {
                notify(() -> callback.onFailed(result.err_code, result.err_msg));
            } else {
                notify(() -> callback.onSuccess(result.data));
            }
        }
    }

    protected abstract NetworkData<R> request(D data, NetCallback<R> callback);

    protected void notify(Runnable runnable) {
        mExecutor.postToMain(runnable);
    }
}
