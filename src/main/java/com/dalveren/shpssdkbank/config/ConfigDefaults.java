/*
 * Fixed fallback values for tuning settings (durations in seconds, intervals in milliseconds,
 * counts and sizes), plus a default host array whose entries are decoded from hex when the class
 * initializes.
 */
package com.dalveren.shpssdkbank.config;

import com.dalveren.shpssdkbank.util.HexCodec;

public final class ConfigDefaults {
    public static final long CACHE_DURATION_SECONDS = 7200L;
    public static final int ENABLED_DEFAULT = 1;
    public static final long DELAY_SECONDS = 5L;
    public static final long RETRY_WINDOW_SECONDS = 300L;
    public static final int COUNT_DEFAULT = 10;
    public static final int LIMIT_DEFAULT = 10000;
    public static final int BATCH_SIZE_DEFAULT = 5;
    public static final int INTERVAL_DEFAULT_MS = 60000;
    public static final int MAX_RETRIES_DEFAULT = 3;
    public static final int QUEUE_SIZE_DEFAULT = 200;
    /**
     * Each entry comes from HexCodec.xorHexDecode applied to a hex string and a key. NetworkConfig
     * copies this array when the override property is absent.
     */
    public static final String[] DEFAULT_HOSTS = new String[]{
        HexCodec.xorHexDecode("011F181358161B13041A1F1158151818", "uvuvvwuwv"),
        HexCodec.xorHexDecode("0612580519191B5B190105581A0411", "uuvuvvwuw"),
        HexCodec.xorHexDecode("1F135B0519181B581902075B1A0410", "vwuuvwwvw"),
        HexCodec.xorHexDecode("151959051918195B1B0207591A0410", "vwwuvwuuu")
    };
}
