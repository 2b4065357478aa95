package com.dalveren.shpssdkbank.support.certificate.asn1;

/** Anything that has a DER form: a parsed value, or a tagged object's base. */
public interface Asn1Encodable {
    Asn1Primitive toAsn1Primitive();
}
