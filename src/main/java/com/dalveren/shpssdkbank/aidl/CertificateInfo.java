package com.dalveren.shpssdkbank.aidl;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Certificate Info Data Transfer Object.
 *
 * Holds the certificate data received over the binder:
 * - <b>version</b>
 * - <b>expiresAt</b>
 * - <b>payload</b>
 * - <b>certChain</b> - certificate chain strings
 *
 * Supports two parsing modes:
 * 1. Fields read directly from the JSON object
 * 2. Fields read from JSON carried in an extension of the first certificate of the chain
 *
 * Usage:
 * <pre>
 * CertificateInfo info = new CertificateInfo(jsonString, source);
 * long expires = info.getExpiresAt();
 * String payload = info.getPayload();
 * </pre>
 */
public class CertificateInfo {

    private static final String LEGACY_TAG = HexCodec.xorHexDecode("241A0112075924190212072502173C120F3B1811101B", "wuuwuwwvv");

    public static final String KEY_SIGNATURE  = HexCodec.xorHexDecode("0503172A1C100F", "uvuuwuvuv");
    public static final String KEY_EXPIRES_AT = HexCodec.xorHexDecode("151A001B031305", "vuuuwvwuw");
    public static final String KEY_PAYLOAD    = HexCodec.xorHexDecode("160703291F11", "uwvvvuvww");
    public static final String KEY_VERSION    = HexCodec.xorHexDecode("021F12", "wvvwvwuwu");

    public static final String KEY_ISSUER = HexCodec.xorHexDecode("1610040304", "uuvwwvvuu");

    /**
     * These defaults only survive when no extension JSON is found. The JSON branches use opt
     * getters, so a missing key gives 0 or an empty string instead.
     */
    private long expiresAt = -1;
    private int version = -1;
    private String payload = "";
    private ArrayList<String> certChain = null;

    private static final String KEY_TYPE_VALUE = HexCodec.xorHexDecode("1413070306", "wvuwuuuwu");
    private static final String KEY_CERT_CHAIN = HexCodec.xorHexDecode("1412050106", "wwwuuuwwv");

    /**
     * signature is never read. certData must be JSON text, or JSONException is thrown.
     */
    public CertificateInfo(String certData, String signature) throws CertificateException, JSONException {
        JSONObject jsonObject = new JSONObject(certData);

        // This key's presence selects certificate-chain mode, but its value is not read.
        if (jsonObject.has(KEY_TYPE_VALUE)) {
            JSONArray certChainBase64 = jsonObject.optJSONArray(KEY_CERT_CHAIN);
            this.certChain = new ArrayList<>();
            for (int i = 0; i < certChainBase64.length(); i++)
                this.certChain.add(certChainBase64.getString(i));

            // Parse the first certificate of the chain
            CertificateFactory certFactory = CertificateFactory.getInstance(HexCodec.xorHexDecode("2D5B42454E", "uuwuwuuvu"));
            // Only the first chain entry is parsed. Its text is turned into bytes with the
            // platform default charset.
            InputStream inStream = new ByteArrayInputStream(this.certChain.get(0).getBytes());
            X509Certificate certicate = (X509Certificate) certFactory.generateCertificate(inStream);

            // Read the fields from the certificate's extension
            this.parseCertificateExtension(certicate);
        } else {
            // Read the fields directly from the JSON object
            this.expiresAt = jsonObject.optLong(HexCodec.xorHexDecode("161A0319031004", "uuvwwuvwu"));
            this.version = jsonObject.optInt(HexCodec.xorHexDecode("021F11", "wvuvwvwww"));
            this.payload = jsonObject.optString(HexCodec.xorHexDecode("1505032A1F13", "vuvuvwuvv"));
        }
    }

    /**
     * Reads the fields from the JSON object embedded in the certificate's extension,
     * taken from the last start marker byte to the last end marker byte.
     */
    private void parseCertificateExtension(X509Certificate certificate) throws JSONException {
        String extensionOid = HexCodec.xorHexDecode("465944584159445B42594659474646474C58455946584640", "wwwvwwuuv");
        byte[] constructorSupportedProfile = certificate.getExtensionValue(extensionOid);
        // throwCode always throws, so the lines below only run with a non-empty extension value.
        if (constructorSupportedProfile == null || constructorSupportedProfile.length == 0) ErrorUtil.throwCode(ErrorUtil.ERR_MISSING_CERTIFICATE);
        String sign = HexCodec.xorHexDecode("0E", "uvvwuuwvv");
        byte[] signBytes = sign.getBytes();
        byte valueSign = signBytes[0];

        String sense = HexCodec.xorHexDecode("0B", "vuuvvvwwu");
        byte[] senseBytes = sense.getBytes();
        byte valueSense = senseBytes[0];

        int idxStart = 0;
        int idxEnd = 0;
        // Later matches overwrite earlier ones, so idxStart ends on the last start marker and
        // idxEnd on the last end marker.
        for (int i = 0; i < constructorSupportedProfile.length; i++) {
            if (constructorSupportedProfile[i] == valueSign)
                idxStart = i;
            else if (constructorSupportedProfile[i] == valueSense)
                idxEnd = i;
        }
        // idxStart > 0 rules out a marker at byte 0 and keeps idxStart - 1 in range. Without an
        // ordered marker pair, the fields keep their defaults.
        if (idxStart > 0 && idxStart < idxEnd) {
            byte lenByte = constructorSupportedProfile[idxStart - 1];
            // The copy includes both markers. Start 5 and end 40 give 36 bytes.
            byte[] jsonToBytes = new byte[idxEnd - idxStart + 1];
            System.arraycopy(constructorSupportedProfile, idxStart, jsonToBytes, 0, jsonToBytes.length);
            // Decodes with the platform default charset.
            String jsonToData = new String(jsonToBytes);
            JSONObject jsonObject = new JSONObject(jsonToData);
            this.expiresAt = jsonObject.optLong(KEY_EXPIRES_AT);
            this.version = jsonObject.optInt(KEY_VERSION);
            this.payload = jsonObject.optString(KEY_PAYLOAD);
        }
    }

    public String getPayload() {
        return payload;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int getVersion() {
        return this.version;
    }
}
