/*
 * Supplies the live environment's fixed settings through the GatewayEnvironment getters. Each
 * getter returns a constant or a newly built object, so nothing is kept between calls. Compared
 * with the other configs, it narrows the host list to the live names and adds a pin configuration.
 */
package com.ixbevo.network.gateway.environment.config.sg;

import java.util.TreeMap;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import com.ixbevo.network.config.HostList;
import com.ixbevo.network.config.PinConfig;
import com.ixbevo.network.config.PinnedHost;
import com.ixbevo.network.gateway.environment.config.EnvTables;
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment;

/**
 * Settings for the live environment. It is the only config here with app id 1000, its own public
 * key, a pin configuration and liveCodeMessages.
 */
public final class LiveConfig implements GatewayEnvironment {
    @Override
    public int getAppId() {
        return 1000;
    }

    @Override
    @NotNull
    public String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA7G4wTcHU8/pMZ5skaxRo1KFHTrpBUM+Lr9fvxq86niHbaDDVQYhjQ4DKKystRmqqgvnRGJJaR2JUw+y243YAl2XMhi2b/gsrdmp4rR18HuxfycQWEdRoOVDHJOOoIm2xl9IqyxKUQSOBnK5ob24V8gjf+n3vXVb5mCe/JZoI890POSi9FlsjvCtqbsQQmFd+4nT7zMmfQj5DzqOX3nFKCXbhxAIzqibylvjpVBEAY3X/FYMU/lYyfJnQvBc5TpIlOXQ0K+sOkvZi7+Xv//YimE/hw74BdbvYqU71C3V8gxIPu/SDEFj0H5fU5YaXaNkAhFjVCSrYNjSyLEklbSmKewIDAQAB";
    }

    /**
     * Env code 4. LiveStagingConfig uses 3 and StagingConfig uses 6, even though those two share
     * the same staging gateway URL.
     */
    @Override
    public int getEnvCode() {
        return 4;
    }

    @Override
    @NotNull
    public String getUserApiUrl() {
        return "https://userapi.gw.paygate-sg.example";
    }

    @Override
    @NotNull
    public String getApiUrl() {
        return "https://api.v2.ewallet-vn.example";
    }

    @Override
    @NotNull
    public String getGatewayUrl() {
        return "https://api.gw.ewallet-sg.example";
    }

    /**
     * Where most configs here list 32 names across tiers, this list holds only the eight
     * unqualified names. These are the api, file and wallet hosts, the gw0 and gw1 variants of
     * both the wsa and api gateway hosts, and the user API host.
     */
    @Override
    @NotNull
    public HostList getHostConfig() {
        return new HostList(CollectionsKt.listOf("api.gw.ewallet-sg.example", "file.gw.ewallet-sg.example",
                "wsa.spm.wallet.ewallet-sg.example", "gw0.wsa.pps.paygate-sg.example", "gw1.wsa.pps.paygate-sg.example",
                "userapi.gw.paygate-sg.example", "gw0.api.gw.ewallet-sg.example", "gw1.api.gw.ewallet-sg.example"));
    }

    /**
     * Builds a single PinnedHost from two lists, four host names and eleven strings. Three of the
     * four names also appear in getHostConfig and the fourth does not. Like the other getters, it
     * allocates fresh objects on every call.
     */
    @Override
    public PinConfig getPinConfig() {
        return new PinConfig(CollectionsKt.listOf(new PinnedHost(CollectionsKt.listOf("api.gw.ewallet-sg.example", "wsa.spm.marketplace-sg.example", "wsa.spm.wallet.ewallet-sg.example", "userapi.gw.paygate-sg.example"), CollectionsKt.listOf("K87oWBWM9UZfyddvDfoxL+8lpNyoUB2ptGtn0fv6G2Q=", "cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=", "rn+WLLnmp9v3uDP7GPqbcaiRdd+UnCMrap73yz3yu/w=", "sQTH/FM6+cwTvqWhCu7QGkh6Tw1pDXZnkQOgZEEA5Ww=", "qUYSatirocLUtJnVZlP3tpAArhJre4hO57yJChrILqA=", "ZmfwvSgtwbMtF+QnVDYN1hhKyV2FvP/0pychCxmtCkw=", "JdFERRONSeokpPRwHKoZgZPPGO+7YwoMHGHoe1BAq3c=", "aCdH+LpiG4fN07wpXtXKvOciocDANj0daLOJKNJ4fx4=", "93N4nZ72Q2YrzVPzFxv2lL5FXIq2niDHH5Kc1Z14ksk=", "kZwN96eHtZftBWrOZUsd6cA4es80n3NzSk/XtYz2EqQ=", "C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="))));
    }

    /**
     * Returns liveCodeMessages, while every other config in this package returns defaultCodeMessages.
     */
    @Override
    @NotNull
    public TreeMap<Integer, String> getCodeMessages() {
        return EnvTables.liveCodeMessages;
    }

    @Override
    @NotNull
    public String getEnvName() {
        return "Live";
    }
}
