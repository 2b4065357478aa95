package com.dalveren.bke.lib.config.net.param;

import com.dalveren.bke.lib.config.net.BaseConfigResp;

import java.util.HashMap;
import java.util.Map;

/** Body of a remote config fetch: who asks, and the version of each module already held. */
public class ConfigParam {
    public String country;
    public int env;
    public String appId;
    public String deviceId;
    public long deviceHash;
    public Map<String, BaseConfigResp.Config> config = new HashMap<>();
}
