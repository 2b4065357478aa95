package com.ixbevo.network.gateway.environment.config;

import java.util.TreeMap;

/**
 * The code-message tables that the gateway environments hand out, keyed by response code: the
 * default table and the live one.
 */
public final class EnvTables {
    public static final TreeMap<Integer, String> defaultCodeMessages = new TreeMap<>();

    public static final TreeMap<Integer, String> liveCodeMessages = new TreeMap<>();

    private EnvTables() {}
}
