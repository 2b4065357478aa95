package com.dalveren.sz.sellersupport.chat.network.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A seller-support request: execute() runs request() on a worker thread and hands its answer to
 * the callback on the main thread.
 */
public abstract class BaseNetworkTask {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public void execute(final Object data, final NetworkCallback callback) {
        WORKER.execute(() -> {
            NetworkData result = request(data, callback);
            if (result == null || callback == null) {
                return;
            }
            if (result.hasError()) {
                MAIN.post(() -> callback.onFailed(result.err_code, result.err_msg));
            } else {
                MAIN.post(() -> callback.onSuccess(result.data));
            }
        });
    }

    protected abstract NetworkData request(Object data, NetworkCallback callback);
}
