/*
 * Bridges encoded camera output to an RTMP server. addTrack and sendIntoChannel hand formats and
 * samples to an SSZCameraFlvMuxer that this channel owns and passes itself to. sentOut forwards
 * muxed video and audio packets to a DefaultRtmpPublisher. The URL stored by setChannelUri is used
 * by startConnect, which connects and then publishes on the "live" stream, while start and stop
 * only drive the muxer. The monitor is shared with the publisher and also receives encode-fps
 * changes.
 */
package com.dalveren.sz.yasea.channel;

import android.media.MediaFormat;

import com.github.faucamp.simplertmp.DefaultRtmpPublisher;
import com.dalveren.sz.yasea.contract.SSZChannel;
import com.dalveren.sz.yasea.contract.SSZSize;
import com.dalveren.sz.yasea.contract.monitor.SSZChannelMonitor;
import com.tencent.mars.xlog.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class SSZRtmpChannel implements SSZChannel {
    private static final String TAG = "SSZRtmpChannel";

    private DefaultRtmpPublisher publisher;
    private final SSZChannelMonitor channelMonitor;
    private SSZCameraFlvMuxer sszCameraFlvMuxer;
    private String mUrl;
    private SSZChannelCallback mCallback;

    public SSZRtmpChannel(SSZChannelMonitor channelMonitor) {
        publisher = new DefaultRtmpPublisher(channelMonitor);
        sszCameraFlvMuxer = new SSZCameraFlvMuxer(this);
        this.channelMonitor = channelMonitor;
    }

    @Override
    public void setChannelUri(String uri) {
        mUrl = uri;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public AtomicInteger getCachedPacketsNumber() {
        if (publisher == null) return null;
        return publisher.getVideoFrameCacheNumber();
    }

    public void onEncodeFpsChanged(double fps) {
        if (channelMonitor != null) {
            channelMonitor.onChannelVideoEncodeFpsChanged(fps);
        }
    }

    public void setOutputSize(SSZSize outputSize) {
        if (publisher != null) {
            publisher.setVideoResolution(outputSize.getWidth(), outputSize.getHeight());
        }
    }

    @Override
    public boolean start() {
        // Only logs and starts the muxer; the network connection is made separately through
        // startConnect.
        Log.i(TAG, String.format("worker: connecting to RTMP server by url=%s\n", mUrl));
        if (sszCameraFlvMuxer != null) {
            sszCameraFlvMuxer.start();
        }
        return true;
    }

    @Override
    public void stop() {
        if (sszCameraFlvMuxer != null) {
            sszCameraFlvMuxer.stop();
        }
    }

    public boolean startConnect() {
        // Uses the URL stored by setChannelUri, so that call has to come first.
        return connect(mUrl);
    }

    /**
     * Returns false only when publisher.close() throws IllegalStateException.
     */
    public boolean stopConnect() {
        try {
            publisher.close();
        } catch (IllegalStateException e) {
            return false;
        }
        return true;
    }

    private boolean connect(String url) {
        // publish("live") is only tried after connect(url) succeeds.
        if (publisher.connect(url)) {
            return publisher.publish("live");
        }
        return false;
    }

    @Override
    public boolean sentOut(SSZChannelOutputPacket packet) {
        if (packet == null) {
            return false;
        }
        // Packets of any other type are passed over without being published.
        if (packet.type == SSZChannelOutputPacket.TYPE_VIDEO) {
            publisher.publishVideoData(packet.rawData, packet.size, packet.dts);
        } else if (packet.type == SSZChannelOutputPacket.TYPE_AUDIO) {
            publisher.publishAudioData(packet.rawData, packet.size, packet.dts);
        }
        return false;
    }

    @Override
    public int addTrack(MediaFormat format) {
        if (sszCameraFlvMuxer != null) {
            return sszCameraFlvMuxer.addTrack(format);
        }
        // -1 signals that no muxer was present, so no track index was assigned.
        return -1;
    }

    @Override
    public void sendIntoChannel(SSZChannelInputPacket packet) {
        if (sszCameraFlvMuxer != null) {
            sszCameraFlvMuxer.writeSampleData(packet.index, packet.data, packet.bufferInfo);
        }
    }

    @Override
    public void setChannelCallback(SSZChannelCallback channelCallback) {
        mCallback = channelCallback;
    }
}
