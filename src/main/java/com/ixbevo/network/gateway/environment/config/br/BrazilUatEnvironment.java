/*
 * Supplies the Brazil UAT connection settings through the GatewayEnvironment getters: an app id, a
 * key string, an environment code, three base URLs, a host list, a pin configuration, a
 * code-message table and a display name. Every value is a static final constant built once when
 * the class loads. Instances therefore hold no state, and any number of them return the same
 * objects. Each getter only returns its constant, so there is no computation and no call order to
 * respect.
 */
package com.ixbevo.network.gateway.environment.config.br;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

/**
 * Environment configuration for Brazil UAT.
 */
public final class BrazilUatEnvironment implements GatewayEnvironment {

    /**
     * getAppId returns this unchanged; every other class here uses the same 1001 except Indonesia
     * Live, which uses 1000.
     */
    private static final int APP_ID = 1001;

    /**
     * The literal pieces are concatenated into one constant string for getPublicKey, so the split
     * points do not affect the value. An edit must keep the pieces in the same order and add no
     * spaces or breaks.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAs+wLkxPr2kvf6DZRMJ9OUf3HUdax/wyRlTpyguDL9" +
                    "Begc18iG5DrbB+w3qvdoIfTe1w7J95aKy2BxxVMcjjNR9JOIvnuFj3CnILDPOOccJIgFR3" +
                    "ha+TfkIaJDx8Aoa9Tw53Nu50UQQ6dRPp+1hzL8tOiGkzQIlMNOf63t/8hQ2BUCuIzMzeR" +
                    "DnIDniBxlkYWW8wfBq0s7e8S6EZqrBpNC47JZ82nOJcV2KrkmtDqlXeJUxLs03nBe3vZ2" +
                    "XEURgyhCLuIFWEUJXKbc8SIfptLn2hyVlMxeGNqMAMHeSKQj49xnSXVUR7m0SHDAn5HDi" +
                    "d7ly1u7WlMvg9aAmQ5w4klFwIDAQAB";

    /**
     * getEnvCode returns this unchanged, and each of these classes uses a different code: Test 1,
     * Dev 2, Live Staging 3, Live 4, this one 5, Staging 6.
     */
    private static final int ENVIRONMENT_CODE = 5;

    private static final String USER_API_URL = "https://userapi.gw.uat.gateway-br.example";
    /**
     * API_URL and GATEWAY_URL hold the same string, so getApiUrl and getGatewayUrl return equal
     * values; they are separate constants, so changing one leaves the other as it is.
     */
    private static final String API_URL = "https://api.gw.uat.gateway-br.example";
    private static final String GATEWAY_URL = "https://api.gw.uat.gateway-br.example";

    /**
     * Thirty-two host names covering the test, UAT, staging and unsuffixed tiers, not just UAT.
     * Here the tier label comes after "wallet" in the wallet hosts. listOf wraps the array as a
     * list once at class load, and every caller gets this same HostList object.
     */
    private static final HostList HOST_CONFIG = new HostList(
            CollectionsKt.listOf(new String[]{
                    "api.gw.test.gateway-br.example",
                    "file.gw.test.gateway-br.example",
                    "wsa.spm.wallet.test.gateway-br.example",

                    "api.gw.uat.gateway-br.example",
                    "file.gw.uat.gateway-br.example",
                    "wsa.spm.wallet.uat.gateway-br.example",

                    "api.gw.staging.gateway-br.example",
                    "file.gw.staging.gateway-br.example",
                    "wsa.spm.wallet.staging.gateway-br.example",

                    "api.gw.gateway-br.example",
                    "file.gw.gateway-br.example",
                    "wsa.spm.wallet.gateway-br.example",

                    "gw0.wsa.pps.test.gateway-br.example",
                    "gw0.wsa.pps.uat.gateway-br.example",
                    "gw0.wsa.pps.staging.gateway-br.example",
                    "gw0.wsa.pps.gateway-br.example",

                    "gw1.wsa.pps.test.gateway-br.example",
                    "gw1.wsa.pps.uat.gateway-br.example",
                    "gw1.wsa.pps.staging.gateway-br.example",
                    "gw1.wsa.pps.gateway-br.example",

                    "userapi.gw.test.gateway-br.example",
                    "userapi.gw.uat.gateway-br.example",
                    "userapi.gw.staging.gateway-br.example",
                    "userapi.gw.gateway-br.example",

                    "gw0.api.gw.test.gateway-br.example",
                    "gw0.api.gw.uat.gateway-br.example",
                    "gw0.api.gw.staging.gateway-br.example",
                    "gw0.api.gw.gateway-br.example",

                    "gw1.api.gw.test.gateway-br.example",
                    "gw1.api.gw.uat.gateway-br.example",
                    "gw1.api.gw.staging.gateway-br.example",
                    "gw1.api.gw.gateway-br.example"
            })
    );

    private static final PinConfig PIN_CONFIG = null; // No pinning for UAT

    private static final String ENV_NAME = "UAT";

    @Override
    public int getAppId() {
        return APP_ID;
    }

    @NotNull
    @Override
    public String getPublicKey() {
        return PUBLIC_KEY;
    }

    @Override
    public int getEnvCode() {
        return ENVIRONMENT_CODE;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return USER_API_URL;
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return API_URL;
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return GATEWAY_URL;
    }

    @NotNull
    @Override
    public HostList getHostConfig() {
        return HOST_CONFIG;
    }

    @Override
    public PinConfig getPinConfig() {
        return PIN_CONFIG;
    }

    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        // Returns the shared EnvTables.defaultCodeMessages map itself rather than a copy, the same
        // instance the other non-live environments return.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return ENV_NAME;
    }
}
