/*
 * Supplies Test values for every GatewayEnvironment getter. The URLs carry the test label, while
 * the id, key, hosts, pinning and messages repeat those of Dev, Staging and LiveStaging, so
 * changing one of those shared values means editing each class.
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
 * This class holds all the config need by SDK for BR Test environment
 */
public final class TestEnvironment implements GatewayEnvironment {
    public TestEnvironment() {}

    @Override
    public int getAppId() {
        // 1001, shared with every environment here except Live.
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
        // Code 1, the lowest among the environments shown.
        return 1;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        // The userapi and api hosts both use the test label, and getGatewayUrl repeats getApiUrl.
        return "https://userapi.gw.test.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.gw.test.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.test.alpha-wallet.example";
    }

    @NotNull
    @Override
    public HostList getHostConfig(){
        // Builds a new HostList on each call from 32 names: eight prefixes, each in test, uat,
        // staging and bare-domain form. It includes the test hosts named by the URLs above.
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
        // Null, so no PinConfig is offered; callers must null-check because the interface does not
        // require a value.
        return null;
    }

    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        // Hands out the shared defaultCodeMessages object rather than a copy, so its contents are
        // common to all non-Live environments.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        // Display name as returned; getEnvCode gives 1 for this same environment.
        return "Test";
    }
}
