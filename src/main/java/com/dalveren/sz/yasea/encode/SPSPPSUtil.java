package com.dalveren.sz.yasea.encode;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** Keeps the encoder's parameter sets (the codec-config sample: SPS/PPS, with VPS for H.265) to send again before each key frame. */
public final class SPSPPSUtil {
    private SPSPPSUtil() {
    }

    public static class SPSPPSNal {
        public final ByteBuffer es;
        public final MediaCodec.BufferInfo bi;

        SPSPPSNal(ByteBuffer es, MediaCodec.BufferInfo bi) {
            this.es = es;
            this.bi = bi;
        }
    }

    public static class SPSPPSVPSNal extends SPSPPSNal {
        SPSPPSVPSNal(ByteBuffer es, MediaCodec.BufferInfo bi) {
            super(es, bi);
        }
    }

    /** A copy of the config sample, flagged as config data. */
    private static ByteBuffer copy(ByteBuffer buffer, MediaCodec.BufferInfo info, MediaCodec.BufferInfo out) {
        ByteBuffer source = buffer.duplicate();
        source.position(info.offset);
        source.limit(info.offset + info.size);
        ByteBuffer es = ByteBuffer.allocate(info.size);
        es.put(source);
        es.flip();
        out.set(0, info.size, info.presentationTimeUs, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        return es;
    }

    public static SPSPPSNal getSpsPpsInfo(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
        return new SPSPPSNal(copy(buffer, info, bi), bi);
    }

    public static SPSPPSVPSNal getSPSPPSVPS(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        MediaCodec.BufferInfo bi = new MediaCodec.BufferInfo();
        return new SPSPPSVPSNal(copy(buffer, info, bi), bi);
    }
}
