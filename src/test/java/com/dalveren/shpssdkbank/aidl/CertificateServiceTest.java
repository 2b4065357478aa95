package com.dalveren.shpssdkbank.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.dalveren.shpssdkbank.certificate.extension.CertificateExtensionParser;
import com.dalveren.shpssdkbank.util.HexCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * The certificate-service client: CertServiceProxy reads the certificate info of another app's
 * service over a binder, and the SDK's fields come from an extension of a real X.509 certificate
 * (made here, EC P-256, DER written by hand). The extension OIDs are the ones the code names,
 * taken from its own table at run time.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateServiceTest {

    @Test
    public void proxyReadsTheCertificateInfoFromTheServicesCertificateExtension() throws Exception {
        String oid = HexCodec.xorHexDecode("465944584159445B42594659474646474C58455946584640", "wwwvwwuuv");
        String json = new JSONObject().put(CertificateInfo.KEY_EXPIRES_AT, 1893456000000L)
                .put(CertificateInfo.KEY_VERSION, 3).put(CertificateInfo.KEY_PAYLOAD, "granted").toString();
        X509Certificate cert = certificate(oid, der(0x0C, json.getBytes(StandardCharsets.UTF_8)));
        String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(cert.getEncoded())
                + "\n-----END CERTIFICATE-----\n";
        byte[] reply = new JSONObject().put(privateKey("KEY_TYPE_VALUE"), 1)
                .put(privateKey("KEY_CERT_CHAIN"), new JSONArray().put(pem)).toString().getBytes(StandardCharsets.UTF_8);
        byte[] framed = new byte[reply.length + 4];
        framed[0] = (byte) reply.length;
        framed[1] = (byte) (reply.length >> 8);
        System.arraycopy(reply, 0, framed, 4, reply.length);

        CertServiceProxy proxy = new CertServiceProxy(service(framed));
        assertTrue(proxy.isEnabled(2000));
        CertificateInfo info = proxy.getCertificateInfo(2000);
        assertEquals(1893456000000L, info.getExpiresAt());
        assertEquals(3, info.getVersion());
        assertEquals("granted", info.getPayload());

        // A reply whose length header promises more than it holds is refused.
        framed[1] = (byte) (reply.length + 256 >> 8);
        try {
            new CertServiceProxy(service(framed)).getCertificateInfo(2000);
            fail("truncated reply accepted");
        } catch (Exception expected) {
            assertEquals(String.valueOf(ErrorUtil.ERR_DATA_TRUNCATED), expected.getMessage());
        }
    }

    @Test
    public void extensionParserReadsTaggedFieldsAndRefusesUnknownTags() throws Exception {
        String oid = HexCodec.xorHexDecode("47594559415846594258465845444059464758445845445840", "vwvwwvwwv");
        byte[] keyId = {1, 2, 3, 4};
        byte[] fields = der(0x30, concat(der(0xA0, der(0x0C, "other".getBytes(StandardCharsets.UTF_8))),
                der(0xA4, der(0x13, "directory".getBytes(StandardCharsets.US_ASCII))),
                der(0xA5, der(0x30, der(0x02, new byte[] {7}))),
                der(0xA6, der(0x04, keyId))));
        CertificateExtensionParser parser = new CertificateExtensionParser(certificate(oid, fields));
        assertEquals("other", parser.getOtherName());
        assertEquals("directory", parser.getDirectoryName());
        assertArrayEquals(keyId, parser.getKeyIdentifier());
        assertEquals(1, parser.getEntry().getValues().size());
        // an empty value as the sequence's last item is read, not refused as truncated
        assertEquals(0, new CertificateExtensionParser(certificate(oid, der(0x30, der(0xA6, der(0x04, new byte[0])))))
                .getKeyIdentifier().length);

        try {
            new CertificateExtensionParser(certificate(oid, der(0x30, der(0xA2, der(0x0C, new byte[] {'x'})))));
            fail("tag 2 accepted");
        } catch (CertificateParsingException expected) {
        }
        try {
            new CertificateExtensionParser(certificate("1.2.3.4", fields));
            fail("certificate without the extension accepted");
        } catch (CertificateParsingException expected) {
        }
    }

    private static String privateKey(String name) throws Exception {
        Field f = CertificateInfo.class.getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(null);
    }

    /** A local binder that answers as the certificate service: enabled, and the given info bytes. */
    private static IBinder service(byte[] info) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == IBinder.FIRST_CALL_TRANSACTION + 1) {
                    reply.writeInt(1);
                    reply.writeInt(0);
                    reply.writeByteArray(info);
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
    }

    /** A self-signed certificate with one extension (oid, DER value). */
    private static X509Certificate certificate(String oid, byte[] value) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(256);
        KeyPair keys = gen.generateKeyPair();
        byte[] alg = der(0x30, der(0x06, oidBytes("1.2.840.10045.4.3.2")));
        byte[] name = der(0x30, der(0x31, der(0x30, concat(der(0x06, oidBytes("2.5.4.3")), der(0x0C, "sdk test".getBytes(StandardCharsets.UTF_8))))));
        byte[] validity = der(0x30, concat(der(0x17, "250101000000Z".getBytes(StandardCharsets.US_ASCII)),
                der(0x17, "350101000000Z".getBytes(StandardCharsets.US_ASCII))));
        byte[] extension = der(0x30, concat(der(0x06, oidBytes(oid)), der(0x04, value)));
        byte[] tbs = der(0x30, concat(der(0xA0, der(0x02, new byte[] {2})), der(0x02, BigInteger.valueOf(42).toByteArray()),
                alg, name, validity, name, keys.getPublic().getEncoded(), der(0xA3, der(0x30, extension))));
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(keys.getPrivate());
        signer.update(tbs);
        byte[] cert = der(0x30, concat(tbs, alg, der(0x03, concat(new byte[] {0}, signer.sign()))));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
    }

    private static byte[] oidBytes(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
        for (int i = 2; i < parts.length; i++) {
            long v = Long.parseLong(parts[i]);
            int shift = 63 - Long.numberOfLeadingZeros(v | 1);
            for (int s = shift / 7 * 7; s > 0; s -= 7) {
                out.write((int) ((v >> s) & 0x7F) | 0x80);
            }
            out.write((int) (v & 0x7F));
        }
        return out.toByteArray();
    }

    private static byte[] der(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int n = content.length;
        if (n < 0x80) {
            out.write(n);
        } else if (n < 0x100) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n);
        }
        out.write(content, 0, n);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
