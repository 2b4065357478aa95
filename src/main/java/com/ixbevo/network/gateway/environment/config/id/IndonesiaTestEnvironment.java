/*
 * Supplies the Indonesia Test settings through the GatewayEnvironment getters. Each getter returns
 * a static final constant fixed at class load, so there is no state and no call order involved.
 * Its URLs use test-tier hosts, and it shares its key and host list with Dev, Staging and Live
 * Staging while having the lowest environment code here. It returns no pin configuration, and its
 * code-message table is the shared default.
 */
package com.ixbevo.network.gateway.environment.config.id;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

/**
 * Environment configuration for Indonesia Test.
 */
public final class IndonesiaTestEnvironment implements GatewayEnvironment {

    /**
     * 1001, shared with every environment class here except Indonesia Live.
     */
    private static final int APP_ID = 1001;

    /**
     * The literal is split at a different point from the sibling classes, yet the joined string is
     * identical to theirs. Compare joined values rather than lines when checking for a difference.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTVXRmFzEMXqcLp/qDnDLJHCPv2Z2" +
                    "XvX1ikg9KGlnXTvtyARTv4/3mABIMzxAOwn8j6w+3icsW3gmHj53GvUiVudcHhzy4iM2c" +
                    "f1I6YYwJfw49aK07uASGonW65RXXj79bua0eHx9tjcJtWMry4vMILFLPYD3K4cLU2ymXC" +
                    "Dxa2wKmwra1sIgPGRys2gNarhWWBhT9WYjdkLTZqlx1CAmW8ex3mUZjDlb9nRdSmb69fw" +
                    "r10WQ2rr6pN2JWhOXG7VC08wMComXvIhnFskp4D38JcIVsvlvl0exrSz87HQT2uh8T+Eq" +
                    "ecbhp3oYTtBxfaMGygp58hDc8sksFlBKgDV3wIDAQAB";

    /**
     * Code 1. Dev (2) uses the same user API and gateway URLs, so this code, API_URL and the name
     * are what distinguish Test from Dev.
     */
    private static final int ENVIRONMENT_CODE = 1;

    private static final String USER_API_URL = "https://userapi.gw.test.gateway-id.example";
    /**
     * Differs from the Dev API URL, while the user API and gateway URLs match the Dev values.
     */
    private static final String API_URL = "https://apiv2.test.partner-th.example";
    private static final String GATEWAY_URL = "https://api.gw.test.partner-id.example";

    /**
     * Thirty-two entries across all four tiers, built into a list once at class load. To keep this
     * list identical to the Dev, Staging and Live Staging lists, add a host to all four.
     */
    private static final HostList HOST_CONFIG = new HostList(
            CollectionsKt.listOf(new String[]{
                    // TEST
                    "api.gw.test.partner-id.example",
                    "file.gw.test.partner-id.example",
                    "wsa.spm.test.wallet.partner-id.example",

                    // UAT
                    "api.gw.uat.partner-id.example",
                    "file.gw.uat.partner-id.example",
                    "wsa.spm.uat.wallet.partner-id.example",

                    // STAGING
                    "api.gw.staging.partner-id.example",
                    "file.gw.staging.partner-id.example",
                    "wsa.spm.staging.wallet.partner-id.example",

                    // PRODUCTION
                    "api.gw.partner-id.example",
                    "file.gw.partner-id.example",
                    "wsa.spm.wallet.partner-id.example",

                    // GW
                    "gw0.wsa.pps.test.gateway-id.example",
                    "gw0.wsa.pps.uat.gateway-id.example",
                    "gw0.wsa.pps.staging.gateway-id.example",
                    "gw0.wsa.pps.gateway-id.example",
                    "gw1.wsa.pps.test.gateway-id.example",
                    "gw1.wsa.pps.uat.gateway-id.example",
                    "gw1.wsa.pps.staging.gateway-id.example",
                    "gw1.wsa.pps.gateway-id.example",

                    // USER API
                    "userapi.gw.test.gateway-id.example",
                    "userapi.gw.uat.gateway-id.example",
                    "userapi.gw.staging.gateway-id.example",
                    "userapi.gw.gateway-id.example",

                    // API GW
                    // GW
                    "gw0.api.gw.test.partner-id.example",
                    "gw0.api.gw.uat.partner-id.example",
                    "gw0.api.gw.staging.partner-id.example",
                    "gw0.api.gw.partner-id.example",
                    "gw1.api.gw.test.partner-id.example",
                    "gw1.api.gw.uat.partner-id.example",
                    "gw1.api.gw.staging.partner-id.example",
                    "gw1.api.gw.partner-id.example"
            })
    );

    private static final PinConfig PIN_CONFIG = null; // No pinning for Test

    private static final String ENV_NAME = "Test";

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
        // Returns the shared default table by reference, the same instance the other non-live
        // environments return.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return ENV_NAME;
    }
}
