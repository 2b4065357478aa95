/*
 * Polls the device fingerprint from the security adapter on the main handler and notifies one
 * listener when it is present or retries run out. Registering a listener starts the polling;
 * hasDfp offers an immediate check without waiting.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;

/**
 * 每隔2S重试获取DFP，最多3次，之后回调监听
 */
public class DelayGetUtil {
    private static String TAG = "DelayGetUtil";
    /**
     * Shared attempt budget. Runs at 2 s (count 2, retry), 4 s (count 1, retry) and 6 s (count 0,
     * stop), so the listener fires after at most three checks.
     */
    private int count = 3;
    private GetDPFListener mListener;

    public void setListener(GetDPFListener mListener) {
        this.mListener = mListener;
        // Each call starts a new polling chain that shares count with any chain already running.
        delayRequest();
    }
    public interface GetDPFListener{
        public void getDfpSuccess();
    }

    private void delayRequest() {
        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count --;
                if (TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint()) && count > 0){
                    AdapterCore.getLogHandler().d(TAG,"The dfp still is empty when delay 2s:"+count);
                    delayRequest();
                }else {
                    // Reached both when the fingerprint appeared and when attempts are exhausted
                    // while it is still empty, so the callback alone does not prove a fingerprint
                    // exists.
                    if (mListener != null){
                        mListener.getDfpSuccess();
                    }
                }
            }
        },2000);
    }

    public boolean hasDfp(){
        return !TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint());
    }
}
