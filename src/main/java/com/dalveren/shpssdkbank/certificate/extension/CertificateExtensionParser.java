/*
 * Reads one custom extension of an X.509 certificate and keeps its parts as fields. The
 * constructor gets the extension bytes through getExtensionSequence, which throws when the
 * extension is absent, then walks the decoded sequence and stores each tagged element by its tag
 * number: tags 0 and 4 give strings, 5 an ExtensionEntry and 6 raw key-identifier bytes. The
 * getters only return what the constructor stored, so a field whose tag never appeared stays null.
 */
package com.dalveren.shpssdkbank.certificate.extension;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Primitive;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Encodable;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1TaggedObject;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Sequence;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

public class CertificateExtensionParser extends CertificateExtension
{
    private ExtensionEntry entry;
    private String otherName;
    private String directoryName;
    private byte[] keyIdentifier;
    private static final int TAG_ENTRY = 5;
    private static final int TAG_DIRECTORY_NAME = 4;
    private static final int TAG_KEY_IDENTIFIER = 6;
    private static final int TAG_OTHER_NAME = 0;
    public CertificateExtensionParser(X509Certificate certificate) throws CertificateParsingException
    {
        super(certificate);
        Asn1Sequence seq = getExtensionSequence(certificate);
        // Each element is a tagged object; the tag number selects the field it fills.
        for (Asn1Encodable info : seq)
        {
            if (!(info instanceof Asn1TaggedObject))
            {
                throw new CertificateParsingException(HexCodec.xorHexDecode("330F07101603131157021610121013561A151C1214015957101A02181357","vwwuuwvuw") + info.getClass().getName());
            }

            Asn1TaggedObject ato = (Asn1TaggedObject)info;
            int tagNo = ato.getTagNo();
            // The base object is turned into a primitive so that the type checks in
            // CertificateAsn1Utils see the concrete ASN.1 class.
            Asn1Primitive taggedObject = ato.getBaseObject().toAsn1Primitive();
            // Each case just assigns, so a tag that appears twice overwrites the earlier value,
            // and any tag outside 0, 4, 5 and 6 aborts the whole parse.
            switch (tagNo)
            {
                case TAG_OTHER_NAME:
                    otherName = CertificateAsn1Utils.asStringValue(taggedObject);
                    break;
                case TAG_DIRECTORY_NAME:
                    directoryName = CertificateAsn1Utils.asStringValue(taggedObject);
                    break;
                case TAG_ENTRY:
                    // Decoding of this element is left to the ExtensionEntry constructor, which
                    // receives the untagged primitive.
                    entry = new ExtensionEntry(taggedObject);
                    break;
                case TAG_KEY_IDENTIFIER:
                    keyIdentifier = CertificateAsn1Utils.getOctetStringBytes(taggedObject);
                    break;
                default:
                    throw new CertificateParsingException(HexCodec.xorHexDecode("1C1903161A1F11570114105519194C55","uwuwvvuwu") + tagNo);
            }
        }
    }

    public ExtensionEntry getEntry()
    {
        return entry;
    }

    public String getOtherName()
    {
        return otherName;
    }

    /**
     * getExtensionValue returns the DER-encoded extnValue OCTET STRING for the given OID, which is
     * why parseSequence unwraps an octet string before it reads the sequence.
     */
    public Asn1Sequence getExtensionSequence(X509Certificate certificate) throws CertificateParsingException
    {
        byte[] extensionValue = certificate.getExtensionValue(HexCodec.xorHexDecode("47594559415846594258465845444059464758445845445840","vwvwwvwwv"));
        // A missing extension yields null and an empty array is rejected as well, so parseSequence
        // never receives empty input.
        if(extensionValue == null || extensionValue.length == 0)
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("311C1155181A0157131C1B1155130D01121B061C1A1B56021C031D553A3C3156445B445B435B445B425B44594746435B44475B465947465B42","uuuuvuuwu"));
        }
        return CertificateAsn1Utils.parseSequence(extensionValue);
    }

    public byte[] getKeyIdentifier()
    {
        return keyIdentifier;
    }

    public String getDirectoryName()
    {
        return directoryName;
    }
}
