package com.dalveren.bke.lib.toolkit.mask;

import com.dalveren.bke.lib.log.logmusk.LogMaskRule;
import com.dalveren.bke.lib.log.logmusk.LogMaskUtil;

/**
 * Another name for {@link LogMaskUtil}: masks a value before it is logged.
 */
public final class MaskUtil {
    private MaskUtil() {
    }

    public static String mask(String srcStr) {
        return LogMaskUtil.mask(srcStr);
    }

    public static String mask(String srcStr, LogMaskRule maskRule) {
        return LogMaskUtil.mask(srcStr, maskRule);
    }
}
