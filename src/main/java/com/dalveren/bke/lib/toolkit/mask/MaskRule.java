package com.dalveren.bke.lib.toolkit.mask;

import com.dalveren.bke.lib.log.logmusk.LogMaskRule;

/**
 * Another name for the rules of {@link LogMaskRule}.
 */
public final class MaskRule {
    public static final LogMaskRule DEFAULT = LogMaskRule.DEFAULT;
    public static final LogMaskRule PHONE = LogMaskRule.PHONE;
    public static final LogMaskRule EMAIL = LogMaskRule.EMAIL;

    private MaskRule() {
    }
}
