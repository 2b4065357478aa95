package com.ixbevo.network.gateway.environment.config;

import java.util.TreeMap;

/**
 * The code-message tables that the gateway environments hand out, keyed by response code.
 * The configs name the default table as defaultCodeMessages, codeMessages or defaultTable, and
 * the live one as liveCodeMessages or liveTable: each pair of names is one shared map.
 */
public final class EnvTables {
    public static final TreeMap<Integer, String> defaultCodeMessages = new TreeMap<>();
    public static final TreeMap<Integer, String> codeMessages = defaultCodeMessages;
    public static final TreeMap<Integer, String> defaultTable = defaultCodeMessages;

    public static final TreeMap<Integer, String> liveCodeMessages = new TreeMap<>();
    public static final TreeMap<Integer, String> liveTable = liveCodeMessages;

    private EnvTables() {}
}
