package com.dalveren.livetechsdk.trackreport.setting;

/**
 * What every tracking report of a live session carries besides its own fields: the business, the
 * player or push SDK and its version, the user, the A/B test and whether the stream uses several CDNs.
 */
public class SZTrackingSettings {
    private int biz;
    private int sdkType;
    private String sdkVersion = "";
    private long uid;
    private String abTest = "";
    private boolean multiCdn;

    public void setBiz(int biz) {
        this.biz = biz;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public String getAbTest() {
        return abTest;
    }

    public void setMultiCdn(boolean multiCdn) {
        this.multiCdn = multiCdn;
    }

    public boolean isMultiCdn() {
        return multiCdn;
    }

    public static class Builder {
        private final SZTrackingSettings settings = new SZTrackingSettings();

        /** The defaults of a new session: business 0, SDK type 0 (the app's own player). */
        public Builder useDefaultData() {
            settings.setSdkVersion(com.dalveren.livetechsdk.trackreport.util.SdkVersionUtils.getSdkVersionBySdkType(0));
            return this;
        }

        public SZTrackingSettings build() {
            return settings;
        }
    }
}
