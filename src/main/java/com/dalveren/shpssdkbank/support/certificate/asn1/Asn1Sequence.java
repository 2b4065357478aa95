package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A DER SEQUENCE: its elements in order. */
public class Asn1Sequence extends Asn1Primitive implements Iterable<Asn1Encodable> {
    private final List<Asn1Encodable> elements;

    Asn1Sequence(int tag, byte[] contents, List<Asn1Encodable> elements) {
        super(tag, contents);
        this.elements = Collections.unmodifiableList(elements);
    }

    @Override
    public Iterator<Asn1Encodable> iterator() {
        return elements.iterator();
    }
}
