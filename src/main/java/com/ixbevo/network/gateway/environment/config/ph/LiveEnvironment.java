/*
 * Supplies the constant settings of the environment with code 4 and name Live through
 * GatewayEnvironment. It is the only environment shown with app id 1000, a host list limited to
 * unlabelled names, a non-null PinConfig and the liveCodeMessages table. Each call builds its
 * lists anew and the class keeps no state.
 */
package com.ixbevo.network.gateway.environment.config.ph;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.config.PinnedHost;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

public final class LiveEnvironment implements GatewayEnvironment {
    @Override
    public final int getAppId() {
        // App id 1000, while every other environment shown returns 1001.
        return 1000;
    }

    @Override
    @NotNull
    public final String getPublicKey() {
        // This key text differs from the one shared by DevEnvironment and LiveStagingEnvironment.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmt56+Yfyy99ROK3djZ/IbK7+AQN2VneCHK9mOjrEytu/ateuaSSPMFYAUwvmwuzrk7eYR/UBGMlohPi9ZG1jCrcTXGJrwWJZhnP5JXzDHNNEQnrYaHBpWZc1fVwodAE58iSxpvVhnY+LPN5goq2+GwGRIVc+/EbAe9FDBwz6AmrO/q6SPJ9RaoVvwyTdE66l0mAaxAq56ccSn6zmOe5zNV+vtCZ2qMvEGDGIr0zKdjGpI7LsoKtbkkgPpMGATh5RDR/B4oFOXs6QW9+pxSL77YtwIerGlPgGwVqQlmdbqjvFNHrI1J60IDJOGxv1QGrZjsEGMtt5jhk7eekpjdb8nwIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 4, distinct from the other codes shown.
        return 4;
    }

    @Override
    @NotNull
    public final String getUserApiUrl() {
        return "https://userapi.gw.wallet-ph.example";
    }

    @Override
    @NotNull
    public final String getApiUrl() {
        return "https://api.v2.paygate-vn.example";
    }

    @Override
    @NotNull
    public final String getGatewayUrl() {
        return "https://api.gw.paygate-ph.example";
    }

    @Override
    @NotNull
    public final String getEnvName() {
        return "Live";
    }

    @Override
    @NotNull
    public final HostList getHostConfig() {
        // Eight names, only the unlabelled ones, in place of the 32-name list the other
        // environments of this package return; built as a new HostList on each call.
        return new HostList(CollectionsKt.listOf(new String[]{"api.gw.paygate-ph.example", "file.gw.paygate-ph.example",
                "wsa.spm.wallet.paygate-ph.example", "gw0.wsa.pps.wallet-ph.example", "gw1.wsa.pps.wallet-ph.example",
                "userapi.gw.wallet-ph.example", "gw0.api.gw.paygate-ph.example", "gw1.api.gw.paygate-ph.example"}));
    }

    // One pin entry covering all live hosts with every accepted certificate pin.
    @Override
    public final PinConfig getPinConfig() {
        // Builds, on every call, one PinnedHost that pairs four host names with eleven pin
        // strings, inside a single-entry PinConfig. The pinned names are not the same set as
        // getHostConfig. The file host and the gw0 and gw1 hosts are left out, and one pinned name
        // does not appear in the host list at all.
        return new PinConfig(CollectionsKt.listOf(new PinnedHost(CollectionsKt.listOf(new String[]{"api.gw.paygate-ph.example",
                "wsa.spm.shop-ph.example", "wsa.spm.wallet.paygate-ph.example", "userapi.gw.wallet-ph.example"}),
                CollectionsKt.listOf(new String[]{"/HgrMnneG70A049hUMoV0NuwUZNFLbNOFkPYpy3zE/g=",
                "K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=", "cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=",
                "rn+WLLnmp9v3uDP7GPqbcaiRdd+UnCMrap73yz3yu/w=", "JdFERRONSeokpPRwHKoZgZPPGO+7YwoMHGHoe1BAq3c=",
                "W8igPs49M6+3Qv8vqoqTUNYSGEW3yLYs1SUd6N6XKho=", "zVNiasyIRoBZduK+9gxcH4uuw90aAOEmnI8/OeMS3rQ=",
                "aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4=", "cRaxeNHJeCXZt65DFBpK6ZDmrt8s1UmraGZJs9fSfeQ=",
                "AlSQhgtJirc8ahLyekmtX+Iw+v46yPYRLJt9Cq1GlB0=", "C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="}))));
    }

    @Override
    @NotNull
    public final TreeMap<Integer, String> getCodeMessages() {
        // Returns liveCodeMessages, not the defaultCodeMessages table that every other environment here
        // returns.
        return EnvTables.liveCodeMessages;
    }
}
