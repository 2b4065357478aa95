package com.dalveren.shpssdkbank.certificate.extension;

import java.security.cert.X509Certificate;

/** A reader of one extension of a certificate; subclasses parse the extension in their constructor. */
public abstract class CertificateExtension {
    private final X509Certificate certificate;

    protected CertificateExtension(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
