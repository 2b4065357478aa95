package com.dalveren.sz.country;

import com.dalveren.app.infra.utils.RegionInfo;
import com.dalveren.app.infra.utils.RegionInfoProvider;
import com.dalveren.app.util.DomainConfig;

/**
 * The media SDK's country hosts: serviceHost(prefix) is the host of a
 * service in the app's region and environment, "<prefix>.<env>shop.example.<country>/", keeping
 * the prefix's scheme.
 */
public final class CountryHosts {
    private CountryHosts() {
    }

    public static String serviceHost(String prefix) {
        RegionInfo info = RegionInfoProvider.current();
        String country = info == null ? null : info.getCidTld(info.getRegion());
        String env = info == null ? null : info.getEnvTld(info.getEnv());
        return prefix + "." + (env == null ? "" : env) + DomainConfig.getHosts().get(0)
                + "." + (country == null ? "sg" : country) + "/";
    }
}
