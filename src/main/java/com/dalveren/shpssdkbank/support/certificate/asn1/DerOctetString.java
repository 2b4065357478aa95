package com.dalveren.shpssdkbank.support.certificate.asn1;

/** An OCTET STRING in its DER (primitive) form. */
public class DerOctetString extends Asn1OctetString {
    public DerOctetString(byte[] octets) {
        super(0x04, octets);
    }
}
