package com.dalveren.shpssdkbank.support.certificate.asn1;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads DER values (definite lengths) one after another from a byte array. */
public class Asn1InputStream implements Closeable {
    private final ByteArrayInputStream in;

    public Asn1InputStream(byte[] input) {
        this.in = new ByteArrayInputStream(input);
    }

    /** The next value, or null at the end of the input. */
    public Asn1Primitive readObject() throws IOException {
        int tag = in.read();
        if (tag < 0) {
            return null;
        }
        if ((tag & 0x1F) == 0x1F) {
            throw new IOException("high tag numbers are not supported");
        }
        int length = readLength();
        byte[] contents = new byte[length];
        if (length > 0 && in.read(contents, 0, length) != length) {
            throw new IOException("DER value truncated");
        }
        return build(tag, contents);
    }

    private int readLength() throws IOException {
        int first = in.read();
        if (first < 0) {
            throw new IOException("DER length missing");
        }
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7F;
        if (count == 0 || count > 4) {
            throw new IOException("unsupported DER length");
        }
        int length = 0;
        for (int i = 0; i < count; i++) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("DER length truncated");
            }
            length = (length << 8) | b;
        }
        if (length < 0 || length > in.available()) {
            throw new IOException("DER length out of range");
        }
        return length;
    }

    private static List<Asn1Encodable> readAll(byte[] contents) throws IOException {
        List<Asn1Encodable> items = new ArrayList<>();
        try (Asn1InputStream inner = new Asn1InputStream(contents)) {
            for (Asn1Primitive p; (p = inner.readObject()) != null; ) {
                items.add(p);
            }
        }
        return items;
    }

    private static Asn1Primitive build(int tag, byte[] contents) throws IOException {
        if ((tag & 0xC0) == 0x80) {
            return new Asn1TaggedObject(tag, contents, (tag & 0x20) != 0 ? readAll(contents) : null);
        }
        switch (tag) {
            case 0x01:
                return new Asn1BitString(contents);
            case 0x02:
                return new Asn1Integer(tag, contents, new BigInteger(contents));
            case 0x04:
                return new DerOctetString(contents);
            case 0x0A:
                return new Asn1Enumerated(tag, contents, new BigInteger(contents));
            case 0x0C:
                return new Asn1String(tag, contents, new String(contents, StandardCharsets.UTF_8));
            case 0x12:
            case 0x13:
            case 0x16:
            case 0x1A:
                return new Asn1String(tag, contents, new String(contents, StandardCharsets.US_ASCII));
            case 0x30:
                return new Asn1Sequence(tag, contents, readAll(contents));
            case 0x31:
                return new Asn1Set(tag, contents, readAll(contents));
            default:
                return new Asn1Primitive(tag, contents);
        }
    }

    @Override
    public void close() {
    }
}
