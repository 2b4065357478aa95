package com.ixbevo.network.config;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Host names that share one list of certificate pins (Base64 SHA-256).
 */
public final class PinnedHost {
    @NotNull
    private final List<String> hosts;
    @NotNull
    private final List<String> pins;

    public PinnedHost(@NotNull List<String> hosts, @NotNull List<String> pins) {
        this.hosts = hosts;
        this.pins = pins;
    }

    @NotNull
    public List<String> getHosts() {
        return hosts;
    }

    @NotNull
    public List<String> getPins() {
        return pins;
    }
}
