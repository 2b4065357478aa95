/*
 * Watches connectivity broadcasts and passes a state value from NetworkUtils.getNetworkState to
 * one listener, but only when it differs from the last state reported.
 */
package com.dalveren.live.livestreaming.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * -1 means nothing has been reported yet, so the first broadcast seen while a listener is set
     * is forwarded unless its state also equals -1.
     */
    private int netWorkState = -1;
    private NetworkChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int newState = NetworkUtils.getNetworkState(context);
            if (listener != null) {
                if (newState != netWorkState) {
                    netWorkState = newState;
                    listener.onChangeListener(netWorkState);
                }
            }
        }
    }

    public void setChangeListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    //自定义接口
    public interface NetworkChangeListener{
        void onChangeListener(int state);
    }

}
