package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/** A DER SET: its elements in the order encoded. */
public class Asn1Set extends Asn1Primitive {
    private final List<Asn1Encodable> elements;

    Asn1Set(int tag, byte[] contents, List<Asn1Encodable> elements) {
        super(tag, contents);
        this.elements = elements;
    }

    public Enumeration<Asn1Encodable> getObjects() {
        return Collections.enumeration(elements);
    }
}
