package com.dalveren.sz.yasea.contract.monitor;

import com.github.faucamp.simplertmp.RtmpHandler;

/** Watches a push channel: its publisher's connection and the encoder's frame rate. */
public interface SSZChannelMonitor extends RtmpHandler {
    void onChannelVideoEncodeFpsChanged(double fps);
}
