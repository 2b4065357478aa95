package com.dalveren.bke.lib.config.net;

/**
 * Base of the remote config responses (high and default tier); each tier's class adds its
 * modules. Config is the version stamp of one module, sent back on the next fetch.
 */
public class BaseConfigResp {

    public static class Config {
        public String configVersion;
        public String lastModify;
    }
}
