package com.dalveren.shpssdkbank.support.certificate.asn1;

/** A DER BOOLEAN flag: TRUE is the single octet FF, FALSE the single octet 00. */
public class Asn1BitString extends Asn1Primitive {
    public static final Asn1BitString TRUE = new Asn1BitString(new byte[] {(byte) 0xFF});
    public static final Asn1BitString FALSE = new Asn1BitString(new byte[] {0});

    Asn1BitString(byte[] contents) {
        super(0x01, contents);
    }
}
