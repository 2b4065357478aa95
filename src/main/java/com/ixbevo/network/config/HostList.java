package com.ixbevo.network.config;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The hosts a gateway environment may talk to.
 */
public final class HostList {
    @NotNull
    private final List<String> hosts;

    public HostList(@NotNull List<String> hosts) {
        this.hosts = hosts;
    }

    @NotNull
    public List<String> getHosts() {
        return hosts;
    }
}
