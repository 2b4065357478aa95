/*
 * Supplies Test-Stable values for every GatewayEnvironment getter. It shares the non-Live app id,
 * key, null pinning and default messages, but carries its own short host list limited to
 * test-stable hosts.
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
 * This class holds all the config need by SDK for BR Test-Stable environment
 */
public final class TestStableEnvironment implements GatewayEnvironment {
    public TestStableEnvironment() {}

    @Override
    public int getAppId() {
        return 1001;
    }

    @NotNull
    @Override
    public String getPublicKey() {
        // Same key text as the other non-Live classes.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs+wLkxPr2kvf6DZRMJ9OUf3HUdax/wyRlTpyguDL9Begc18iG5DrbB+w3qvdoIfTe1w7J95aKy2BxxVMcjjNR9JOIvnuFj3CnILDPOOccJIgFR3ha+TfkIaJDx8Aoa9Tw53Nu50UQQ6dRPp+1hzL8tOiGkzQIlMNOf63t/8hQ2BUCuIzMzeRDnIDniBxlkYWW8wfBq0s7e8S6EZqrBpNC47JZ82nOJcV2KrkmtDqlXeJUxLs03nBe3vZ2XEURgyhCLuIFWEUJXKbc8SIfptLn2hyVlMxeGNqMAMHeSKQj49xnSXVUR7m0SHDAn5HDid7ly1u7WlMvg9aAmQ5w4klFwIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 7, the highest among the environments shown.
        return 7;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        // All URLs use the test-stable label, and the api and gateway URLs are equal.
        return "https://userapi.gw.test-stable.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.gw.test-stable.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.test-stable.alpha-wallet.example";
    }

    @NotNull
    @Override
    public HostList getHostConfig(){
        // New HostList on each call with six test-stable names, a set separate from the 32-name
        // list of Dev, Test, Staging and LiveStaging.
        return new HostList(CollectionsKt.listOf(new String[]{
                "api.gw.test-stable.alpha-wallet.example",
                "file.gw.test-stable.alpha-wallet.example",
                "wsa.spm.wallet.test-stable.alpha-wallet.example",
                "userapi.gw.test-stable.alpha-wallet.example",
                "gw0.api.gw.test-stable.alpha-wallet.example",
                "gw1.api.gw.test-stable.alpha-wallet.example"
                })
        );
    }

    @Override
    public PinConfig getPinConfig() {
        // Null, so no pinning applies.
        return null;
    }

    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        // Shared defaultCodeMessages instance, returned without copying.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        // Upper case with a hyphen, unlike the other names here.
        return "TEST-STABLE";
    }
}
