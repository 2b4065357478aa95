package com.dalveren.shpssdkbank.certificate.extension;

import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Encodable;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Primitive;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Sequence;

import java.security.cert.CertificateParsingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The entry ([5]) of the extension: a SEQUENCE whose values are kept in order. */
public class ExtensionEntry {
    private final List<Asn1Encodable> values = new ArrayList<>();

    public ExtensionEntry(Asn1Primitive value) throws CertificateParsingException {
        if (!(value instanceof Asn1Sequence)) {
            throw new CertificateParsingException("entry is not a sequence: " + value.getClass().getName());
        }
        for (Asn1Encodable item : (Asn1Sequence) value) {
            values.add(item);
        }
    }

    public List<Asn1Encodable> getValues() {
        return Collections.unmodifiableList(values);
    }
}
