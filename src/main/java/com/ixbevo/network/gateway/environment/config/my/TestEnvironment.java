/*
 * Supplies the fixed settings of the environment with code 1 and name Test through the
 * GatewayEnvironment interface: an app id, a Base64 public key text, three base URLs, a host list,
 * a pin setting and a code-to-message table. Each getter returns a constant, a shared table or an
 * object built on that call. The class keeps no fields, so its methods may be called in any order
 * and as often as needed.
 */
package com.ixbevo.network.gateway.environment.config.my;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class TestEnvironment implements GatewayEnvironment {
    @Override
    public final int getAppId() {
        return 1001;
    }

    @Override
    @NotNull
    public final String getPublicKey() {
        // The same key text is returned by TestStableEnvironment and UatEnvironment, so changing
        // it here alone makes these three environments disagree.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuD6FkfTgYwVQkfkLO0TXl9IsIn0ZZ8w1LrK7k9nYtQ/XggZHignigHwGac6AvPEuUFBFCELNs6ls2eZ98TmP/VPSO8g0d59F5V8cQd3xQFLDR8fjWXX/vN1uObXttaH9rYZde3CPYNa3WdQL0cNX7IxV+6jEpq6htEFmgtfDNv0qefV268eC0+u15AZB2/IwLy44vE7gVswj1dIlZLPTurlrM2+OU8mveZZO4ifzVL9TLdesWqibhoMUv2+H9KQ53UTwvfftXX5nAEByBORcH3HtTqyY8UK6COYIuE0yw16IIKn+Ew7EPXDDXdlpJTrsfRYO2KLkFggF/yUAPpxYPwIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 1; the codes returned across the environments shown (1, 7, 5, 2, 4, 3) are all
        // distinct, so the code tells them apart.
        return 1;
    }

    @Override
    @NotNull
    public final String getUserApiUrl() {
        return "https://userapi.gw.test.wallet-my.example";
    }

    @Override
    @NotNull
    public final String getApiUrl() {
        // The user API, API and gateway URLs are three independent constants here; unlike
        // TestStableEnvironment, none is derived from another getter.
        return "https://apiv2.test.paygate-th.example";
    }

    @Override
    @NotNull
    public final String getGatewayUrl() {
        return "https://api.gw.test.paygate-my.example";
    }

    @Override
    @NotNull
    public final String getEnvName() {
        return "Test";
    }

    @Override
    @NotNull
    public final HostList getHostConfig() {
        // Builds a new HostList on every call from 32 names, eight for each of the test, uat,
        // staging and unlabelled tiers, so this list also admits hosts outside the test tier;
        // UatEnvironment returns the same 32 names.
        return new HostList(CollectionsKt.listOf(new String[]{"api.gw.test.paygate-my.example",
                "file.gw.test.paygate-my.example", "wsa.spm.test.wallet.paygate-my.example", "api.gw.uat.paygate-my.example",
                "file.gw.uat.paygate-my.example", "wsa.spm.uat.wallet.paygate-my.example", "api.gw.staging.paygate-my.example",
                "file.gw.staging.paygate-my.example", "wsa.spm.staging.wallet.paygate-my.example", "api.gw.paygate-my.example",
                "file.gw.paygate-my.example", "wsa.spm.wallet.paygate-my.example", "gw0.wsa.pps.test.wallet-my.example",
                "gw0.wsa.pps.uat.wallet-my.example", "gw0.wsa.pps.staging.wallet-my.example",
                "gw0.wsa.pps.wallet-my.example", "gw1.wsa.pps.test.wallet-my.example", "gw1.wsa.pps.uat.wallet-my.example",
                "gw1.wsa.pps.staging.wallet-my.example", "gw1.wsa.pps.wallet-my.example",
                "userapi.gw.test.wallet-my.example", "userapi.gw.uat.wallet-my.example",
                "userapi.gw.staging.wallet-my.example", "userapi.gw.wallet-my.example", "gw0.api.gw.test.paygate-my.example",
                "gw0.api.gw.uat.paygate-my.example", "gw0.api.gw.staging.paygate-my.example", "gw0.api.gw.paygate-my.example",
                "gw1.api.gw.test.paygate-my.example", "gw1.api.gw.uat.paygate-my.example", "gw1.api.gw.staging.paygate-my.example",
                "gw1.api.gw.paygate-my.example"}));
    }

    @Override
    public final PinConfig getPinConfig() {
        // Returns null, so callers get no pin data for this environment; among the classes shown
        // only LiveEnvironment returns a PinConfig.
        return null;
    }

    @Override
    @NotNull
    public final TreeMap<Integer, String> getCodeMessages() {
        // Returns the shared EnvTables.defaultCodeMessages reference itself, so a change a caller
        // makes to this map is seen by every environment that returns it.
        return EnvTables.defaultCodeMessages;
    }
}
