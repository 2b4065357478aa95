package com.dalveren.shopeenetwork.common.http;

import java.util.Objects;

/**
 * One pin: a host pattern and a public-key hash such as "sha256/...".
 */
public final class CertificatePin {
    public final String pattern;
    public final String pin;

    public CertificatePin(String pattern, String pin) {
        this.pattern = pattern;
        this.pin = pin;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CertificatePin)) return false;
        CertificatePin other = (CertificatePin) o;
        return Objects.equals(pattern, other.pattern) && Objects.equals(pin, other.pin);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pattern, pin);
    }
}
