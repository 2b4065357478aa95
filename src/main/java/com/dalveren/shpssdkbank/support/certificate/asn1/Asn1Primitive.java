package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.util.Arrays;

/**
 * One DER value as read: its identifier octet and its content octets. The subclasses give the
 * universal types their meaning; a value of any other type stays a plain Asn1Primitive.
 */
public class Asn1Primitive implements Asn1Encodable {
    final int tag;
    final byte[] contents;

    Asn1Primitive(int tag, byte[] contents) {
        this.tag = tag;
        this.contents = contents;
    }

    @Override
    public Asn1Primitive toAsn1Primitive() {
        return this;
    }

    /** True when other has the same identifier and content octets. */
    public boolean isEqualTo(Asn1Primitive other) {
        return other != null && other.tag == tag && Arrays.equals(other.contents, contents);
    }
}
