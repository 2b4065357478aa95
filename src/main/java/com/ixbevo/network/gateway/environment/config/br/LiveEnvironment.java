/*
 * Supplies the Live values for every GatewayEnvironment getter. It differs from the other
 * environments here in its app id, its key, a bare-domain-only host list, a non-null pinning
 * config and its own message table.
 */
package com.ixbevo.network.gateway.environment.config.br;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.config.PinnedHost;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * This class holds all the config need by SDK for BR Live environment
 */
public final class LiveEnvironment implements GatewayEnvironment {
    public LiveEnvironment() {}

    @Override
    public int getAppId() {
        // The only environment here that returns 1000; all the others return 1001.
        return 1000;
    }

    @NotNull
    @Override
    public String getPublicKey() {
        // Key text differs from the one shared by the other environments.
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtGd8Bj6k8SCwdHQnmTQZOAub4Zgyj14qoflKEtwfczVPNI1DvuyesPct9hF7hfdEv/tkO9PaZYbz9LoT9a/k4AIIe2ekcTfagFvxr7WXFw2kZB7jl0YYZ1p28J/SiK8X/8YXR9MnUlGOxNvv59EOn0aoA/QQRV6nK8HC/4dd6Ad8autnneR/eBYW+YpKk0bpQ5cYvlONUC+NuTDgJeTJN0QdTU6CsK+2R75I3BisdhMtqBgSrws+9otWRucy3MZNo92OqjUHQbN2sDFBy6dNfEPRYCLsHAGELUhbltMuBgPKK9/aFl5msxxpr3tSG8UOzeiLGNG0WjW90QrbSbTVSwIDAQAB";
    }

    @Override
    public int getEnvCode() {
        // Code 4, distinct from the other environments' codes.
        return 4;
    }

    @NotNull
    @Override
    public String getUserApiUrl() {
        return "https://userapi.gw.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getApiUrl() {
        return "https://api.gw.alpha-wallet.example";
    }

    @NotNull
    @Override
    public String getGatewayUrl() {
        // Same URL as getApiUrl, and both are on the bare domain with no stage label.
        return "https://api.gw.alpha-wallet.example";
    }

    @NotNull
    @Override
    public HostList getHostConfig(){
        // Eight bare-domain hosts, rebuilt as a new HostList on each call. Each one also appears
        // in the 32-name list shared by Dev, Test, Staging and LiveStaging.
        return new HostList(CollectionsKt.listOf(new String[]{
                "api.gw.alpha-wallet.example",
                "file.gw.alpha-wallet.example",
                "wsa.spm.wallet.alpha-wallet.example",
                "gw0.wsa.pps.alpha-wallet.example",
                "gw1.wsa.pps.alpha-wallet.example",
                "userapi.gw.alpha-wallet.example",
                "gw0.api.gw.alpha-wallet.example",
                "gw1.api.gw.alpha-wallet.example"
                })
        );
    }

    @Override
    public PinConfig getPinConfig() {

        // Builds one PinConfig holding a single PinnedHost, which pairs five hostnames with one
        // list of fourteen strings. Two of those hostnames sit under a second domain and do not
        // appear in getHostConfig; a new object is built on each call.
        return new PinConfig(CollectionsKt.listOf(new PinnedHost(CollectionsKt.listOf(new String[]{
                "api.gw.alpha-wallet.example",
                "wsa.spm.alpha-market.example",
                "wsa.spm.wallet.alpha-wallet.example",
                "api.gw.alpha-market.example",
                "userapi.gw.alpha-wallet.example"
        }),
                CollectionsKt.listOf(new String[]{
                "K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=",
                "cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=",
                "rn+WLLnmp9v3uDP7GPqbcaiRdd+UnCMrap73yz3yu/w=",
                "Htl9FY5/D/Lsq90gXbj1iw/IUlXGUVXZ92chy7nh034=",
                "JdFERRONSeokpPRwHKoZgZPPGO+7YwoMHGHoe1BAq3c=",
                "aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4=",
                "R2gL54fVuTlukHRzmR8TMd8VosyU6mCk6DvcGcrC/eQ=",
                "K7rZOrXHknnsEhUH8nLL4MZkejquUuIvOIr6tCa0rbo=",
                "C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",
                "nlrehDVa3EaXHX41/6llh96i6A2rMv9rKsvnvEGR8mI=",
                "rRg5N0NJzh5KvJNBED1NQlGc5Fr/HJjciYkUmw3e9Cc=",
                "8knkPvPAmkgT0gm7RbDZd9c/5pHnGm61utmtZ3nrshI=",
                "AlSQhgtJirc8ahLyekmtX+Iw+v46yPYRLJt9Cq1GlB0=",
                "C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="
        })))
        );
    }

    @NotNull
    @Override
    public TreeMap<Integer, String> getCodeMessages() {
        // Uses liveCodeMessages rather than the defaultCodeMessages table the other environments
        // share; the static table is returned directly, not copied.
        return EnvTables.liveCodeMessages;
    }

    @NotNull
    @Override
    public String getEnvName() {
        // Display name only; the numeric value for this environment comes from getEnvCode.
        return "Live";
    }
}
