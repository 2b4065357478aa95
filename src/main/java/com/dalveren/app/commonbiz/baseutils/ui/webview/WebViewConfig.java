package com.dalveren.app.commonbiz.baseutils.ui.webview;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The web view's network settings: whether pinned certificates are checked, and the pins per host. */
public final class WebViewConfig {
    /** Host pattern to its public-key hashes ("sha256/..."); the app registers them before web views open. */
    public static final Map<String, String[]> PINNED_CERTIFICATES = Collections.synchronizedMap(new LinkedHashMap<>());

    public final boolean focalNetworkEnabled;
    public final FeatureToggle featureToggle;

    public WebViewConfig(boolean focalNetworkEnabled, FeatureToggle featureToggle) {
        this.focalNetworkEnabled = focalNetworkEnabled;
        this.featureToggle = featureToggle;
    }

    /** The remote switch for certificate pinning in web views. */
    public interface FeatureToggle {
        boolean isEnabled();
    }
}
