/*
 * Supplies constant settings for the staging gateway tier through the GatewayEnvironment
 * interface. It returns an app id, three base URLs, a public-key string, an environment code and
 * name, a list of allowed hosts, a pin setting and a code-to-message table. No method keeps state,
 * so they can be called in any order. Every call except getCodeMessages returns a literal or a
 * freshly built object; getCodeMessages returns one map that the other environments share.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class StagingConfig implements GatewayEnvironment {

    /**
     * App id 1001 is the same in the test, UAT and test-stable settings, so only the URLs, codes,
     * names and hosts tell staging apart.
     */
    @Override
    public int getAppId() {
        return 1001;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return "https://userapi.gw.staging.user-gateway.example";
    }

    /**
     * The Base64 text is returned exactly as written and is identical in all four environments
     * here, so changing it in one file makes that tier differ from the rest.
     */
    @NotNull
    @Override
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuQPEd6OH6Z8ZRoj+E9z1N5B6ihAvRg69fn5vw/Tgk0JNrXDwUiMNNcbzLn96NhheGlhRP4VM9e/UuUlNE/OQ6sxmmUAfSfBzY5UEnpL9en7BrbaHYk/SagMZ2SWqT1NWuo9dUe0zyTFMw8aEm9vViBvV24//ZZF2tnmrwH3OV8+vy7aLeHbLcgZRaGABZI+VvSq/YCxsCZjuba3zX/fH+7BfmIKxx+4mXHEYwixhkqUROlthGv4VB8pAEUU6uYAOrCAeFY4truyBx+abWCjfMMRMYQn6uUqbPgA47YKHXvMSCcpiKF/C+jQ+Cz14NB1A3945A57O72t+kvTR+nJI3QIDAQAB";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.v2.staging.legacy-gateway.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.staging.corp-gateway.example";
    }

    /**
     * Staging's code is 6; test returns 1, UAT 5 and test-stable 7, so each of the four has a
     * distinct code.
     */
    @Override
    public int getEnvCode() {
        return 6;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return "Staging";
    }

    /**
     * Builds a new HostList on every call from 32 names. These are the api, file and wallet hosts,
     * the gw0/gw1 pps hosts, the userapi hosts and the gw0/gw1 api hosts, each for the test, uat,
     * staging and unsuffixed tiers. The list therefore also admits other tiers' hosts, and it
     * includes the gateway and user-API hosts returned above.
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
     * Returns the shared EnvTables.defaultCodeMessages map itself, ordered by integer code; any change to
     * it is seen by every environment.
     */
    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        return EnvTables.defaultCodeMessages;
    }
}
