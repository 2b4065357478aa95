/*
 * Refreshes the user's token on a fixed interval, using a Handler on its own background thread.
 * startRefresh creates the thread and handler and queues a delayed message. Each handled message
 * calls tokenRefresh on the user manager and queues the next one, so refreshes repeat until
 * stopRefresh removes pending messages and quits the thread. The interval is static, shared, and
 * read each time a message is queued.
 */
package com.dalveren.bke.biz.sdk.container.user.helper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;

/**
 *
 * 启动token刷新
 */
public class TokenRefresh {

    private static final String TAG = "TokenRefresh";

    private static final int MSG_REFRESH_TOKEN = 0;

    /**
     * Default is 30 * 60 * 1000 = 1,800,000 ms, that is 30 minutes.
     */
    private static long TIME_INTERVAL = 30 * 60 * 1000L;

    private static volatile TokenRefresh sInstance;

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    public static TokenRefresh get() {
        if (sInstance == null) {
            synchronized (TokenRefresh.class) {
                if (sInstance == null) {
                    sInstance = new TokenRefresh();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送token刷新的消息
     */
    private void sendNextMessage() {
        // Does nothing once stopRefresh has cleared the handler or the thread.
        if (mHandler == null || mHandlerThread == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_REFRESH_TOKEN;
        mHandler.sendMessageDelayed(message, TIME_INTERVAL);
    }

    /**
     * token 刷新
     */
    private void doRefresh() {
        SPIManager.get().getService(IUserManager.class).tokenRefresh();
    }

    /**
     * 保证Handler存在
     */
    private void sureHandler() {
        // Called only from startRefresh under the instance lock, so the thread and handler are
        // created at most once per start.
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerUtils.BkeHandlerThread("handler-refresh");
            mHandlerThread.start();
        }
        if (mHandler == null) {
            mHandler = new HandlerUtils.BkeHandler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    SLog.d(TAG, "Refresh token by msg");
                    int what = msg.what;
                    // A message handled after stopRefresh, or on a handler that has been replaced,
                    // neither refreshes nor reschedules.
                    boolean current;
                    synchronized (TokenRefresh.this) {
                        // Checked under the same lock as stopRefresh, so a stop that lands first
                        // prevents both the refresh and the rescheduling.
                        current = mHandler == this && mHandlerThread != null && mHandlerThread.isAlive();
                    }
                    if (current) {
                        // The refresh runs outside the lock on the handler thread, so stopRefresh
                        // is not blocked by it; the re-check below skips rescheduling if a stop
                        // happened meanwhile.
                        doRefresh();
                        synchronized (TokenRefresh.this) {
                            if (mHandler == this) {
                                sendNextMessage();
                            }
                        }
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    public void setTimeInterval(long timeInterval) {
        SLog.d(TAG, "setTimeInterval:" + timeInterval);
        // Affects only messages queued after this call; a message already pending keeps its
        // original delay.
        TIME_INTERVAL = timeInterval;
    }

    public synchronized void startRefresh() {
        SLog.d(TAG, "startRefresh");
        // Calling this again while refresh is running does nothing.
        if (mHandler != null && mHandlerThread != null) {
            SLog.d(TAG, "It has been start refresh!");
            return;
        }
        sureHandler();
        sendNextMessage();
    }

    public synchronized void stopRefresh() {
        SLog.d(TAG, "stopRefresh");
        if (mHandler != null) {
            // Clearing the handler makes any message already being handled fail its check, so it
            // neither refreshes nor reschedules.
            mHandler.removeMessages(MSG_REFRESH_TOKEN);
            mHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }
}
