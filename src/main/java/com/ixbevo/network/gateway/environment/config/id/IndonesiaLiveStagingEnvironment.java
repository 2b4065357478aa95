/*
 * Supplies the Indonesia Live Staging settings through the GatewayEnvironment getters, each
 * returning a static final constant fixed at class load. Its key, user API URL, gateway URL and
 * host list match the Staging class exactly. The two differ only in environment code, API URL and
 * name, so an edit to a shared value usually needs repeating there. It returns no pin
 * configuration and the shared default code-message table.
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
 * Environment configuration for Indonesia Live Staging.
 */
public final class IndonesiaLiveStagingEnvironment implements GatewayEnvironment {

    /**
     * Same 1001 app id as the other non-live classes.
     */
    private static final int APP_ID = 1001;

    /**
     * Concatenated into one constant whose value is the same key string used by the Dev, Staging
     * and Test classes.
     */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTVXRmFzEMXqcLp/qDnDLJHCPv2Z2XvX1i" +
                    "kg9KGlnXTvtyARTv4/3mABIMzxAOwn8j6w+3icsW3gmHj53GvUiVudcHhzy4iM2c" +
                    "f1I6YYwJfw49aK07uASGonW65RXXj79bua0eHx9tjcJtWMry4vMILFLPYD3K4cLU2ymXC" +
                    "Dxa2wKmwra1sIgPGRys2gNarhWWBhT9WYjdkLTZqlx1CAmW8ex3mUZjDlb9nRdSmb69fw" +
                    "r10WQ2rr6pN2JWhOXG7VC08wMComXvIhnFskp4D38JcIVsvlvl0exrSz87HQT2uh8T+Eq" +
                    "ecbhp3oYTtBxfaMGygp58hDc8sksFlBKgDV3wIDAQAB";

    /**
     * Code 3, where Staging uses 6. Apart from the API URL and name, this code is what tells the
     * two classes apart, since they point at the same user API and gateway hosts.
     */
    private static final int ENVIRONMENT_CODE = 3;

    private static final String USER_API_URL = "https://userapi.gw.staging.gateway-id.example";
    /**
     * The one URL this class does not share with Staging, which uses a different host on the same
     * domain.
     */
    private static final String API_URL = "https://api.livestaging.partner-th.example";
    private static final String GATEWAY_URL = "https://api.gw.staging.partner-id.example";

    /**
     * Thirty-two entries spanning test, UAT, staging and production hosts, identical in content
     * and order to the Dev, Staging and Test lists. listOf wraps them once at class load.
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

    private static final PinConfig PIN_CONFIG = null; // No pinning for Live Staging

    private static final String ENV_NAME = "Live Staging";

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
        // Returns the shared default table by reference, the same object the other non-live
        // environments hand out.
        return EnvTables.defaultCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return ENV_NAME;
    }
}
