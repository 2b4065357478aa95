package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.util.List;

/**
 * A context-specific [n] value. A constructed one holds one explicitly tagged value, its base; a
 * primitive one (implicit tagging) has its content octets as base, as an OCTET STRING.
 */
public class Asn1TaggedObject extends Asn1Primitive {
    private final List<Asn1Encodable> inner;

    Asn1TaggedObject(int tag, byte[] contents, List<Asn1Encodable> inner) {
        super(tag, contents);
        this.inner = inner;
    }

    public int getTagNo() {
        return tag & 0x1F;
    }

    public Asn1Encodable getBaseObject() {
        if (inner != null && inner.size() == 1) {
            return inner.get(0);
        }
        return new DerOctetString(contents);
    }
}
