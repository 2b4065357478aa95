package com.dalveren.sz.yasea.szlibrtmp;

/**
 * JNI bindings for the szrtmp library. Loading happens when the class loads, so a missing native
 * library makes first use of the class fail with UnsatisfiedLinkError.
 */
public class SZRtmpFlvMuxer {
    static {
        System.loadLibrary("szrtmp");
    }

    public native void write_flv_header(boolean hasAudio, boolean hasVideo);

    public native void file_open(String fileName);

    public native int writeVideo(byte[] videoData, int offset, int frameType, long timestamp);

    public native int writeAudio(byte[] audioData, int offset, int frameType, long timestamp);

    public native void file_close();

    public native void initAudioFormat(int sampleRate,int samplesPerFrame);

    public native int open(String ip, int port, int timeout);

    public native int read(byte[] buffer, int timeout, int offset);

    public native int close();

    public native String getServerIp();

    public native int stop();

    public native boolean isConnected();
}
