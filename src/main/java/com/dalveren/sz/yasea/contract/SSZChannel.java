package com.dalveren.sz.yasea.contract;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * A push channel: encoded samples go in (sendIntoChannel), are packed, and the packets go out to
 * the network (sentOut).
 */
public interface SSZChannel {
    void setChannelUri(String uri);

    void pause();

    void resume();

    boolean start();

    void stop();

    boolean sentOut(SSZChannelOutputPacket packet);

    int addTrack(MediaFormat format);

    void sendIntoChannel(SSZChannelInputPacket packet);

    void setChannelCallback(SSZChannelCallback channelCallback);

    /** The owner of a channel; the channel keeps it (setChannelCallback). */
    interface SSZChannelCallback {
    }

    /** An encoded sample of one track (index from addTrack). */
    class SSZChannelInputPacket {
        public final int index;
        public final ByteBuffer data;
        public final MediaCodec.BufferInfo bufferInfo;

        public SSZChannelInputPacket(int index, ByteBuffer data, MediaCodec.BufferInfo bufferInfo) {
            this.index = index;
            this.data = data;
            this.bufferInfo = bufferInfo;
        }
    }

    /** A packet ready to send: type 2 video, 1 audio; dts in milliseconds. */
    class SSZChannelOutputPacket {
        public static final int TYPE_AUDIO = 1;
        public static final int TYPE_VIDEO = 2;

        public final int type;
        public final byte[] rawData;
        public final int size;
        public final int dts;

        public SSZChannelOutputPacket(int type, byte[] rawData, int size, int dts) {
            this.type = type;
            this.rawData = rawData;
            this.size = size;
            this.dts = dts;
        }
    }
}
