/*
 * Keeps the device location fresh. run asks for a location at once, then starts a dedicated
 * handler thread. That thread's handler requests a new location every 15 seconds and reschedules
 * itself, so polling goes on for as long as the thread lives.
 */
package com.dalveren.bke.biz.sdk.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.LocationUtil;

/**
 * 初始化location
 */
public class InitLocationTask {
    private static final String TAG = InitLocationTask.class.getSimpleName();
    /**
     * 15 * 1000 = 15000 ms between location requests.
     */
    private static final long HANDLE_TIME = 15 * 1000;

    private static final int MSG_LOCATION = 1;

    public static final String NAME = "InitLocation";

    private HandlerThread handlerThread;
    private Handler handler;

    private void initHandler() {
        // Both fields are created lazily. Calling run again requests one extra location but starts
        // no second thread or polling loop.
        if (handlerThread == null) {
            handlerThread = new HandlerUtils.BkeHandlerThread("location-thread");
            handlerThread.start();
        }

        if (handler == null) {
            handler = new HandlerUtils.BkeHandler(handlerThread.getLooper()) {
                @Override
                public void dispatchMessage(@NonNull Message msg) {
                    SLog.d(TAG, "handleMessage: get new location");
                    if (msg.what == MSG_LOCATION) {
                        LocationUtil.get().getNewLocation(null);
                        // Each MSG_LOCATION schedules the next one, so one pending message keeps
                        // the loop alive.
                        handler.sendEmptyMessageDelayed(MSG_LOCATION, HANDLE_TIME);
                    }
                    // The superclass still dispatches the message after the polling step.
                    super.dispatchMessage(msg);
                }
            };
            handler.sendEmptyMessageDelayed(MSG_LOCATION, HANDLE_TIME);
        }
    }

    public void run() {
        LocationUtil.get().getNewLocation(null);
        initHandler();
    }
}
