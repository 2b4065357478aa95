package com.dalveren.shpssdkbank.support.certificate.asn1;

/** A character string (UTF8String, NumericString, PrintableString, IA5String, VisibleString). */
public class Asn1String extends Asn1Primitive {
    private final String value;

    Asn1String(int tag, byte[] contents, String value) {
        super(tag, contents);
        this.value = value;
    }

    public String getString() {
        return value;
    }
}
