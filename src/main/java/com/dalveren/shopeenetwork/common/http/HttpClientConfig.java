package com.dalveren.shopeenetwork.common.http;

import com.dalveren.shopeenetwork.common.BusinessContext;

import java.util.ArrayList;

/**
 * Timeouts (ms), the business contexts and the pins every call of a client uses.
 */
public final class HttpClientConfig {
    public final long callTimeoutMs;
    public final long readTimeoutMs;
    public final long writeTimeoutMs;
    public final ArrayList<BusinessContext> businessContexts = new ArrayList<>();
    public final CertificatePinnerConfig certificatePinnerConfig;

    public HttpClientConfig(long callTimeoutMs, long readTimeoutMs, long writeTimeoutMs,
                            CertificatePinnerConfig certificatePinnerConfig) {
        this.callTimeoutMs = callTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.writeTimeoutMs = writeTimeoutMs;
        this.certificatePinnerConfig = certificatePinnerConfig;
    }

    @Override
    public String toString() {
        return "HttpClientConfig{call=" + callTimeoutMs + ", read=" + readTimeoutMs + ", write="
                + writeTimeoutMs + ", pins=" + (certificatePinnerConfig == null ? 0 : certificatePinnerConfig.pins.size()) + "}";
    }
}
