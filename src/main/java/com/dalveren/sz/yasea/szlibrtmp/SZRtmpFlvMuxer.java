package com.dalveren.sz.yasea.szlibrtmp;

import libszrtmp.SzRtmpNative;

/**
 * JNI bindings for the szrtmp library. Loading happens when the class loads. The library can't
 * load on a JVM: the calls that the publisher makes go to its stand-in (stubs/libszrtmp), and the
 * file-writing natives stay unbound.
 */
public class SZRtmpFlvMuxer {
    static {
        try {
            System.loadLibrary("szrtmp");
        } catch (UnsatisfiedLinkError e) {
            // No libszrtmp here: SzRtmpNative serves the publisher's calls.
        }
    }

    private final SzRtmpNative nativeMuxer;
    private final NetworkStatistic networkStatistic = new NetworkStatistic();
    private final SrtNetworkStatistic srtNetworkStatistic = new SrtNetworkStatistic();
    private volatile int videoCodecType;

    public SZRtmpFlvMuxer(IRtmpListener listener) {
        nativeMuxer = new SzRtmpNative(listener);
    }

    public native void write_flv_header(boolean hasAudio, boolean hasVideo);

    public native void file_open(String fileName);

    public native int writeVideo(byte[] videoData, int offset, int frameType, long timestamp);

    public int writeAudio(byte[] audioData, int offset, int frameType, long timestamp) {
        return nativeMuxer.writeAudio(audioData, offset, frameType, timestamp);
    }

    public native void file_close();

    public void initAudioFormat(int sampleRate,int samplesPerFrame) {
        nativeMuxer.initAudioFormat(sampleRate, samplesPerFrame);
    }

    public native int open(String ip, int port, int timeout);

    public native int read(byte[] buffer, int timeout, int offset);

    public int close() {
        return nativeMuxer.close();
    }

    public String getServerIp() {
        return nativeMuxer.getServerIp();
    }

    public int stop() {
        return nativeMuxer.stop();
    }

    public boolean isConnected() {
        return nativeMuxer.isConnected();
    }

    /** Connects to the push URL; socketType 0 tcp, 2 srt; config is the transmission (QoS) setting. */
    public int open(String url, int width, int height, int socketType, String config) {
        return nativeMuxer.open(url, width, height, socketType, config);
    }

    public int writeVideo(byte[] videoData, int offset, int size, long timestamp, int codecType) {
        videoCodecType = codecType;
        return nativeMuxer.writeVideo(videoData, offset, size, timestamp, null, 0, 0, codecType);
    }

    /** Writes a frame with an SEI unit ahead of it in the same video tag. */
    public int writeVideoWithSei(byte[] videoData, int offset, int size, long timestamp, byte[] sei, int seiOffset, int seiSize, int seiCodecType) {
        videoCodecType = seiCodecType;
        return nativeMuxer.writeVideo(videoData, offset, size, timestamp, sei, seiOffset, seiSize, seiCodecType);
    }

    /** Writes an SEI unit on its own as a video tag, of the codec of the last frame written. */
    public int writeSei(byte[] sei, int offset, int size, long timestamp) {
        return nativeMuxer.writeVideo(sei, offset, size, timestamp, null, 0, 0, videoCodecType);
    }

    /** 1 while the connection is up, else 0. */
    public int checkRtmpNetworkWell() {
        return nativeMuxer.isConnected() ? 1 : 0;
    }

    public void updateNetworkStatistics(int socketType) {
        nativeMuxer.fill(networkStatistic, socketType);
    }

    public NetworkStatistic getNetworkStatistics() {
        return networkStatistic;
    }

    /** False: the muxer here has no SRT connection, so the SRT counters stay as they are. */
    public boolean updateSrtNetworkStatus() {
        return false;
    }

    public SrtNetworkStatistic getSrtNetworkStatistic() {
        return srtNetworkStatistic;
    }
}
