package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.math.BigInteger;

/** An INTEGER. */
public class Asn1Integer extends Asn1Primitive {
    private final BigInteger value;

    Asn1Integer(int tag, byte[] contents, BigInteger value) {
        super(tag, contents);
        this.value = value;
    }

    public BigInteger getValue() {
        return value;
    }
}
