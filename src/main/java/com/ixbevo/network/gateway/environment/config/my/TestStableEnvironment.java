/*
 * Supplies the constant settings of the environment with code 7 and name TEST-STABLE through
 * GatewayEnvironment. Its gateway URL is read from getApiUrl rather than kept as its own constant.
 * Its host list holds only test-stable hosts. It keeps no state, so calls need no order.
 */
package com.ixbevo.network.gateway.environment.config.my;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class TestStableEnvironment implements GatewayEnvironment {
    @Override
    public final int getAppId() {
        return 1001;
    }

    @Override
    @NotNull
    public final String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuD6FkfTgYwVQkfkLO0TXl9IsIn0ZZ8w1LrK7k9nYtQ/XggZHignigHwGac6AvPEuUFBFCELNs6ls2eZ98TmP/VPSO8g0d59F5V8cQd3xQFLDR8fjWXX/vN1uObXttaH9rYZde3CPYNa3WdQL0cNX7IxV+6jEpq6htEFmgtfDNv0qefV268eC0+u15AZB2/IwLy44vE7gVswj1dIlZLPTurlrM2+OU8mveZZO4ifzVL9TLdesWqibhoMUv2+H9KQ53UTwvfftXX5nAEByBORcH3HtTqyY8UK6COYIuE0yw16IIKn+Ew7EPXDDXdlpJTrsfRYO2KLkFggF/yUAPpxYPwIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 7, distinct from every other code shown.
        return 7;
    }

    @Override
    @NotNull
    public final String getUserApiUrl() {
        return "https://userapi.gw.test-stable.wallet-my.example";
    }

    @Override
    @NotNull
    public final String getApiUrl() {
        return "https://api.gw.test-stable.paygate-my.example";
    }

    @Override
    @NotNull
    public final String getGatewayUrl() {
        // Delegates to getApiUrl, so both getters return the same URL and editing getApiUrl
        // changes the gateway URL as well.
        return getApiUrl();
    }

    @Override
    @NotNull
    public final String getEnvName() {
        return "TEST-STABLE";
    }

    @Override
    @NotNull
    public final HostList getHostConfig() {
        // A new HostList of six names per call, all carrying the test-stable label; no host of
        // another tier appears here, unlike the 32-name lists of the other non-live environments.
        return new HostList(CollectionsKt.listOf(new String[]{"api.gw.test-stable.paygate-my.example",
                "file.gw.test-stable.paygate-my.example", "wsa.spm.test-stable.wallet.paygate-my.example",
                "userapi.gw.test-stable.wallet-my.example", "gw0.api.gw.test-stable.paygate-my.example",
                "gw1.api.gw.test-stable.paygate-my.example"}));
    }

    @Override
    public final PinConfig getPinConfig() {
        // No pin configuration; callers get null.
        return null;
    }

    @Override
    @NotNull
    public final TreeMap<Integer, String> getCodeMessages() {
        // The shared default table, returned by reference rather than copied.
        return EnvTables.defaultCodeMessages;
    }
}
