package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.math.BigInteger;

/** An ENUMERATED (not an INTEGER: CertificateAsn1Utils.asLongValue refuses it). */
public class Asn1Enumerated extends Asn1Primitive {
    private final BigInteger value;

    Asn1Enumerated(int tag, byte[] contents, BigInteger value) {
        super(tag, contents);
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }
}
