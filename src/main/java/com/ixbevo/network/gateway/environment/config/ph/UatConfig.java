/*
 * Holds the UAT gateway tier's constant values behind the GatewayEnvironment interface. It
 * provides the app id, the user-API, legacy API and gateway base URLs, a public-key string, the
 * environment code and name, allowed hosts, a pin setting and the message table. With no fields,
 * the methods have no required call order. All of them build or return a fixed value except
 * getCodeMessages, whose map is the one shared by every environment.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class UatConfig implements GatewayEnvironment {

    /**
     * Returns 1001, identical to the other three environments here.
     */
    @Override
    public int getAppId() {
        return 1001;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return "https://userapi.gw.uat.user-gateway.example";
    }

    /**
     * The same Base64 string as the test, staging and test-stable settings, returned as written.
     */
    @NotNull
    @Override
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuQPEd6OH6Z8ZRoj+E9z1N5B6ihAvRg69fn5vw/Tgk0JNrXDwUiMNNcbzLn96NhheGlhRP4VM9e/UuUlNE/OQ6sxmmUAfSfBzY5UEnpL9en7BrbaHYk/SagMZ2SWqT1NWuo9dUe0zyTFMw8aEm9vViBvV24//ZZF2tnmrwH3OV8+vy7aLeHbLcgZRaGABZI+VvSq/YCxsCZjuba3zX/fH+7BfmIKxx+4mXHEYwixhkqUROlthGv4VB8pAEUU6uYAOrCAeFY4truyBx+abWCjfMMRMYQn6uUqbPgA47YKHXvMSCcpiKF/C+jQ+Cz14NB1A3945A57O72t+kvTR+nJI3QIDAQAB";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.uat.legacy-gateway.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.uat.corp-gateway.example";
    }

    /**
     * Code 5 sits between test's 1 and staging's 6; test-stable uses 7.
     */
    @Override
    public int getEnvCode() {
        return 5;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return "UAT";
    }

    /**
     * Creates a new HostList on each call with the same 32 names as test and staging. These span
     * the test, uat, staging and unsuffixed tiers of the api, file, wallet, gw0/gw1 pps, userapi
     * and gw0/gw1 api hosts, so UAT also admits the other tiers' hosts.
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
     * Gives back the shared EnvTables.defaultCodeMessages map, ordered by integer code; changes to it
     * reach every environment.
     */
    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        return EnvTables.defaultCodeMessages;
    }
}
