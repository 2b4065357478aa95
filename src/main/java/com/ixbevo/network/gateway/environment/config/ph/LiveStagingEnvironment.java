/*
 * Supplies the constant settings of the environment with code 3 and name Live Staging through
 * GatewayEnvironment. It returns the same app id and key text as DevEnvironment and the same
 * 32-name host list. It differs only in code, name and the three base URLs. There are no fields,
 * so calls need no order.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class LiveStagingEnvironment implements GatewayEnvironment {
    @Override
    public final int getAppId() {
        // App id 1001, shared with every environment shown except LiveEnvironment.
        return 1001;
    }

    @Override
    @NotNull
    public final String getPublicKey() {
        // Identical key text to DevEnvironment; rotating it in one class leaves the other on the
        // old text.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuQPEd6OH6Z8ZRoj+E9z1N5B6ihAvRg69fn5vw/Tgk0JNrXDwUiMNNcbzLn96NhheGlhRP4VM9e/UuUlNE/OQ6sxmmUAfSfBzY5UEnpL9en7BrbaHYk/SagMZ2SWqT1NWuo9dUe0zyTFMw8aEm9vViBvV24//ZZF2tnmrwH3OV8+vy7aLeHbLcgZRaGABZI+VvSq/YCxsCZjuba3zX/fH+7BfmIKxx+4mXHEYwixhkqUROlthGv4VB8pAEUU6uYAOrCAeFY4truyBx+abWCjfMMRMYQn6uUqbPgA47YKHXvMSCcpiKF/C+jQ+Cz14NB1A3945A57O72t+kvTR+nJI3QIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 3, distinct from the other codes shown.
        return 3;
    }

    @Override
    @NotNull
    public final String getUserApiUrl() {
        return "https://userapi.gw.staging.wallet-ph.example";
    }

    @Override
    @NotNull
    public final String getApiUrl() {
        // The three base URLs are independent constants; none is derived from another getter as in
        // TestStableEnvironment.
        return "https://api.livestaging.paygate-vn.example";
    }

    @Override
    @NotNull
    public final String getGatewayUrl() {
        return "https://api.gw.staging.paygate-ph.example";
    }

    @Override
    @NotNull
    public final String getEnvName() {
        return "Live Staging";
    }

    @Override
    @NotNull
    public final HostList getHostConfig() {
        // Same 32 names as DevEnvironment, eight each for the test, uat, staging and unlabelled
        // tiers, wrapped in a new HostList per call, so staging hosts share the list with every
        // other tier.
        return new HostList(CollectionsKt.listOf(new String[]{"api.gw.test.paygate-ph.example",
                "file.gw.test.paygate-ph.example", "wsa.spm.test.wallet.paygate-ph.example", "api.gw.uat.paygate-ph.example",
                "file.gw.uat.paygate-ph.example", "wsa.spm.uat.wallet.paygate-ph.example", "api.gw.staging.paygate-ph.example",
                "file.gw.staging.paygate-ph.example", "wsa.spm.staging.wallet.paygate-ph.example", "api.gw.paygate-ph.example",
                "file.gw.paygate-ph.example", "wsa.spm.wallet.paygate-ph.example", "gw0.wsa.pps.test.wallet-ph.example",
                "gw0.wsa.pps.uat.wallet-ph.example", "gw0.wsa.pps.staging.wallet-ph.example", "gw0.wsa.pps.wallet-ph.example",
                "gw1.wsa.pps.test.wallet-ph.example", "gw1.wsa.pps.uat.wallet-ph.example", "gw1.wsa.pps.staging.wallet-ph.example",
                "gw1.wsa.pps.wallet-ph.example", "userapi.gw.test.wallet-ph.example", "userapi.gw.uat.wallet-ph.example",
                "userapi.gw.staging.wallet-ph.example", "userapi.gw.wallet-ph.example", "gw0.api.gw.test.paygate-ph.example",
                "gw0.api.gw.uat.paygate-ph.example", "gw0.api.gw.staging.paygate-ph.example", "gw0.api.gw.paygate-ph.example",
                "gw1.api.gw.test.paygate-ph.example", "gw1.api.gw.uat.paygate-ph.example", "gw1.api.gw.staging.paygate-ph.example",
                "gw1.api.gw.paygate-ph.example"}));
    }

    @Override
    public final PinConfig getPinConfig() {
        // No pin configuration, so callers receive null here, unlike LiveEnvironment.
        return null;
    }

    @Override
    @NotNull
    public final TreeMap<Integer, String> getCodeMessages() {
        // Returns the default table by reference, not the liveCodeMessages table that
        // LiveEnvironment uses.
        return EnvTables.defaultCodeMessages;
    }
}
