package com.dalveren.shpssdkbank.support.certificate.asn1;

/** An OCTET STRING. */
public abstract class Asn1OctetString extends Asn1Primitive {
    Asn1OctetString(int tag, byte[] contents) {
        super(tag, contents);
    }

    public byte[] getOctets() {
        return contents.clone();
    }
}
