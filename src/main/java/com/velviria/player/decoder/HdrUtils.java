package com.velviria.player.decoder;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/** Whether the device has an HEVC decoder with the Main10 HDR10 profile. */
public final class HdrUtils {
    private HdrUtils() {
    }

    public static boolean hevcHDR10Support() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!"video/hevc".equalsIgnoreCase(type)) {
                        continue;
                    }
                    for (MediaCodecInfo.CodecProfileLevel level : info.getCapabilitiesForType(type).profileLevels) {
                        if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            return false;
        }
        return false;
    }
}
