package com.dalveren.sz.mmsplayercommon.util;

/** Frame helpers: nv21ToNv12 turns an NV21 frame into NV12. */
public final class YuvUtils {
    private YuvUtils() {
    }

    /** NV21 to NV12 (the chroma pairs swapped), into dst when it is big enough, else a new array. */
    public static byte[] nv21ToNv12(byte[] src, byte[] dst, int width, int height) {
        int size = width * height * 3 / 2;
        if (dst == null || dst.length < size) dst = new byte[size];
        int ySize = width * height;
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = ySize; i + 1 < size; i += 2) {
            dst[i] = src[i + 1];
            dst[i + 1] = src[i];
        }
        return dst;
    }
}
