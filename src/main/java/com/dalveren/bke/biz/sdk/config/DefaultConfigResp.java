/*
 * Remote configuration response read through Gson's SerializedName mapping: the JSON path
 * defaultConfig.moduleConfig supplies two boolean module switches and a uid string.
 */
package com.dalveren.bke.biz.sdk.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

/**
 * Description: 远程配置对应的类
 */
public class DefaultConfigResp extends BaseConfigResp {

    /**
     * Starts as an empty object, so a response that leaves the key out still yields a non-null
     * nested config.
     */
    @SerializedName("defaultConfig")
    public DefaultConfig defaultConfig = new DefaultConfig();

    /**
     * 默认的配置信息
     */
    public static class DefaultConfig {

        @SerializedName("moduleConfig")
        public ModuleConfig moduleConfig = new ModuleConfig();
    }

    /**
     * 模块信息
     */
    public static class ModuleConfig {

        /**
         * Absent switches stay at the boolean default, false.
         */
        @SerializedName("shopeeConnect")
        public boolean shopeeConnect;

        @SerializedName("biometrics")
        public boolean biometrics;

        @SerializedName("uid")
        public String uid;
    }

}
