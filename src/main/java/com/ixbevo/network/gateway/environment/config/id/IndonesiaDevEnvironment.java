/*
 * Holds the Indonesia Dev settings that a GatewayEnvironment consumer reads through its getters,
 * each returning a static final constant built when the class loads. The user API and gateway URLs
 * use test-tier hosts that also appear in the host list, and the API URL sits on a third domain.
 * No pin configuration is returned, and the default code-message table is shared with the other
 * non-live classes, so instances carry no state of their own.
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
 * Environment configuration for Indonesia Dev.
 */
public final class IndonesiaDevEnvironment implements GatewayEnvironment {

    /**
     * Same app id as the other non-live classes; only Indonesia Live differs.
     */
    private static final int APP_ID = 1001;

    /**
     * Joined into one constant whose value equals the key in the Test, Staging and Live Staging
     * classes, even though Test splits the literal at a different point. Changing it here alone
     * makes Dev diverge from them.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTVXRmFzEMXqcLp/qDnDLJHCPv2Z2XvX1i" +
                    "kg9KGlnXTvtyARTv4/3mABIMzxAOwn8j6w+3icsW3gmHj53GvUiVudcHhzy4iM2c" +
                    "f1I6YYwJfw49aK07uASGonW65RXXj79bua0eHx9tjcJtWMry4vMILFLPYD3K4cLU2ymXC" +
                    "Dxa2wKmwra1sIgPGRys2gNarhWWBhT9WYjdkLTZqlx1CAmW8ex3mUZjDlb9nRdSmb69fw" +
                    "r10WQ2rr6pN2JWhOXG7VC08wMComXvIhnFskp4D38JcIVsvlvl0exrSz87HQT2uh8T+Eq" +
                    "ecbhp3oYTtBxfaMGygp58hDc8sksFlBKgDV3wIDAQAB";

    /**
     * Code 2, distinct from every other environment class here; getEnvCode returns it unchanged.
     */
    private static final int ENVIRONMENT_CODE = 2;

    /**
     * The three URLs name three different hosts. USER_API_URL and GATEWAY_URL are the same as in
     * the Test class, and both have matching entries in HOST_CONFIG.
     */
    private static final String USER_API_URL = "https://userapi.gw.test.gateway-id.example";
    private static final String API_URL = "https://api-dev.test.partner-th.example";
    private static final String GATEWAY_URL = "https://api.gw.test.partner-id.example";

    /**
     * The list spans all four tiers, not just Dev, and matches the Test, Staging and Live Staging
     * lists entry for entry and in order. For non-production wallet hosts the tier label sits
     * before "wallet", while the production entry has no label.
     */
    private static final HostList HOST_CONFIG = new HostList(
            CollectionsKt.listOf(new String[]{
                    "api.gw.test.partner-id.example",
                    "file.gw.test.partner-id.example",
                    "wsa.spm.test.wallet.partner-id.example",
                    "api.gw.uat.partner-id.example",
                    "file.gw.uat.partner-id.example",
                    "wsa.spm.uat.wallet.partner-id.example",
                    "api.gw.staging.partner-id.example",
                    "file.gw.staging.partner-id.example",
                    "wsa.spm.staging.wallet.partner-id.example",
                    "api.gw.partner-id.example",
                    "file.gw.partner-id.example",
                    "wsa.spm.wallet.partner-id.example",
                    "gw0.wsa.pps.test.gateway-id.example",
                    "gw0.wsa.pps.uat.gateway-id.example",
                    "gw0.wsa.pps.staging.gateway-id.example",
                    "gw0.wsa.pps.gateway-id.example",
                    "gw1.wsa.pps.test.gateway-id.example",
                    "gw1.wsa.pps.uat.gateway-id.example",
                    "gw1.wsa.pps.staging.gateway-id.example",
                    "gw1.wsa.pps.gateway-id.example",
                    "userapi.gw.test.gateway-id.example",
                    "userapi.gw.uat.gateway-id.example",
                    "userapi.gw.staging.gateway-id.example",
                    "userapi.gw.gateway-id.example",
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

    private static final PinConfig PIN_CONFIG = null; // No pinning for Dev

    private static final String ENV_NAME = "Dev";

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
        // Hands back the shared default table object directly, the same instance the other
        // non-live environments return.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return ENV_NAME;
    }
}
