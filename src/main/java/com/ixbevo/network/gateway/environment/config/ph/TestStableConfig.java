/*
 * Gives the test-stable tier's constant settings through GatewayEnvironment. Unlike the test, UAT
 * and staging settings, its host list names only test-stable hosts. The code-message map is shared
 * with the other environments.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class TestStableConfig implements GatewayEnvironment {

    @Override
    public int getAppId() {
        return 1001;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return "https://userapi.gw.test-stable.user-gateway.example";
    }

    @NotNull
    @Override
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuQPEd6OH6Z8ZRoj+E9z1N5B6ihAvRg69fn5vw/Tgk0JNrXDwUiMNNcbzLn96NhheGlhRP4VM9e/UuUlNE/OQ6sxmmUAfSfBzY5UEnpL9en7BrbaHYk/SagMZ2SWqT1NWuo9dUe0zyTFMw8aEm9vViBvV24//ZZF2tnmrwH3OV8+vy7aLeHbLcgZRaGABZI+VvSq/YCxsCZjuba3zX/fH+7BfmIKxx+4mXHEYwixhkqUROlthGv4VB8pAEUU6uYAOrCAeFY4truyBx+abWCjfMMRMYQn6uUqbPgA47YKHXvMSCcpiKF/C+jQ+Cz14NB1A3945A57O72t+kvTR+nJI3QIDAQAB";
    }

    /**
     * Returns the same address as getGatewayUrl, so the legacy and gateway calls reach one host.
     */
    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.gw.test-stable.corp-gateway.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return "https://api.gw.test-stable.corp-gateway.example";
    }

    @Override
    public int getEnvCode() {
        return 7;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return "TEST-STABLE";
    }

    /**
     * Builds a new six-name HostList per call, limited to the test-stable api, file, wallet,
     * userapi and gw0/gw1 api hosts.
     */
    @NotNull
    @Override
    public HostList getHostConfig() {
        return new HostList(CollectionsKt.listOf(new String[]{
                "api.gw.test-stable.corp-gateway.example",
                "file.gw.test-stable.corp-gateway.example",
                "wsa.spm.test-stable.wallet.corp-gateway.example",
                "userapi.gw.test-stable.user-gateway.example",
                "gw0.api.gw.test-stable.corp-gateway.example",
                "gw1.api.gw.test-stable.corp-gateway.example"
        }));
    }

    @Override
    public PinConfig getPinConfig() {
        return null;
    }

    /**
     * Returns the single shared EnvTables.defaultCodeMessages TreeMap, sorted by integer code;
     * editing it changes the messages for every environment.
     */
    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        return EnvTables.defaultCodeMessages;
    }
}
