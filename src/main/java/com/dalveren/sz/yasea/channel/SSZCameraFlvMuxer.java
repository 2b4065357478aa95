package com.dalveren.sz.yasea.channel;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalveren.sz.yasea.contract.SSZChannel;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Packs the encoder's samples of its tracks (video and audio) into output packets and hands them,
 * in order and on its own worker thread, to the channel's sentOut while started.
 */
public class SSZCameraFlvMuxer {
    private static final int VIDEO_TRACK = 0;
    private static final int AUDIO_TRACK = 1;

    private final SSZChannel channel;
    private ExecutorService worker;

    public SSZCameraFlvMuxer(SSZChannel channel) {
        this.channel = channel;
    }

    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> new Thread(r, "SSZCameraFlvMuxer"));
        }
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }

    /** 0 for a video format, 1 for audio, -1 for anything else. */
    public int addTrack(MediaFormat format) {
        String mime = format == null ? null : format.getString(MediaFormat.KEY_MIME);
        if (mime == null) {
            return -1;
        }
        if (mime.startsWith("video/")) {
            return VIDEO_TRACK;
        }
        return mime.startsWith("audio/") ? AUDIO_TRACK : -1;
    }

    /** Copies the sample at once (the encoder reuses its buffer); dropped when not started. */
    public synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (worker == null || (trackIndex != VIDEO_TRACK && trackIndex != AUDIO_TRACK) || data == null || info == null) {
            return;
        }
        byte[] bytes = new byte[info.size];
        ByteBuffer source = data.duplicate();
        source.position(info.offset);
        source.get(bytes, 0, info.size);
        int type = trackIndex == VIDEO_TRACK ? SSZChannel.SSZChannelOutputPacket.TYPE_VIDEO : SSZChannel.SSZChannelOutputPacket.TYPE_AUDIO;
        SSZChannel.SSZChannelOutputPacket packet =
                new SSZChannel.SSZChannelOutputPacket(type, bytes, info.size, (int) (info.presentationTimeUs / 1000));
        worker.execute(() -> channel.sentOut(packet));
    }
}
