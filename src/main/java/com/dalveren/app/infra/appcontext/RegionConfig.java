package com.dalveren.app.infra.appcontext;

import com.dalveren.app.infra.utils.RegionInfo;
import com.dalveren.app.infra.utils.RegionInfoProvider;

/** The region the app falls back to when the account names none: the given code, else the current region's. */
public final class RegionConfig {
    private final String defaultRegionCode;

    public RegionConfig(String defaultRegionCode) {
        this.defaultRegionCode = defaultRegionCode;
    }

    public String getDefaultRegionCode() {
        if (defaultRegionCode != null) return defaultRegionCode;
        RegionInfo info = RegionInfoProvider.current();
        return info != null ? info.getRegion() : null;
    }
}
