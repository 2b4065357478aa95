/*
 * Base for event sinks that also runs an inactivity timer on the main thread. Calling
 * setHasUserTriggerEvent(true) restarts two delayed messages, a tips message and an invalidate
 * message, and false cancels both; when they fire, handleMessage calls postNoProcessTipsEvent and
 * later postNoProcessEvent. Subclasses implement the event callbacks and may override the two
 * delay methods.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public abstract class AbstractEventHandler {
    private static final String TAG = "AbstractEventHandler";
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_INVALIDATE_TIPS = 1001;
    private volatile boolean hasUserTriggerEvent = false;
    /**
     * 1000 * 60 * 5 = 300,000 ms; the tips delay below works out to 300,000 - 30,000 = 270,000 ms.
     */
    public static final int DELAY_FOR_USER_PROCESS = 1000 * 60 * 5;
    // tips are shown 30 seconds before the token is invalidated
    public static final int DELAY_FOR_USER_TIPS = DELAY_FOR_USER_PROCESS - 1000 * 30;



    /**
     * Bound to the main looper, so both delayed callbacks run on the UI thread whichever thread
     * calls setHasUserTriggerEvent.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    AdapterCore.getLogHandler().d(TAG, "user not process, begin to invalidate token");
                    postNoProcessEvent();
                    break;
                case MSG_INVALIDATE_TIPS:
                    postNoProcessTipsEvent();
                    break;
                default:
                    break;
            }
        }
    };

    public abstract void postEvent(int event);

    public abstract void postRedirectNotInWhiteListEvent();

    public abstract void postRedirectForceUpdateEvent();

    public abstract void postSoftTokenEmptyEvent();

    public abstract void postUseThirdPageEvent();

    public abstract void sendLoginSuccessToRN();

    public abstract void sendContactChangedToRN();

    public abstract void sendLogoutSuccessToRN();

    public abstract void postUnAuthorizedEvent();

    public abstract void sendSessionTimeoutTORN();

    public abstract void postNoProcessEvent();

    public abstract void postNoProcessTipsEvent();

    public synchronized boolean isHasUserTriggerEvent() {
        return hasUserTriggerEvent;
    }

    /**
     * Each true call removes pending messages before re-sending, so the countdown restarts rather
     * than stacking: true at 0 s and again at 60 s gives tips at 330 s and invalidation at 360 s
     * with the defaults. Being synchronized, the flag change and rescheduling do not interleave
     * with another call on this object.
     */
    public synchronized void setHasUserTriggerEvent(boolean hasUserTriggerEvent) {
        if (this.hasUserTriggerEvent != hasUserTriggerEvent) {
            this.hasUserTriggerEvent = hasUserTriggerEvent;
        }

        if(hasUserTriggerEvent) {
            handler.removeMessages(MSG_INVALIDATE_TIPS);
            handler.sendEmptyMessageDelayed(MSG_INVALIDATE_TIPS, delayForUserProcessTips());
            handler.removeMessages(MSG_INVALIDATE);
            handler.sendEmptyMessageDelayed(MSG_INVALIDATE, delayForUserProcess());
        } else {
            handler.removeMessages(MSG_INVALIDATE_TIPS);
            handler.removeMessages(MSG_INVALIDATE);
        }
    }

    /**
     * Overrides should stay above delayForUserProcessTips so that the tips message fires before
     * invalidation.
     */
    public int delayForUserProcess() {
        return DELAY_FOR_USER_PROCESS;
    }

    public int delayForUserProcessTips() {
        return DELAY_FOR_USER_TIPS;
    }
}
