package com.dalveren.sz.yasea.contract;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/** One encoded video sample (Annex B) with its buffer info; frameType 0 is H.264, 1 H.265. */
public class SSZVideoStream {
    public final ByteBuffer es;
    public final MediaCodec.BufferInfo bi;
    public final int frameType;

    public SSZVideoStream(ByteBuffer es, MediaCodec.BufferInfo bi, int frameType) {
        this.es = es;
        this.bi = bi;
        this.frameType = frameType;
    }
}
