package com.dalveren.wrapperdata.agora.localdata;

import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;
import com.dalveren.sszrtc.monitor.stats.RtcStats;

/** The local user's latest RTC stats: connection totals, sent audio and video, network quality. */
public class MMCRtcLocalData {
    private int txNetworkSpeed;
    private int gatewayRtt;
    private int lastMileDelay;
    private int sendLossRate;
    private int recvLossRate;
    private int audioSendBitrate;
    private int audioSendSampleRate;
    private int audioChannel;
    private long audioSent;
    private long audioLost;
    private int videoSendBitrate;
    private int videoEncodeBitrate;
    private int encodeVideoFps;
    private int pushWidth;
    private int pushHeight;
    private long videoSent;
    private long videoLost;
    private int rxQuality;
    private int txQuality;

    public void updateLocalTotalData(RtcStats stats) {
        txNetworkSpeed = stats.txKBitRate;
        gatewayRtt = stats.gatewayRtt;
        lastMileDelay = stats.lastmileDelay;
        sendLossRate = stats.txPacketLossRate;
        recvLossRate = stats.rxPacketLossRate;
    }

    public void updateAudioData(LocalAudioStats stats) {
        audioSendBitrate = stats.sentBitrate;
        audioSendSampleRate = stats.sentSampleRate;
        audioChannel = stats.numChannels;
        audioSent = stats.packetsSent;
        audioLost = stats.packetsLost;
    }

    public void updateVideoData(LocalVideoStats stats) {
        videoSendBitrate = stats.sentBitrate;
        videoEncodeBitrate = stats.encodedBitrate;
        encodeVideoFps = stats.encoderOutputFrameRate;
        pushWidth = stats.encodedFrameWidth;
        pushHeight = stats.encodedFrameHeight;
        videoSent = stats.packetsSent;
        videoLost = stats.packetsLost;
    }

    public void updateNetworkData(long uid, int rxQuality, int txQuality) {
        this.rxQuality = rxQuality;
        this.txQuality = txQuality;
    }

    public int getTxNetworkSpeed() { return txNetworkSpeed; }
    public int getGatewayRtt() { return gatewayRtt; }
    public int getLastMileDelay() { return lastMileDelay; }
    public int getSendLossRate() { return sendLossRate; }
    public int getRecvLossRate() { return recvLossRate; }
    public int getAudioSendBitrate() { return audioSendBitrate; }
    public int getAudioSendSampleRate() { return audioSendSampleRate; }
    public int getAudioChannel() { return audioChannel; }
    public long getAudioSent() { return audioSent; }
    public long getAudioLost() { return audioLost; }
    public int getVideoSendBitrate() { return videoSendBitrate; }
    public int getVideoEncodeBitrate() { return videoEncodeBitrate; }
    public int getEncodeVideoFps() { return encodeVideoFps; }
    public int getPushWidth() { return pushWidth; }
    public int getPushHeight() { return pushHeight; }
    public long getVideoSent() { return videoSent; }
    public long getVideoLost() { return videoLost; }
}
