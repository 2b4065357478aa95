package com.dalveren.app.infra.appcontext;

/** The app-wide context values that code without a screen at hand reads: for now the region config. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile RegionConfig regionConfig = new RegionConfig(null);

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public RegionConfig getRegionConfig() {
        return regionConfig;
    }

    public void setRegionConfig(RegionConfig regionConfig) {
        this.regionConfig = regionConfig;
    }
}
