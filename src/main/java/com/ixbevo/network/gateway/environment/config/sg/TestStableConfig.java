/*
 * Supplies the Test-Stable environment's settings through the GatewayEnvironment getters, each a
 * constant or a newly built object. It keeps the non-live app id, public key, null pin
 * configuration and defaultCodeMessages. Unlike the other non-live configs, it confines its host
 * list to its own test-stable names.
 */
package com.ixbevo.network.gateway.environment.config.sg;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class TestStableConfig implements GatewayEnvironment {
    @Override
    public int getAppId() {
        return 1001;
    }

    @Override
    @NotNull
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA51cCKfGOZfOYSSSBZIr7KD7RLImA/EJPDiSxqdiChUHe80ceGtNDV18fAaElV6sQf/SzgDW9OLr6MYzy2OdS8nTOvvwRmNMZAT3Mhve7VRV+zeJJjbeprsuswJ2Iko9YDeVSDB1Jot/HIJyMRxBN9VZU1C0tq05v8iD5wBvJdk5jJKIuoENTMD0SN1RfNd8SCqYzsgYOk/N37Eu+OSQj5zmgXN3q7Pqo0+v4avz383elFvvHUPvvzEMgxOcl+/hh2R5LSfYBoCaQet36QwbYU7CsDho9uwKwZgPwOe/WiRaQ1cF3lRrC0GXuE27Dnoib8vyocfh5LPjRPeOZqBJGewIDAQAB";
    }

    @Override
    public int getEnvCode() {
        return 7;
    }

    @Override
    @NotNull
    public String getUserApiUrl() {
        return "https://userapi.gw.test-stable.paygate-sg.example";
    }

    /**
     * The API base URL and the gateway URL are the same string here, while every other config in
     * this package gives them different values.
     */
    @Override
    @NotNull
    public String getApiUrl() {
        return "https://api.gw.test-stable.ewallet-sg.example";
    }

    @Override
    @NotNull
    public String getGatewayUrl() {
        return "https://api.gw.test-stable.ewallet-sg.example";
    }

    /**
     * Six names, all in the test-stable tier: the api, file and wallet hosts, the user API host,
     * and the gw0 and gw1 api variants. It has no wsa gateway variants and no names from other
     * tiers.
     */
    @Override
    @NotNull
    public HostList getHostConfig() {
        return new HostList(CollectionsKt.listOf("api.gw.test-stable.ewallet-sg.example", "file.gw.test-stable.ewallet-sg.example", "wsa.spm.test-stable.wallet.ewallet-sg.example", "userapi.gw.test-stable.paygate-sg.example", "gw0.api.gw.test-stable.ewallet-sg.example", "gw1.api.gw.test-stable.ewallet-sg.example"));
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

    /**
     * This display name is upper case with a hyphen, unlike the mixed-case names of the other
     * configs.
     */
    @Override
    @NotNull
    public String getEnvName() {
        return "TEST-STABLE";
    }
}
