package com.dalveren.shopeenetwork.common.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The pins a client or a single request checks. Configs with the same pins are equal.
 */
public final class CertificatePinnerConfig {
    public final List<CertificatePin> pins;

    public CertificatePinnerConfig(Builder builder, DefaultConstructorMarker marker) {
        this.pins = Collections.unmodifiableList(new ArrayList<>(builder.pins));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CertificatePinnerConfig && pins.equals(((CertificatePinnerConfig) o).pins);
    }

    @Override
    public int hashCode() {
        return pins.hashCode();
    }

    public static final class Builder {
        public final List<CertificatePin> pins = new ArrayList<>();
    }
}
