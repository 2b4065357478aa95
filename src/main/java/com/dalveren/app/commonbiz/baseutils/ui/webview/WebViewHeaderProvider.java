/*
 * A no-argument Kotlin function that builds a certificate pinner config from WebViewConfig's
 * static pin table. It builds one only when both the focal network flag and the feature toggle are
 * on. Otherwise it returns null, and each call builds a fresh config.
 */
package com.dalveren.app.commonbiz.baseutils.ui.webview;

import com.dalveren.shopeenetwork.common.http.CertificatePin;
import com.dalveren.shopeenetwork.common.http.CertificatePinnerConfig;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class WebViewHeaderProvider implements Function0 {

    public final WebViewConfig config;

    public WebViewHeaderProvider(WebViewConfig config) {
        this.config = config;
    }

    @Override
    public final Object invoke() {
        CertificatePinnerConfig certificatePinnerConfig;
        boolean isFocalNetworkEnabled =
            config.focalNetworkEnabled;

        // Both switches must be on. When the flag is false, the toggle is never queried because of
        // short-circuit evaluation.
        if (isFocalNetworkEnabled && config.featureToggle.isEnabled()) {
            CertificatePinnerConfig.Builder configBuilder =
                new CertificatePinnerConfig.Builder();

            // Each key can map to several pin values, and every (key, value) pair becomes its own
            // CertificatePin. A key with two values adds two pins.
            for (Map.Entry<String, String[]> entry : WebViewConfig.PINNED_CERTIFICATES.entrySet()) {
                String key = entry.getKey();
                for (String value : (String[]) entry.getValue()) {
                    configBuilder.pins.add(new CertificatePin(key, value));
                }
            }

            certificatePinnerConfig = new CertificatePinnerConfig(configBuilder, null);
        } else {
            certificatePinnerConfig = null;
        }

        // A null result means no pinning config is supplied.
        return certificatePinnerConfig;
    }
}
