/*
 * Provides the Indonesia Staging settings through the GatewayEnvironment getters, each returning a
 * constant built once at class load, so instances hold no state and are interchangeable. It shares
 * its key, user API URL, gateway URL and host list with Live Staging. It differs from Live Staging
 * in environment code, API URL and display name. As in the other non-live classes, it returns no
 * pin configuration and the default code-message table.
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
 * Environment configuration for Indonesia Staging.
 */
public final class IndonesiaStagingEnvironment implements GatewayEnvironment {

    /**
     * Same 1001 as Test, Dev, Live Staging and Brazil UAT.
     */
    private static final int APP_ID = 1001;

    /**
     * The pieces join into one constant whose value equals the Dev, Test and Live Staging key.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTVXRmFzEMXqcLp/qDnDLJHCPv2Z2XvX1i" +
                    "kg9KGlnXTvtyARTv4/3mABIMzxAOwn8j6w+3icsW3gmHj53GvUiVudcHhzy4iM2c" +
                    "f1I6YYwJfw49aK07uASGonW65RXXj79bua0eHx9tjcJtWMry4vMILFLPYD3K4cLU2ymXC" +
                    "Dxa2wKmwra1sIgPGRys2gNarhWWBhT9WYjdkLTZqlx1CAmW8ex3mUZjDlb9nRdSmb69fw" +
                    "r10WQ2rr6pN2JWhOXG7VC08wMComXvIhnFskp4D38JcIVsvlvl0exrSz87HQT2uh8T+Eq" +
                    "ecbhp3oYTtBxfaMGygp58hDc8sksFlBKgDV3wIDAQAB";

    /**
     * Code 6 is the highest among these environment classes, and it is the field that separates
     * this class from Live Staging (3).
     */
    private static final int ENVIRONMENT_CODE = 6;

    /**
     * USER_API_URL and GATEWAY_URL point at staging-tier hosts listed in HOST_CONFIG, with the
     * user API on a different domain from the gateway.
     */
    private static final String USER_API_URL = "https://userapi.gw.staging.gateway-id.example";
    /**
     * The API host is on a third domain and differs from the Live Staging API host, which is
     * otherwise the closest sibling.
     */
    private static final String API_URL = "https://apiv2.staging.partner-th.example";
    private static final String GATEWAY_URL = "https://api.gw.staging.partner-id.example";

    /**
     * The group comments inside the array are labels only. HostList receives the same thirty-two
     * strings in the same order as the Dev and Live Staging lists. The wsa.pps group holds four
     * gw0 and four gw1 hosts, one of each per tier.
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

    private static final PinConfig PIN_CONFIG = null; // No pinning for Staging

    private static final String ENV_NAME = "Staging";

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
        // The shared default table, returned as the same object the other non-live classes give
        // out.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return ENV_NAME;
    }
}
