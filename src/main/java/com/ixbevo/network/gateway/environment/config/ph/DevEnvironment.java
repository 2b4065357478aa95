/*
 * Supplies the constant settings of the environment with code 2 and name Dev through
 * GatewayEnvironment. The values are returned as constants or built afresh on each call, with no
 * fields and no required call order. Its key text differs from the environments in the other
 * package but matches LiveStagingEnvironment's.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class DevEnvironment implements GatewayEnvironment {
    @Override
    public final int getAppId() {
        return 1001;
    }

    @Override
    @NotNull
    public final String getPublicKey() {
        // Same key text as LiveStagingEnvironment, and different from the one used by the
        // environments of the other package.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuQPEd6OH6Z8ZRoj+E9z1N5B6ihAvRg69fn5vw/Tgk0JNrXDwUiMNNcbzLn96NhheGlhRP4VM9e/UuUlNE/OQ6sxmmUAfSfBzY5UEnpL9en7BrbaHYk/SagMZ2SWqT1NWuo9dUe0zyTFMw8aEm9vViBvV24//ZZF2tnmrwH3OV8+vy7aLeHbLcgZRaGABZI+VvSq/YCxsCZjuba3zX/fH+7BfmIKxx+4mXHEYwixhkqUROlthGv4VB8pAEUU6uYAOrCAeFY4truyBx+abWCjfMMRMYQn6uUqbPgA47YKHXvMSCcpiKF/C+jQ+Cz14NB1A3945A57O72t+kvTR+nJI3QIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 2, distinct from the other codes shown.
        return 2;
    }

    @Override
    @NotNull
    public final String getUserApiUrl() {
        return "https://userapi.gw.test.wallet-ph.example";
    }

    @Override
    @NotNull
    public final String getApiUrl() {
        // The API, user API and gateway URLs are independent constants, so changing one leaves the
        // others as they are.
        return "https://api-dev.test.paygate-vn.example";
    }

    @Override
    @NotNull
    public final String getGatewayUrl() {
        return "https://api.gw.test.paygate-ph.example";
    }

    @Override
    @NotNull
    public final String getEnvName() {
        return "Dev";
    }

    @Override
    @NotNull
    public final HostList getHostConfig() {
        // A new HostList per call of 32 names, eight for each of the test, uat, staging and
        // unlabelled tiers; LiveStagingEnvironment returns the identical list, so edits here
        // should be matched there.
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
        // Returns null; only LiveEnvironment among the classes shown supplies a PinConfig.
        return null;
    }

    @Override
    @NotNull
    public final TreeMap<Integer, String> getCodeMessages() {
        // The shared default table, returned by reference.
        return EnvTables.defaultCodeMessages;
    }
}
