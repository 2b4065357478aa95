/*
 * Runs one SMS Retriever session for the app: it registers a single SmsBroadcastReceiver on the
 * application context, starts the Play services retriever task, and reduces the received text to a
 * six-digit code for a SmsRetrieverListener. registerRetriever sets the shared receiver and
 * registered flag, and unRegisterRetriever clears both, so results keep going to the listener
 * wrapped at the first registration until unregistering. getHash picks one of two constants by
 * AppProxy's isExternal flag.
 */
package com.dalveren.bke.lib.toolkit.sms;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsRetrieverManager {

    private static final String TAG = "SmsRetrieverManager";

    public static final String HASH_INTERNAL = "OSJfHtqIIha";

    public static final String HASH_EXTERNAL = "J8UMvKHUOOQ";

    private SmsBroadcastReceiver mSmsBroadcastReceiver = null;

    /**
     * True between a registerRetriever call and the next unRegisterRetriever; stops the same
     * receiver being registered twice.
     */
    private boolean mHasBroadcastRegistered = false;


    public static final SmsRetrieverManager getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * The holder class is initialised on first use, and JVM class initialisation runs once, so
     * every getInstance call returns the same object.
     */
    public static class SingletonHolder {

        private final static SmsRetrieverManager instance = new SmsRetrieverManager();

        public static SmsRetrieverManager getInstance() {
            return instance;
        }

    }

    private SmsRetrieverManager() {
    }

    /**
     * 从短信内容中提取6位验证码
     */
    private String retrieveOtpFromContent(String sms) {
        String code = "";
        // Null or empty text skips matching and yields the empty string.
        if (!TextUtils.isEmpty(sms)) {
            // Each find returns a maximal run of six or more digits, so a longer run is never
            // split: for "ref 1234567 code 654321" the 7-digit match is skipped and 654321 is
            // returned. With no run of exactly six digits the result stays empty.
            Pattern pVerificationCode = Pattern.compile("\\d{6,}");
            Matcher matcher = pVerificationCode.matcher(sms);
            while (matcher.find()) {
                String tmpCode = matcher.group();
                if (tmpCode.length() == 6) {
                    code = tmpCode;
                    break;
                }
            }
        }
        AdapterCore.getLogHandler().d(TAG, "otp extracted, length:" + code.length());
        return code;// 返回验证码
    }

    public String getHash() {
        if (AppProxy.getInstance().isExternal()) {
            return HASH_EXTERNAL;
        } else {
            return HASH_INTERNAL;
        }
    }

    public interface SmsRetrieverListener {

        void onTimeout();

        void onReceived(String otp);

        void onFailure();
    }

    public void registerRetriever(SmsBroadcastReceiver.SmsEventListener listener) {
        if (mHasBroadcastRegistered) {
            AdapterCore.getLogHandler().d(TAG, "SmsBroadcastReceiver has been registered already");
            return;
        }

        // A receiver left from an earlier registration keeps its old listener; unRegisterRetriever
        // nulls it so the next registration wraps the new one.
        if (null == mSmsBroadcastReceiver) {
            mSmsBroadcastReceiver = new SmsBroadcastReceiver(listener);
        }

        IntentFilter intent = new IntentFilter();
        intent.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        // The overload taking an export flag exists from API 33 (TIRAMISU); the receiver is
        // exported so the Play services broadcast can reach it, while SEND_PERMISSION limits who
        // may send it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppProxy.getInstance().getContext().registerReceiver(
                    mSmsBroadcastReceiver,
                    intent,
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
            );
        } else {
            AppProxy.getInstance().getContext().registerReceiver(
                    mSmsBroadcastReceiver,
                    intent,
                    SmsRetriever.SEND_PERMISSION,
                    null
            );
        }


        mHasBroadcastRegistered = true;
    }

    public void startSmsRetriever(@NonNull Context context, final SmsRetrieverListener retrieverListener) {
        // When already registered, this listener is not installed, so SMS results still go to the
        // earlier one; only a failure of the start task below reaches this one.
        if (!mHasBroadcastRegistered) {
            registerRetriever(new SmsBroadcastReceiver.SmsEventListener() {
                @Override
                public void onReceived(String sms) {
                    String otp = retrieveOtpFromContent(sms);
                    if (null != retrieverListener) {
                        retrieverListener.onReceived(otp);
                    }
                }

                @Override
                public void onTimeout() {
                    if (null != retrieverListener) {
                        retrieverListener.onTimeout();
                    }
                }

                @Override
                public void onFailure() {
                    if (null != retrieverListener) {
                        retrieverListener.onFailure();
                    }
                }
            });
        }

        // The task only reports whether listening started; the message, timeout or error arrives
        // later through the registered receiver.
        Task<Void> taskRetrieverSms = SmsRetriever.getClient(context).startSmsRetriever();
        taskRetrieverSms.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                AdapterCore.getLogHandler().d(TAG, "retriever sms success");
            }
        });

        taskRetrieverSms.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                AdapterCore.getLogHandler().d(TAG, "retriever sms failure", e);
                if (null != retrieverListener) {
                    retrieverListener.onFailure();
                }
            }
        });
    }


    public void unRegisterRetriever() {
        if (mHasBroadcastRegistered) {
            // Unregisters from the same application context used in registerRetriever.
            AppProxy.getInstance().getContext().unregisterReceiver(mSmsBroadcastReceiver);
            mHasBroadcastRegistered = false;
        }

        if (null != mSmsBroadcastReceiver) {
            mSmsBroadcastReceiver = null;
        }
    }

}
