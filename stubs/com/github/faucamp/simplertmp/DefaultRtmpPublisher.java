/*
 * Stand-in for yasea's simplertmp DefaultRtmpPublisher (com.github.faucamp.simplertmp, not served on
 * Maven Central; RTMP itself is not rebuilt): called members only. It connects by TCP to the
 * rtmp:// URL's host and port (1935 when none) and, once published, writes each frame as a plain
 * tag: type (8 audio, 9 video), size and dts as 4-byte big-endian ints, then the data.
 */
package com.github.faucamp.simplertmp;

import android.net.Uri;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultRtmpPublisher {
    private final RtmpHandler handler;
    private final AtomicInteger videoFrameCacheNumber = new AtomicInteger(0);
    private Socket socket;
    private DataOutputStream out;
    private boolean publishing;
    private int width;
    private int height;

    public DefaultRtmpPublisher(RtmpHandler handler) {
        this.handler = handler;
    }

    public synchronized boolean connect(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || !"rtmp".equals(uri.getScheme()) || uri.getHost() == null) {
            return false;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 3000);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
        } catch (IOException e) {
            return false;
        }
        if (handler != null) {
            handler.onRtmpConnected(url);
        }
        return true;
    }

    public synchronized boolean publish(String type) {
        publishing = out != null && type != null && !type.isEmpty();
        return publishing;
    }

    public void publishVideoData(byte[] data, int size, int dts) {
        videoFrameCacheNumber.incrementAndGet();
        try {
            write(9, data, size, dts);
        } finally {
            videoFrameCacheNumber.decrementAndGet();
        }
    }

    public void publishAudioData(byte[] data, int size, int dts) {
        write(8, data, size, dts);
    }

    private synchronized void write(int type, byte[] data, int size, int dts) {
        if (!publishing) {
            return;
        }
        try {
            out.writeByte(type);
            out.writeInt(size);
            out.writeInt(dts);
            out.write(data, 0, size);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    public synchronized void close() {
        boolean wasOpen = socket != null;
        publishing = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
        if (wasOpen && handler != null) {
            handler.onRtmpDisconnected();
        }
    }

    public AtomicInteger getVideoFrameCacheNumber() {
        return videoFrameCacheNumber;
    }

    public void setVideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
