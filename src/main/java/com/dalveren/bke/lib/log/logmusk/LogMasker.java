package com.dalveren.bke.lib.log.logmusk;

/**
 * Hides a value before it is logged.
 */
public interface LogMasker {
    String mask(String raw);
}
