package com.ixbevo.network.config;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The certificate pinning of a gateway environment: its pinned host groups.
 */
public final class PinConfig {
    @NotNull
    private final List<PinnedHost> pinnedHosts;

    public PinConfig(@NotNull List<PinnedHost> pinnedHosts) {
        this.pinnedHosts = pinnedHosts;
    }

    @NotNull
    public List<PinnedHost> getPinnedHosts() {
        return pinnedHosts;
    }
}
