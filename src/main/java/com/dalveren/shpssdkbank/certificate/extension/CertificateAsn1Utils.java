/*
 * Static helpers that turn ASN.1 objects decoded from certificate extension bytes into plain Java
 * values: integer sets, byte arrays, strings, booleans, longs and dates. Each helper checks the
 * runtime type of its argument and throws CertificateParsingException on a mismatch, so callers
 * handle one checked exception for both bad structure and wrong types. parseSequence opens a
 * stream over raw bytes and hands it to readSequence, which unwraps an outer octet string before
 * reading the inner sequence, while parseObject reads a single object with no unwrapping. The
 * numeric helpers pass their BigInteger through toCheckedInt or toCheckedLong, which reject
 * negative and oversized values.
 */
package com.dalveren.shpssdkbank.certificate.extension;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.certificate.asn1.DerOctetString;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Primitive;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1InputStream;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1String;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Set;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1OctetString;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1BitString;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Encodable;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Enumerated;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Integer;
import com.dalveren.shpssdkbank.support.certificate.asn1.Asn1Sequence;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateParsingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class CertificateAsn1Utils
{
    /**
     * Collects the numbers of an ASN.1 SET into a HashSet, so the order in the encoding is lost; a
     * SET holding 3, 1, 3 gives {1, 3}.
     */
    public static Set<Integer> asIntegerSet(Asn1Encodable value) throws CertificateParsingException
    {
        if (!(value instanceof Asn1Set))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("330E071014021312560513035957101903181256","vvwuwvvvv") + value.getClass().getName());
        }
        HashSet<Integer> result = new HashSet<Integer>();
        Enumeration<?> e = ((Asn1Set)value).getObjects();
        while (e.hasMoreElements())
        {
            // Each element is read by asIntValue, so INTEGER and ENUMERATED are accepted and other
            // types throw CertificateParsingException. Duplicate numbers collapse into
            // one entry, and an empty set gives an empty result.
            result.add(asIntValue((Asn1Encodable)e.nextElement()));
        }
        return result;
    }

    /**
     * Only the DER octet-string class is accepted here, while readSequence and asUtf8String accept
     * any Asn1OctetString.
     */
    public static byte[] getOctetStringBytes(Asn1Encodable value) throws CertificateParsingException
    {
        if (!(value instanceof DerOctetString))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("300F0612140113125631322438140113022501051F1910","uwvwwuvvv"));
        }
        Asn1OctetString s = (Asn1OctetString)value;
        return s.getOctets();
    }

    // The stream holds an octet string whose contents are themselves a DER-encoded sequence.
    public static Asn1Sequence readSequence(Asn1InputStream asn1In) throws IOException, CertificateParsingException
    {
        // Exactly one object is read from the outer stream, so anything after the octet-string
        // wrapper is left unread.
        Asn1Primitive structure = asn1In.readObject();
        if (!(structure instanceof Asn1OctetString))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("330E051215011012561915011202550602041317185B56131A03181256","vvuwvuuvv") + structure.getClass().getName());
        }
        Asn1OctetString map = (Asn1OctetString)structure;
        // A second stream parses the wrapper's contents, and try-with-resources closes it even
        // when the type check below throws.
        try (Asn1InputStream asn1InMap = new Asn1InputStream(map.getOctets()))
        {
            // Only the first object of the inner bytes is taken, so trailing objects after the
            // sequence are ignored.
            Asn1Primitive seq = asn1InMap.readObject();
            if (!(seq instanceof Asn1Sequence))
            {
                throw new CertificateParsingException(HexCodec.xorHexDecode("320D0612140210115604100702121816105A57131902191255","wuvwwvuuv") + seq.getClass().getName());
            }
            return ((Asn1Sequence)seq);
        }
    }

    /**
     * Only IOException, from reading or from closing the stream, is rewrapped here with its cause
     * kept; the type errors that readSequence throws pass through unchanged.
     */
    public static Asn1Sequence parseSequence(byte[] input) throws CertificateParsingException
    {
        try (Asn1InputStream asn1In = new Asn1InputStream(input))
        {
            return readSequence(asn1In);
        }
        catch (IOException e)
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("30171F1A131356031A560617040512562430272333383532","vvvvvwvwu"), e);
        }
    }

    // Only non-negative values that fit into an int are accepted.
    private static int toCheckedInt(BigInteger value) throws CertificateParsingException
    {
        // Example: 2147483648 makes the first comparison positive and throws, -1 fails the second,
        // while 0 and 2147483647 pass, so intValue below never truncates.
        if (value.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0 || value.compareTo(BigInteger.ZERO) < 0)
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("3F38213031302755190302551A1055171A03181206","vvuuvuuuv"));
        }
        return value.intValue();
    }

    /**
     * The INTEGER is taken as milliseconds since the Unix epoch, as Date(long) defines, and
     * because toCheckedLong rejects negatives only instants from 1970 onward can result.
     */
    public static Date asDate(Asn1Primitive primitive) throws CertificateParsingException
    {
        return new Date(asLongValue(primitive).longValue());
    }

    // Only non-negative values that fit into a long are accepted.
    private static long toCheckedLong(BigInteger value) throws CertificateParsingException
    {
        if (value.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0 || value.compareTo(BigInteger.ZERO) < 0)
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("3C38223332332556190002561913561519031B1205","uvvvuvwvv"));
        }
        return value.longValue();
    }

    public static String asStringValue(Asn1Encodable value) throws CertificateParsingException
    {
        if (!(value instanceof Asn1String))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("320D0612140313125507071F190316141A10570602051E19115A55111A03191357","wuvwwwvvu") + value.getClass().getName());
        }
        return ((Asn1String)value).getString();
    }

    /**
     * Decides by comparing the value against the shared TRUE and FALSE bit-string constants
     * through isEqualTo; any other bit pattern throws rather than defaulting to false.
     */
    public static boolean readBooleanFlag(Asn1Encodable value) throws CertificateParsingException
    {
        if (!(value instanceof Asn1BitString))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("300E0513150212125717191A1A1317195A57131900181256","uvuvvvwvw") + value.getClass().getName());
        }
        Asn1Primitive bs = (Asn1BitString)value;
        if (bs.isEqualTo(Asn1BitString.TRUE))
        {
            return true;
        }
        else if (bs.isEqualTo(Asn1BitString.FALSE))
        {
            return false;
        }
        else
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("3230255A131B15181113115715191A1A1214185501161A001304551B0004035616191901171C1957131C021F100455470F464556180756450F3130","vuwwvuvwu"));
        }
    }

    public static String asUtf8String(Asn1Encodable value) throws CertificateParsingException
    {
        if (!(value instanceof Asn1OctetString))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("330D051216021011551916011201560601071F1B125B55101A001B1255","vuuwuvuuu") + value.getClass().getName());
        }
        Asn1OctetString s = (Asn1OctetString)value;
        // The octets are decoded as UTF-8 without validation: the String constructor replaces
        // malformed byte sequences with replacement characters instead of raising an error.
        return new String(s.getOctets(), StandardCharsets.UTF_8);
    }
    /**
     * Unlike parseSequence, no wrapper is unwrapped and no type is checked, so the caller gets
     * whatever object comes first and must test its class.
     */
    public static Asn1Encodable parseObject(byte[] input) throws CertificateParsingException
    {
        try (Asn1InputStream asn1In = new Asn1InputStream(input))
        {
            return asn1In.readObject();
        }
        catch (IOException e)
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("31161F1B131356021A57071705051256331B14181216141B13","wwvwvwvvu"), e);
        }
    }

    /**
     * Unlike asIntValue, ENUMERATED is not accepted here, and the boxed result always lies between
     * 0 and Long.MAX_VALUE.
     */
    public static Long asLongValue(Asn1Encodable value) throws CertificateParsingException
    {
        if (!(value instanceof Asn1Integer))
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("3E1901121113075503161B001256130D0510140310135A56","wwuwvvuuu") + value.getClass().getName() + HexCodec.xorHexDecode("57101A02191158","wvuwwuvuv"));
        }
        BigInteger bi = ((Asn1Integer)value).getValue();
        return toCheckedLong(bi);
    }

    public static int asIntValue(Asn1Encodable value) throws CertificateParsingException
    {
        BigInteger bi;
        // INTEGER and ENUMERATED both yield a BigInteger before the shared range check, so an
        // ENUMERATED 2 and an INTEGER 2 both return 2.
        if (value instanceof Asn1Integer)
        {
            bi = ((Asn1Integer)value).getValue();
        }
        else if (value instanceof Asn1Enumerated)
        {
            bi = ((Asn1Enumerated)value).getValue();
        }
        else
        {
            throw new CertificateParsingException(HexCodec.xorHexDecode("3E1901101113075603161B001056130D0610140310115A56","wwuuvvuvu") + value.getClass().getName() + HexCodec.xorHexDecode("55131A0018115B","uuuuvuuvw"));
        }
        return toCheckedInt(bi);
    }
}
