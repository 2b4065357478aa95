package com.dalveren.sz.yasea.contract.monitor;

import com.github.faucamp.simplertmp.RtmpHandler;

import java.net.SocketException;

/**
 * Watches a push channel: its publisher's connection, queues, drops and rates, and the encoder's
 * frame rate. A watcher overrides what it follows; the rest are ignored.
 */
public interface SSZChannelMonitor extends RtmpHandler {
    void onChannelVideoEncodeFpsChanged(double fps);

    default void onChannelVideoEncoderFrameRateLow(double fps) {
    }

    default void onChannelVideoGopSize(int gopSize) {
    }

    default void onChannelAudioBitrateChanged(double bitrate) {
    }

    default void onChannelVideoBitrateChanged(double bitrate) {
    }

    default void onChannelVideoSendFpsChanged(double fps) {
    }

    default void onChannelConnecting(String message) {
    }

    default void onChannelConnected() {
    }

    default void onChannelBeginPush(String message, String serverIp) {
    }

    default void onChannelIllegalAddress(String reason) {
    }

    default void onChannelHandShakeFail() {
    }

    default void onChannelDnsError() {
    }

    default void onChannelConnectFailure(String reason) {
    }

    default void onChannelAudioCachePacketNum(int count) {
    }

    default void onChannelVideoCachePacketNum(int count) {
    }

    default void onChannelAudioDropedFrameNum(int count) {
    }

    default void onChannelVideoDropedFrameNum(int count) {
    }

    default void onChannelNetworkWeak() {
    }

    default void onChannelNetworkResume() {
    }

    default void onChannelVideoStreaming() {
    }

    default void onChannelAudioStreaming() {
    }

    default void onChannelSocketException(SocketException e) {
    }

    default void onChannelDisconnected() {
    }

    default void onChannelStopped() {
    }

    default void onBytesTransferred(int byteCount) {
    }
}
