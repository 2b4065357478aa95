/*
 * Provides the Indonesia production settings behind the GatewayEnvironment getters. It is the only
 * class here that returns a non-null pin configuration and the live code-message table. All values
 * are static final constants created once at class load, so every instance returns the same
 * objects and no call order matters. Its host list holds only eight unsuffixed production hosts,
 * and its pin configuration groups four host names with twelve pin strings in a single entry.
 */
package com.ixbevo.network.gateway.environment.config.id;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.config.PinnedHost;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class IndonesiaLiveEnvironment implements GatewayEnvironment {

    /**
     * 1000, unlike the 1001 that every other environment class here returns from getAppId.
     */
    private static final int APP_ID = 1000;

    /**
     * A different key string from the non-live Indonesia classes; the pieces form one concatenated
     * constant, so only their joined order matters.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy1/f" +
            "HIbB/sKzSAWC0e+TuA1fWFY34W1FLZsJhuuxzo4F4j7MdAhZOyBWVxEP6tFC" +
            "uuIPWQLwhB0xRszQF24KK5rz7B/eJqeXVll0uyBAr4REeYbQBisa5Oy7zVeJ" +
            "qYLMQXXUuKS05vz4ILu3fjDk6CR4MFvmQBz4V1SjhHRGnuegfhDWhnS/1qCQ" +
            "zx6hA+oRrCWTg32A4YJ2f+tAmWKe4ubwf+6lAQltf14y5HWtGLI61whpLA7W" +
            "Nf8nQAiLi9ujkjg3ard8KomDSTj5pWPQWdpaddT1SGmJ/XXTqWHeITQfXGzp" +
            "9c3y+66BNhkOC/4o/g6QzR4UOZHWgoHRo1qGfQIDAQAB";

    /**
     * Code 4, unique among these environment classes.
     */
    private static final int ENVIRONMENT_CODE = 4;

    /**
     * Each of the three base URLs uses a different host; the user API and gateway hosts also
     * appear in HOST_CONFIG.
     */
    private static final String USER_API_URL = "https://userapi.gw.gateway-id.example";
    private static final String API_URL = "https://apiv2.partner-th.example";
    private static final String GATEWAY_URL = "https://api.gw.partner-id.example";

    /**
     * Eight hosts, all on the production tier, compared with the thirty-two multi-tier entries in
     * the other Indonesia classes.
     */
    private static final HostList HOST_CONFIG = new HostList(CollectionsKt.listOf(new String[]{
            "api.gw.partner-id.example",
            "file.gw.partner-id.example",
            "wsa.spm.wallet.partner-id.example",
            "gw0.wsa.pps.gateway-id.example",
            "gw1.wsa.pps.gateway-id.example",
            "userapi.gw.gateway-id.example",
            "gw0.api.gw.partner-id.example",
            "gw1.api.gw.partner-id.example"
    }));

    /**
     * A single PinnedHost whose first list holds four host names and whose second list holds
     * twelve pin strings. The whole PinConfig is built once at class load.
     */
    private static final PinConfig PIN_CONFIG = new PinConfig(CollectionsKt.listOf(
            new PinnedHost(
                    CollectionsKt.listOf(new String[]{
                            "api.gw.partner-id.example",
                            "wsa.spm.market-id.example",
                            "wsa.spm.wallet.partner-id.example",
                            "userapi.gw.gateway-id.example"
                    }),
                    CollectionsKt.listOf(new String[]{
                            "K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=",
                            "cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=",
                            "rn+WLLnmp9v3uDP7GPqbcaiRdd+UnCMrap73yz3yu/w=",
                            "ffSf6m2ETe5sC0muXUb4FcyHQ3W1xE9dbgNUWm5Vtzg=",
                            "JdFERRONSeokpPRwHKoZgZPPGO+7YwoMHGHoe1BAq3c=",
                            "ffddl8ilFslheBVHvVXXqBkeSJH7u8YSm71fvg8DuUo=",
                            "aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4=",
                            "r5fTp5D63vFmIwV36udKUNJLqIfK1aWkCebKA4t0Wmg=",
                            "aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4=",
                            "U8WFxFuSwrDhfuvokNBOtvzV9hQDIIWGKr25F6tf6Qo=",
                            "AlSQhgtJirc8ahLyekmtX+Iw+v46yPYRLJt9Cq1GlB0=",
                            "C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="
                    })
            )
    ));

    private static final String ENV_NAME = "Live";

    @Override
    public int getAppId() {
        return APP_ID;
    }

    @NotNull
    @Override
    public String getPublicKey() {
        return PUBLIC_KEY;
    }

    @Override
    public int getEnvCode() {
        return ENVIRONMENT_CODE;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return USER_API_URL;
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return API_URL;
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        return GATEWAY_URL;
    }

    @NotNull
    @Override
    public HostList getHostConfig() {
        return HOST_CONFIG;
    }

    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        // Uses EnvTables.liveCodeMessages instead of the default table the other classes return,
        // so production message changes belong in that table.
        return EnvTables.liveCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        return ENV_NAME;
    }

    /**
     * Returns the same PinConfig instance on every call; this is the one environment class here
     * whose result is not null.
     */
    @Override
    public PinConfig getPinConfig() {
        return PIN_CONFIG;
    }
}
