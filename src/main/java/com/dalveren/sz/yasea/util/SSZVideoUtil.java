package com.dalveren.sz.yasea.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** What the device's codecs offer. */
public final class SSZVideoUtil {
    private SSZVideoUtil() {
    }

    /** Whether a hardware (not software) H.265 encoder exists. */
    public static boolean isH265HWEncoderSupport() {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder() || isSWCodec(info.getName())) continue;
            for (String type : info.getSupportedTypes()) {
                if ("video/hevc".equalsIgnoreCase(type)) return true;
            }
        }
        return false;
    }

    /** Software codecs by name: Google's and Android's own (OMX.google., c2.android.). */
    public static boolean isSWCodec(String name) {
        return name != null && (name.startsWith("OMX.google.") || name.startsWith("c2.android.")
                || name.toLowerCase().contains(".sw."));
    }
}
