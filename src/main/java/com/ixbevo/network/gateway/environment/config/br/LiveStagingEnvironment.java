/*
 * Supplies Live Staging values for every GatewayEnvironment getter. Despite the name, its app id,
 * key, host list, null pinning and message table match the Dev, Test and Staging classes. Only the
 * code, the URLs and the name set it apart from them.
 */
package com.ixbevo.network.gateway.environment.config.br;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * This class holds all the config need by SDK for BR Live Staging environment
 */
public final class LiveStagingEnvironment implements GatewayEnvironment {
    public LiveStagingEnvironment() {}

    @Override
    public int getAppId() {
        // 1001, as in every environment here except Live.
        return 1001;
    }

    @NotNull
    @Override
    public String getPublicKey() {
        // Same key text as Dev, Test, Staging and TestStable, not the Live one.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs+wLkxPr2kvf6DZRMJ9OUf3HUdax/wyRlTpyguDL9Begc18iG5DrbB+w3qvdoIfTe1w7J95aKy2BxxVMcjjNR9JOIvnuFj3CnILDPOOccJIgFR3ha+TfkIaJDx8Aoa9Tw53Nu50UQQ6dRPp+1hzL8tOiGkzQIlMNOf63t/8hQ2BUCuIzMzeRDnIDniBxlkYWW8wfBq0s7e8S6EZqrBpNC47JZ82nOJcV2KrkmtDqlXeJUxLs03nBe3vZ2XEURgyhCLuIFWEUJXKbc8SIfptLn2hyVlMxeGNqMAMHeSKQj49xnSXVUR7m0SHDAn5HDid7ly1u7WlMvg9aAmQ5w4klFwIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 3 sits between Dev's 2 and Live's 4.
        return 3;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        // All three URLs use the livestaging label, and getApiUrl and getGatewayUrl return the
        // same string.
        return "https://userapi.gw.livestaging.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.gw.livestaging.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.livestaging.alpha-wallet.example";
    }

    @NotNull
    @Override
    public HostList getHostConfig(){
        // Builds a new HostList on each call from the same 32 names as Dev, Test and Staging:
        // eight host prefixes in test, uat, staging and bare-domain forms.
        return new HostList(CollectionsKt.listOf(new String[]{
                "api.gw.test.alpha-wallet.example",
                "file.gw.test.alpha-wallet.example",
                "wsa.spm.wallet.test.alpha-wallet.example",
                "api.gw.uat.alpha-wallet.example",
                "file.gw.uat.alpha-wallet.example",
                "wsa.spm.wallet.uat.alpha-wallet.example",
                "api.gw.staging.alpha-wallet.example",
                "file.gw.staging.alpha-wallet.example",
                "wsa.spm.wallet.staging.alpha-wallet.example",
                "api.gw.alpha-wallet.example",
                "file.gw.alpha-wallet.example",
                "wsa.spm.wallet.alpha-wallet.example",
                "gw0.wsa.pps.test.alpha-wallet.example",
                "gw0.wsa.pps.uat.alpha-wallet.example",
                "gw0.wsa.pps.staging.alpha-wallet.example",
                "gw0.wsa.pps.alpha-wallet.example",
                "gw1.wsa.pps.test.alpha-wallet.example",
                "gw1.wsa.pps.uat.alpha-wallet.example",
                "gw1.wsa.pps.staging.alpha-wallet.example",
                "gw1.wsa.pps.alpha-wallet.example",
                "userapi.gw.test.alpha-wallet.example",
                "userapi.gw.uat.alpha-wallet.example",
                "userapi.gw.staging.alpha-wallet.example",
                "userapi.gw.alpha-wallet.example",
                "gw0.api.gw.test.alpha-wallet.example",
                "gw0.api.gw.uat.alpha-wallet.example",
                "gw0.api.gw.staging.alpha-wallet.example",
                "gw0.api.gw.alpha-wallet.example",
                "gw1.api.gw.test.alpha-wallet.example",
                "gw1.api.gw.uat.alpha-wallet.example",
                "gw1.api.gw.staging.alpha-wallet.example",
                        "gw1.api.gw.alpha-wallet.example"
                })
        );
    }

    @Override
    public PinConfig getPinConfig() {
        // Returns null, so no pinning applies; unlike with LiveEnvironment, callers get no
        // PinConfig to read.
        return null;
    }

    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        // Same shared defaultCodeMessages instance as the other non-Live classes, so a change to
        // it made through any of them is seen by all.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        // Contains a space, unlike the single-word names of most other environments.
        return "Live Staging";
    }
}
