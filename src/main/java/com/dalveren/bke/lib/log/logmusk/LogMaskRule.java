package com.dalveren.bke.lib.log.logmusk;

/**
 * What kind of value a log mask hides: anything, a phone number or an e-mail address.
 */
public enum LogMaskRule {
    DEFAULT,
    PHONE,
    EMAIL
}
