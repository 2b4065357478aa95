/*
 * Supplies fixed connection settings for the Dev environment through the GatewayEnvironment
 * getters. Each getter returns a constant or builds its value fresh, so the class keeps no state
 * and the calls can come in any order or repeat. Dev returns the same values as TestConfig except
 * for its env code, API base URL and name.
 */
package com.ixbevo.network.gateway.environment.config.sg;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

/**
 * Settings for the "Dev" environment. It shares app id 1001, the public key, the 32-host list and
 * defaultCodeMessages with the other non-live configs in this package.
 */
public final class DevConfig implements GatewayEnvironment {
    @Override
    public int getAppId() {
        return 1001;
    }

    @Override
    @NotNull
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA51cCKfGOZfOYSSSBZIr7KD7RLImA/EJPDiSxqdiChUHe80ceGtNDV18fAaElV6sQf/SzgDW9OLr6MYzy2OdS8nTOvvwRmNMZAT3Mhve7VRV+zeJJjbeprsuswJ2Iko9YDeVSDB1Jot/HIJyMRxBN9VZU1C0tq05v8iD5wBvJdk5jJKIuoENTMD0SN1RfNd8SCqYzsgYOk/N37Eu+OSQj5zmgXN3q7Pqo0+v4avz383elFvvHUPvvzEMgxOcl+/hh2R5LSfYBoCaQet36QwbYU7CsDho9uwKwZgPwOe/WiRaQ1cF3lRrC0GXuE27Dnoib8vyocfh5LPjRPeOZqBJGewIDAQAB";
    }

    /**
     * Env code 2. The six configs here use the distinct codes 1, 2, 3, 4, 6 and 7, so this value
     * alone separates Dev from TestConfig, which has the same app id, key and gateway URLs.
     */
    @Override
    public int getEnvCode() {
        return 2;
    }

    @Override
    @NotNull
    public String getUserApiUrl() {
        return "https://userapi.gw.test.paygate-sg.example";
    }

    /**
     * Unlike the user API and gateway URLs, which sit under the test hosts, this API base URL is
     * on a separate domain.
     */
    @Override
    @NotNull
    public String getApiUrl() {
        return "https://api-dev.test.ewallet-vn.example";
    }

    @Override
    @NotNull
    public String getGatewayUrl() {
        return "https://api.gw.test.ewallet-sg.example";
    }

    /**
     * Builds a new HostList on every call from the same 32 names. They cover four tiers (test,
     * uat, staging and the unqualified names), so the list is not limited to Dev's own URLs. Each
     * tier has 3 api, file and wallet hosts, 2 wsa gateway hosts, 1 user API host and 2 api
     * gateway hosts: 4 × 8 = 32.
     */
    @Override
    @NotNull
    public HostList getHostConfig() {
        return new HostList(CollectionsKt.listOf("api.gw.test.ewallet-sg.example", "file.gw.test.ewallet-sg.example",
                "wsa.spm.test.wallet.ewallet-sg.example", "api.gw.uat.ewallet-sg.example", "file.gw.uat.ewallet-sg.example",
                "wsa.spm.uat.wallet.ewallet-sg.example", "api.gw.staging.ewallet-sg.example", "file.gw.staging.ewallet-sg.example",
                "wsa.spm.staging.wallet.ewallet-sg.example", "api.gw.ewallet-sg.example", "file.gw.ewallet-sg.example", "wsa.spm.wallet.ewallet-sg.example",
                "gw0.wsa.pps.test.paygate-sg.example", "gw0.wsa.pps.uat.paygate-sg.example", "gw0.wsa.pps.staging.paygate-sg.example",
                "gw0.wsa.pps.paygate-sg.example", "gw1.wsa.pps.test.paygate-sg.example", "gw1.wsa.pps.uat.paygate-sg.example",
                "gw1.wsa.pps.staging.paygate-sg.example", "gw1.wsa.pps.paygate-sg.example", "userapi.gw.test.paygate-sg.example",
                "userapi.gw.uat.paygate-sg.example", "userapi.gw.staging.paygate-sg.example", "userapi.gw.paygate-sg.example",
                "gw0.api.gw.test.ewallet-sg.example", "gw0.api.gw.uat.ewallet-sg.example", "gw0.api.gw.staging.ewallet-sg.example",
                "gw0.api.gw.ewallet-sg.example", "gw1.api.gw.test.ewallet-sg.example", "gw1.api.gw.uat.ewallet-sg.example",
                "gw1.api.gw.staging.ewallet-sg.example", "gw1.api.gw.ewallet-sg.example"));
    }

    @Override
    public PinConfig getPinConfig() {
        return null;
    }

    @Override
    @NotNull
    public TreeMap<Integer, String> getCodeMessages() {
        return EnvTables.defaultCodeMessages;
    }

    @Override
    @NotNull
    public String getEnvName() {
        return "Dev";
    }
}
