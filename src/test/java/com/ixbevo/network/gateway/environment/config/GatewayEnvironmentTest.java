package com.ixbevo.network.gateway.environment.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixbevo.network.config.PinnedHost;

import java.net.URI;
import java.util.Base64;

import org.junit.Test;

public class GatewayEnvironmentTest {

    /** Each region's Live config pins its gateway host with SHA-256 pins and hands out the live table. */
    @Test
    public void liveConfigsPinTheirGatewayHost() {
        GatewayEnvironment[] lives = {
                new com.ixbevo.network.gateway.environment.config.br.LiveEnvironment(),
                new com.ixbevo.network.gateway.environment.config.ph.LiveEnvironment(),
                new com.ixbevo.network.gateway.environment.config.sg.LiveConfig(),
        };
        for (GatewayEnvironment env : lives) {
            String host = URI.create(env.getGatewayUrl()).getHost();
            assertTrue(env.getHostConfig().getHosts().contains(host));
            PinnedHost pinned = env.getPinConfig().getPinnedHosts().get(0);
            assertTrue(env.getEnvName(), pinned.getHosts().contains(host));
            for (String pin : pinned.getPins()) {
                assertEquals(32, Base64.getDecoder().decode(pin).length);
            }
            assertSame(EnvTables.liveCodeMessages, env.getCodeMessages());
            assertEquals(1000, env.getAppId());
        }
    }

    /** A non-live config pins nothing and shares the default table. */
    @Test
    public void nonLiveConfigSharesDefaultTableWithoutPins() {
        GatewayEnvironment dev = new com.ixbevo.network.gateway.environment.config.br.DevEnvironment();
        assertNull(dev.getPinConfig());
        assertSame(EnvTables.defaultCodeMessages, dev.getCodeMessages());
        assertEquals(1001, dev.getAppId());
    }
}
