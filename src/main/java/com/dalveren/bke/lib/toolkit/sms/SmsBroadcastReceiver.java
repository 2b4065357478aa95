/*
 * Receives the SMS Retriever broadcast and turns it into one of three callbacks on the listener
 * given at construction: the full message text on success, a timeout notice, or a failure.
 * onReceive checks the intent, its extras and the Status extra in turn, and a missing piece ends
 * the call with onFailure.
 */
package com.dalveren.bke.lib.toolkit.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsBroadcastReceiver";

    /**
     * Set once in the constructor and may be null; then results are only logged.
     */
    private SmsEventListener mListener;

    public SmsBroadcastReceiver(SmsEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            AdapterCore.getLogHandler().w(TAG, "onReceive intent is null");
            if (null != mListener) {
                mListener.onFailure();
            }
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "onReceive get action:" + intent.getAction());

        // Broadcasts with any other action fall through with no callback at all.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (null == extras) {
                AdapterCore.getLogHandler().w(TAG, "onReceive bundle extras is null");
                if (null != mListener) {
                    mListener.onFailure();
                }
                return;
            }

            try {
                // The Status extra selects the outcome; its code is matched against
                // CommonStatusCodes below.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                if (null == status) {
                    AdapterCore.getLogHandler().w(TAG, "onReceive bundle status is null");
                    if (null != mListener) {
                        mListener.onFailure();
                    }
                    return;
                }

                int statusCode = status.getStatusCode();

                switch (statusCode) {
                    case CommonStatusCodes.SUCCESS:
                        // Bundle.get returns null when the message extra is absent, so onReceived
                        // can be handed null here.
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                        if (null != mListener) {
                            mListener.onReceived(message);
                        }
                        AdapterCore.getLogHandler().d(TAG, "message get");
                        break;
                    // TIMEOUT means the retriever stopped waiting without delivering a message.
                    case CommonStatusCodes.TIMEOUT:
                        AdapterCore.getLogHandler().d(TAG, "onReceive timeout");
                        if (null != mListener) {
                            mListener.onTimeout();
                        }
                        break;
                    // Any other status code is reported as a generic failure, with the code
                    // appearing only in the log.
                    default:
                        AdapterCore.getLogHandler().w(TAG, "onReceive statusCode is wrong: " + statusCode);
                        if (null != mListener) {
                            mListener.onFailure();
                        }
                }
            } catch (Exception e) {
                // A failed cast of either extra lands here and is reported as a failure.
                AdapterCore.getLogHandler().w(TAG, "onReceive get extra data exception:", e);
                mListener.onFailure();
            }
        }
    }

    /**
     * SMS抽取事件处理接口
     */
    public interface SmsEventListener {

        /**
         * Receives the whole SMS body; pulling a code out of it is left to the listener.
         */
        void onReceived(String sms);

        void onTimeout();

        void onFailure();
    }

}
