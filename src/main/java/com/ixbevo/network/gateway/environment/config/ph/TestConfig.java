/*
 * Describes the test gateway tier as a set of constant values behind the GatewayEnvironment
 * interface. These are the app id, the user-API, legacy API and gateway base URLs, a public-key
 * string, an environment code and name, permitted hosts, a pin setting and the message table.
 * Because nothing is stored, the getters can be called in any order. getCodeMessages alone hands
 * back an object shared with the other environments; every other getter returns a constant or a
 * new object.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TestConfig implements GatewayEnvironment {

    /**
     * Returns 1001, the same app id as in the staging, UAT and test-stable settings.
     */
    @Override
    public int getAppId() {
        return 1001;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return "https://userapi.gw.test.user-gateway.example";
    }

    /**
     * This is the same Base64 string as in the staging, UAT and test-stable settings; it is
     * returned without any processing.
     */
    @NotNull
    @Override
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuQPEd6OH6Z8ZRoj+E9z1N5B6ihAvRg69fn5vw/Tgk0JNrXDwUiMNNcbzLn96NhheGlhRP4VM9e/UuUlNE/OQ6sxmmUAfSfBzY5UEnpL9en7BrbaHYk/SagMZ2SWqT1NWuo9dUe0zyTFMw8aEm9vViBvV24//ZZF2tnmrwH3OV8+vy7aLeHbLcgZRaGABZI+VvSq/YCxsCZjuba3zX/fH+7BfmIKxx+4mXHEYwixhkqUROlthGv4VB8pAEUU6uYAOrCAeFY4truyBx+abWCjfMMRMYQn6uUqbPgA47YKHXvMSCcpiKF/C+jQ+Cz14NB1A3945A57O72t+kvTR+nJI3QIDAQAB";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        // The legacy API host sits outside the corp and user domains and is not among the names in
        // getHostConfig.
        return "https://api.test.legacy-gateway.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.test.corp-gateway.example";
    }

    /**
     * Test returns code 1, against 5 for UAT, 6 for staging and 7 for test-stable.
     */
    @Override
    public int getEnvCode() {
        return 1;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return "Test";
    }

    /**
     * Builds a fresh 32-entry HostList per call, identical to the staging and UAT lists. It covers
     * the test, uat, staging and unsuffixed variants of the api, file, wallet, pps, userapi and
     * gw0/gw1 api hosts. As a result, hosts of other tiers are accepted here as well as the test
     * ones.
     */
    @NotNull
    @Override
    public HostList getHostConfig() {
        return new HostList(CollectionsKt.listOf(new String[]{
                "api.gw.test.corp-gateway.example",
                "file.gw.test.corp-gateway.example",
                "wsa.spm.test.wallet.corp-gateway.example",
                "api.gw.uat.corp-gateway.example",
                "file.gw.uat.corp-gateway.example",
                "wsa.spm.uat.wallet.corp-gateway.example",
                "api.gw.staging.corp-gateway.example",
                "file.gw.staging.corp-gateway.example",
                "wsa.spm.staging.wallet.corp-gateway.example",
                "api.gw.corp-gateway.example",
                "file.gw.corp-gateway.example",
                "wsa.spm.wallet.corp-gateway.example",
                "gw0.wsa.pps.test.user-gateway.example",
                "gw0.wsa.pps.uat.user-gateway.example",
                "gw0.wsa.pps.staging.user-gateway.example",
                "gw0.wsa.pps.user-gateway.example",
                "gw1.wsa.pps.test.user-gateway.example",
                "gw1.wsa.pps.uat.user-gateway.example",
                "gw1.wsa.pps.staging.user-gateway.example",
                "gw1.wsa.pps.user-gateway.example",
                "userapi.gw.test.user-gateway.example",
                "userapi.gw.uat.user-gateway.example",
                "userapi.gw.staging.user-gateway.example",
                "userapi.gw.user-gateway.example",
                "gw0.api.gw.test.corp-gateway.example",
                "gw0.api.gw.uat.corp-gateway.example",
                "gw0.api.gw.staging.corp-gateway.example",
                "gw0.api.gw.corp-gateway.example",
                "gw1.api.gw.test.corp-gateway.example",
                "gw1.api.gw.uat.corp-gateway.example",
                "gw1.api.gw.staging.corp-gateway.example",
                "gw1.api.gw.corp-gateway.example"
        }));
    }

    @Override
    public PinConfig getPinConfig() {
        return null;
    }

    /**
     * Hands out the single EnvTables.defaultCodeMessages map, sorted by integer code; mutating it affects
     * all environments.
     */
    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        return EnvTables.defaultCodeMessages;
    }
}
