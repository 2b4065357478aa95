package com.dalveren.sz.yasea.szlibrtmp;

/**
 * One encoded packet waiting in the publisher's queue. flvTagType is the FLV tag type (8 audio,
 * 9 video, 10 SEI); codecType 0 H.264, 1 H.265.
 */
public class BufferData {
    public final byte[] byteBuffer;
    public final int size;
    public final int offset;
    public final int dts;
    public final int flvTagType;
    public final int codecType;

    public BufferData(byte[] byteBuffer, int size, int offset, int dts, int flvTagType, int codecType) {
        this.byteBuffer = byteBuffer;
        this.size = size;
        this.offset = offset;
        this.dts = dts;
        this.flvTagType = flvTagType;
        this.codecType = codecType;
    }
}
