/*
 * Describes one backend environment purely through getters: ids, key text, base URLs, allowed
 * hosts, optional pinning, a display name and a code-to-message table.
 */
package com.ixbevo.network.gateway.environment.config;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public interface GatewayEnvironment {
    int getAppId();
    @NotNull
    String getPublicKey();
    int getEnvCode();
    @NotNull
    String getUserApiUrl();
    @NotNull
    String getApiUrl();
    @NotNull
    String getGatewayUrl();
    @NotNull
    HostList getHostConfig();
    @NotNull
    String getEnvName();
    PinConfig getPinConfig();
    @NotNull
    TreeMap<Integer, String> getCodeMessages();
}
