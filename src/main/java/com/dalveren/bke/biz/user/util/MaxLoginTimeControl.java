/*
 * Runs a login-session countdown on a background looper thread. startMaxLoginSessionTimer works
 * out an expiry instant and a warning instant, taken either from the token payload or from the
 * configured durations. It then posts a session message delayed until the warning instant. When
 * that message arrives, the user is logged out at once if the app is in the background; otherwise
 * a dialog is shown on the UI thread, and a one-second timer message redraws its remaining time
 * until expiry, then logs out. stopMaxLoginSessionTimer cancels the dialog, drops pending messages
 * and quits the thread, so a later start rebuilds everything.
 */
package com.dalveren.bke.biz.user.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.Locale;

public class MaxLoginTimeControl {
    private static final String TAG = "MaxLoginTimeControl";

    // 默认登陆最大time
    private static final long DEFAULT_MAX_LOGIN_TIME = 30 * 60 * 1000;
    // 默认预警时间
    private static final long DEFAULT_WAIT_TIME = 2 * 60 * 1000;
    // 默认获取重新登录间隔
    private static final long DEFAULT_LOGIN_WARNING_TIME = DEFAULT_MAX_LOGIN_TIME - DEFAULT_WAIT_TIME;
    // internal time interval
    private static final long INTERNAL_TIME = 1000L;

    private static final String THREAD_NAME = "max-login-thread";
    /**
     * The two message kinds handled in sureHandler: SESSION_MESSAGE fires at the warning instant,
     * and TIMER_MESSAGE drives the per-second countdown ticks.
     */
    private static final int SESSION_MESSAGE = 0x01;
    private static final int TIMER_MESSAGE = 0x02;

    private static final String TIME_FORMAT = "%02d:%02d";
    /**
     * Length of a formatted "mm:ss" value; drawTipsText bolds this many characters ending at the
     * first period of the message.
     */
    private static final int TIME_FORMAT_LENGTH = 5;
    /**
     * Volatile so the double-checked locking in get() never publishes a partly built instance.
     */
    private static volatile MaxLoginTimeControl sInstance;

    /**
     * The dialog last shown by showMaxLoginTimeDialog; stopMaxLoginSessionTimer cancels it if
     * showing and nulls it.
     */
    private CommonDialog mCommonDialog;
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Durations in milliseconds, used by initTime only when sIsNewCountDown is false; the setters
     * ignore non-positive values.
     */
    private long mMaxLoginTime = DEFAULT_MAX_LOGIN_TIME;
    private long mWaitTime = DEFAULT_WAIT_TIME;
    /**
     * toString of the dialog shown here; refresh and logout touch mCommonDialog only while it
     * still matches. Reset to "" on logout and stop.
     */
    private String mDialogPointerAddress = "";
    /**
     * Set true when logout comes from expiry or from the background case, and false when the user
     * taps log in again; other code reads it through isExpiredDialogTips.
     */
    private boolean mExpiredDialogTips = false;
    /**
     * Static, so the choice applies to whichever instance runs initTime next.
     */
    private static boolean sIsNewCountDown;

    /**
     * mExpiredTimeAt is the countdown end time, and mWarningTimeAt is
     * the time at which the warning dialog is shown
     */
    private long mExpiredTimeAtMillis;
    /**
     * Both instants are milliseconds on the TrueTimeControl clock, and stopMaxLoginSessionTimer
     * resets both to 0.
     */
    private long mWarningTimeAtMillis;

    private void drawTipsText(TextView tipsTextView) {
        if (tipsTextView == null) {
            return;
        }

        // Remaining milliseconds are truncated to whole seconds, e.g. 90,500 ms gives 90 s, which
        // formatTime renders as "01:30".
        long waitTime = mExpiredTimeAtMillis - TrueTimeControl.currentTimeMillis();
        String msg = String.format(
                AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_session_warning_invalid),
                formatTime(waitTime / 1000)
        );

        // If the message is too short or has no period, there is no anchor for the bold span, so
        // it is shown as plain text.
        if (TextUtils.isEmpty(msg) || msg.length() < TIME_FORMAT_LENGTH + 1 || !msg.contains(".")) {
            SLog.w(TAG, "--drawTipsText-- msg cannot be format: " + msg);
            tipsTextView.setText(msg);
            return;
        }

        SpannableString spannableString = new SpannableString(msg);
        // The bold span is [endIndex - 5, endIndex), which covers the time only if it sits right
        // before the first period of the message.
        int endIndex = msg.indexOf(".");
        // set bold
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                endIndex - TIME_FORMAT_LENGTH, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipsTextView.setText(spannableString);
    }

    /**
     * format seconds to "%02d:%02d"
     *
     * @param time seconds
     * @return 00:02
     */
    private String formatTime(long time) {
        // Clamping keeps the text at 00:00 once expiry has passed, instead of showing negative
        // values.
        if (time < 0) {
            time = 0;
        }
        // Minutes are time / 60 and seconds are time % 60, so 125 s gives "02:05".
        return String.format(Locale.getDefault(), TIME_FORMAT, time / 60, time % 60);
    }

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads from both creating one.
     */
    public static MaxLoginTimeControl get() {
        if (sInstance == null) {
            synchronized (MaxLoginTimeControl.class) {
                if (sInstance == null) {
                    sInstance = new MaxLoginTimeControl();
                }
            }
        }
        return sInstance;
    }

    private void initTime() {
        try {
            // Fallback instants are 30 and 28 minutes from now, used when the token has no usable
            // times.
            long defaultExpiredTimeAtMillis = TrueTimeControl.currentTimeMillis() + DEFAULT_MAX_LOGIN_TIME;
            long defaultWarningTimeAtMillis = TrueTimeControl.currentTimeMillis() + DEFAULT_LOGIN_WARNING_TIME;
            JwtUtil.TokenData tokenData = JwtUtil
                    .parseToken(AdapterCore.getUserHandler().getToken());
            SLog.d(TAG, "tokenData: " + GsonUtils.toJson(tokenData));
            if (tokenData.payload != null) {
                long expiredTimeAt = tokenData.payload.expiredTimeAt;
                // The token times are in seconds and become milliseconds; zero or negative values
                // keep the fallback.
                defaultExpiredTimeAtMillis = expiredTimeAt > 0 ? expiredTimeAt * 1000 : defaultExpiredTimeAtMillis;
                long warningTimeAt = tokenData.payload.warningTimeAt;
                defaultWarningTimeAtMillis = warningTimeAt > 0 ? warningTimeAt * 1000 : defaultWarningTimeAtMillis;
            }
            mExpiredTimeAtMillis = defaultExpiredTimeAtMillis;
            mWarningTimeAtMillis = defaultWarningTimeAtMillis;
            // When sIsNewCountDown is false, the token times are replaced by now + mMaxLoginTime,
            // with the warning mWaitTime earlier; the defaults put the warning 28 minutes from
            // now.
            if (!sIsNewCountDown) {
                mExpiredTimeAtMillis = TrueTimeControl.currentTimeMillis() + mMaxLoginTime;
                mWarningTimeAtMillis = mExpiredTimeAtMillis - mWaitTime;
            }
            // This check only logs; the instants are used as they are.
            if (mExpiredTimeAtMillis <= mWarningTimeAtMillis) {
                SLog.w(TAG, "mExpiredTimeAt shorter than mWarningTimeAt");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels the dialog only if it is the one recorded here, then clears that record. It stores
     * the tip flag, then logs out through the user manager, clears the card number, notifies React
     * Native and marks the app unauthorized.
     */
    private void logout(boolean expiredDialogTips) {
        if (mCommonDialog != null
                && mCommonDialog.isShowing()
                && mCommonDialog.toString()
                .equals(mDialogPointerAddress)) {
            mCommonDialog.cancel();
        }
        mDialogPointerAddress = "";
        setExpiredDialogTips(expiredDialogTips);
        SPIManager.get().getService(IUserManager.class).logout();
        //logout后置空cardNum
        CardNumber.setCardNum("");
        SendReactEvent.sendLogoutSuccessToRN();
        AppProxy.getInstance().unAuthorized(true);
    }

    /**
     * Called from the handler thread, so the redraw is posted to the UI thread, and it happens
     * only if the recorded dialog is still showing.
     */
    private void refresh() {
        ThreadManager.runOnUiThread(() -> {
            if (mCommonDialog != null && mCommonDialog.isShowing() && mCommonDialog.toString()
                    .equals(mDialogPointerAddress)) {
                TextView descriptionTextView = mCommonDialog.findViewById(R.id.dialog_desc);
                drawTipsText(descriptionTextView);
            }
        });
    }

    /**
     * Drops pending messages of both kinds, but the handler thread keeps running.
     */
    private void removeMsg() {
        if (mHandler == null) {
            return;
        }
        if (mHandler.hasMessages(SESSION_MESSAGE) || mHandler.hasMessages(TIMER_MESSAGE)) {
            mHandler.removeMessages(SESSION_MESSAGE);
            mHandler.removeMessages(TIMER_MESSAGE);
        }
    }

    /**
     * Removing any pending tick before sending a new one keeps a single tick chain, and the
     * immediate send draws the first remaining time without a one-second wait.
     */
    private void startTimer() {
        sureHandler();
        if (mHandler != null) {
            if (mHandler.hasMessages(TIMER_MESSAGE)) {
                mHandler.removeMessages(TIMER_MESSAGE);
            }
            mHandler.sendEmptyMessage(TIMER_MESSAGE);
        }
    }

    /**
     * Quitting the looper discards its queued messages; nulling both fields makes sureHandler
     * build a new thread and handler on the next start.
     */
    private void stopHandler() {
        mHandler = null;
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
        mHandlerThread = null;
    }

    /**
     * Creates the thread and handler if missing; the handler is bound to that thread's looper, so
     * handleMessage runs off the UI thread.
     */
    private void sureHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerUtils.BkeHandlerThread(THREAD_NAME);
            mHandlerThread.start();
        }

        if (mHandler == null) {
            mHandler = new HandlerUtils.BkeHandler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    switch (msg.what) {
                        case SESSION_MESSAGE:
                            // A session message arriving while the app is in the background skips
                            // the dialog and logs out with the expired tip set.
                            if (AppProxy.getInstance().isRunInBackground()) {
                                logout(true);
                            } else {
                                showMaxLoginTimeDialog(
                                        AppManager.getInstance().currentActivity());
                            }
                            break;
                        case TIMER_MESSAGE:
                            // Adding INTERNAL_TIME logs out on the last tick before expiry: with
                            // 500 ms left, now + 1000 passes expiry, so logout happens now instead
                            // of one tick after expiry. Otherwise the text is refreshed and the
                            // next tick is posted a second later.
                            if (TrueTimeControl.currentTimeMillis() + INTERNAL_TIME
                                    >= mExpiredTimeAtMillis) {
                                logout(true);
                            } else {
                                refresh();
                                this.sendEmptyMessageDelayed(TIMER_MESSAGE, INTERNAL_TIME);
                            }
                            break;
                        default:
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    public boolean isExpiredDialogTips() {
        return mExpiredDialogTips;
    }

    public void setExpiredDialogTips(boolean mExpiredDialogTips) {
        this.mExpiredDialogTips = mExpiredDialogTips;
    }

    /**
     * Takes effect on the next startMaxLoginSessionTimer, through initTime.
     */
    public void setIsNewCountDown(boolean isNewCountDown) {
        MaxLoginTimeControl.sIsNewCountDown = isNewCountDown;
    }

    public void setMaxLoginTime(long maxLoginTime) {
        if (maxLoginTime <= 0) {
            return;
        }
        mMaxLoginTime = maxLoginTime;
    }

    public void setWaitTime(long waitTime) {
        if (waitTime <= 0) {
            return;
        }
        mWaitTime = waitTime;
    }

    /**
     * Checks run in order: a logged-out user stops the whole timer; a pending update keeps
     * counting without a dialog; a null activity returns without starting ticks. Only after all
     * three is the dialog built and shown on the UI thread.
     */
    public void showMaxLoginTimeDialog(final Activity activity) {

        boolean isLogin = SPIManager.get().getService(IUserManager.class).isLogin();
        if (!isLogin) {
            AdapterCore.getLogHandler().d(TAG, "Do not show MaxLoginTimeDialog becaues it has been logout.");
            stopMaxLoginSessionTimer();
            return;
        }

        if (AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()) {
            AdapterCore.getLogHandler().d(TAG,
                    "Cannot show MaxLoginTimeDialog because getForcedUpdate:"
                            + AppProxy.getInstance().getForcedUpdate() + "   getAdviceUpdate:"
                            + AppProxy.getInstance().getAdviceUpdate());
            // an update dialog is showing, so keep counting down without showing the login dialog
            startTimer();
            return;
        }
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--showMaxLoginTimeDialog-- activity is null");
            return;
        }
        AdapterCore.getEventHandler().setHasUserTriggerEvent(true);

        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d(TAG, "show MaxLoginTimeDialog: " + activity
                        + ", isRunInBackground:" + AppProxy.getInstance().isRunInBackground());

                // The dialog is built inside the UI-thread runnable, because this method is
                // reached from the handler thread.
                CommonDialog commonDialog = new CommonDialog.Builder(activity)
                        .setNegativeId(R.string.bke_btn_ok)
                        .setPositiveId(R.string.bke_btn_login_again)
                        .build();
                TextView dialogTitle = commonDialog.findViewById(R.id.dialog_title);
                dialogTitle.setVisibility(View.GONE);
                TextView descriptionTextView = commonDialog.findViewById(R.id.dialog_desc);
                descriptionTextView.setGravity(Gravity.START);
                descriptionTextView.setPadding(DensityUtils.dip2px(activity, 20), 0,
                        DensityUtils.dip2px(activity, 20), 0);
                descriptionTextView.setMovementMethod(new MyLinkMovementMethod());
                // Hint color 0 is fully transparent.
                descriptionTextView.setHintTextColor(0);
                drawTipsText(descriptionTextView);
                commonDialog.setCommonDialogClickCallback(
                        new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void negativeButtonClick() {
                                AdapterCore.getLogHandler()
                                        .d(TAG, "negativeButtonClick");
                                // The dialog is cancelled before a BaseActivity is told, so the
                                // activity sees it dismissed.
                                commonDialog.cancel();
                                // 处理弹窗关闭后业务
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity)
                                            .onConfirmDialogDismiss(commonDialog);
                                }
                            }

                            @Override
                            public void positiveButtonClick() {
                                AdapterCore.getLogHandler()
                                        .d(TAG, "positiveButtonClick");
                                commonDialog.cancel();
                                // 处理弹窗关闭后业务
                                if (activity instanceof BaseActivity) {
                                    ((BaseActivity) activity)
                                            .onConfirmDialogDismiss(commonDialog);
                                }
                                // The user chose to log in again, so logout runs with the expired
                                // tip flag false.
                                logout(false);
                            }
                        });

                // The identity is recorded before showing so that refresh and logout match this
                // dialog on the first tick.
                mCommonDialog = commonDialog;
                mDialogPointerAddress = mCommonDialog.toString();
                // A BaseActivity shows the dialog through its own confirm-dialog handling; any
                // other activity gets a plain show.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setConfirmDialog(commonDialog);
                    ((BaseActivity) activity).showConfirmDialog();
                } else {
                    commonDialog.show();
                }

                // Ticks start only after mCommonDialog is set, so the first tick can redraw this
                // dialog.
                startTimer();
            }
        });
    }

    /**
     * Pending messages are cleared first so a restart does not leave an older warning or tick
     * queued. The handler is then ensured and fresh instants computed.
     */
    public void startMaxLoginSessionTimer() {
        AdapterCore.getLogHandler().d(TAG, "startMaxLoginSessionTimer");
        removeMsg();
        sureHandler();
        initTime();
        // With a warning 28 minutes away, the delay is about 1,680,000 ms; a negative value is
        // clamped to zero.
        long interval = mWarningTimeAtMillis - TrueTimeControl.currentTimeMillis();
        // If the warning time has already passed, the warning fires at once.
        if (interval <= 0) {
            interval = 0;
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(SESSION_MESSAGE, interval);
        }
    }

    /**
     * Cancels any showing dialog without the identity check, then clears messages before quitting
     * the thread and zeroing the instants.
     */
    public void stopMaxLoginSessionTimer() {
        AdapterCore.getLogHandler().d(TAG, "stopMaxLoginSessionTimer");

        Dialog dialog = mCommonDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        mCommonDialog = null;

        removeMsg();
        stopHandler();

        mDialogPointerAddress = "";
        mExpiredTimeAtMillis = 0;
        mWarningTimeAtMillis = 0;
    }
}
