/*
 * Builds SSL socket factories and a pinning trust manager for HTTPS connections. initSslContext
 * puts a CertificateSubjectTrustManager, built from a map of subject fragments to public-key
 * fingerprints, into an SSLContext and wraps its socket factory in TlsProtocolSocketFactory.
 * getSocketFactory returns that instance factory, or, when none has been built or set, a lazily
 * created class-wide wrapper around the platform default factory. The static loadKeyStore and
 * createSslContext build a context from one keystore file that holds both the client key and the
 * trust anchors. The store type, protocol and format strings are decoded through
 * HexCodec.xorHexDecode when the class loads.
 */
package com.dalveren.shpssdkbank.net.ssl;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.CryptoUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslContextUtils {

    /**
     * Store type passed to KeyStore.getInstance in loadKeyStore.
     */
    public final static String keyStoreType = HexCodec.xorHexDecode("3C3C26","vwuwuuwww");
    public final static String configName = HexCodec.xorHexDecode("263E3A2733332A3E212126262824333F333621","uvuwvvuvu");
    /**
     * Protocol name given to SSLContext.getInstance in both createSslContext and initSslContext.
     */
    public final static String sslProtocol = HexCodec.xorHexDecode("233926","wuuwvwwuw");
    public final static String primaryFormat = HexCodec.xorHexDecode("2F5843464C","wvvvuvwvu");
    public final static String secondaryFormat = HexCodec.xorHexDecode("243E3758474243","wvvuuwuuw");
    /**
     * Per-instance factory that stays null until initSslContext succeeds or setSocketFactory is
     * called.
     */
    private SSLSocketFactory socketFactory;
    /**
     * Shared by all instances and created at most once, under the class lock.
     */
    private static SSLSocketFactory defaultSocketFactory;

    /**
     * The finally block closes the file even when load throws, and any exception then propagates
     * to the caller. A null password fails at toCharArray with NullPointerException.
     */
    public static KeyStore loadKeyStore(String keyStoreFileName, String keyStorePass) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        FileInputStream inputStream = new FileInputStream(keyStoreFileName);
        try {
            keyStore.load(inputStream, keyStorePass.toCharArray());
        } finally {
            inputStream.close();
        }
        return keyStore;
    }

    /**
     * The same certificatePath is loaded twice. The first load uses certificateKeyPass and backs
     * the key managers, which unlock private keys with that same password. The second uses
     * certificateAuthorityPass and backs the trust managers. A null SecureRandom lets SSLContext
     * choose its default source.
     */
    public static SSLContext createSslContext(String certificateKeyPass, String certificatePath, String certificateAuthorityPass) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(loadKeyStore(certificatePath, certificateKeyPass), certificateKeyPass.toCharArray());
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(loadKeyStore(certificatePath, certificateAuthorityPass));
        SSLContext sslContext = SSLContext.getInstance(sslProtocol);
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);
        return sslContext;
    }

    /**
     * The static field is guarded by the inner class lock, because the method's own synchronized
     * modifier only locks this instance.
     */
    private synchronized SSLSocketFactory getDefaultSocketFactory() {

        synchronized (SslContextUtils.class) {
            if (defaultSocketFactory == null) {
                defaultSocketFactory = new TlsProtocolSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
            }
            return defaultSocketFactory;
        }
    }

    /**
     * Any failure is printed and swallowed, leaving socketFactory as it was, so getSocketFactory
     * keeps returning the earlier factory or the shared default.
     */
    public void initSslContext(HashMap<String, String> fingerprints, KeyManager[] keyManagerArray) {

        try {
            SSLContext sslcontext = SSLContext.getInstance(sslProtocol);
            TrustManager[] trustManagerArray = new TrustManager[1];
            trustManagerArray[0] = new CertificateSubjectTrustManager(fingerprints);
            sslcontext.init(keyManagerArray, trustManagerArray, new SecureRandom());
            this.socketFactory = new TlsProtocolSocketFactory(sslcontext.getSocketFactory());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public SSLSocketFactory getSocketFactory() {
        // For example, before initSslContext succeeds this returns the shared default wrapper, and
        // afterwards it returns the pinned factory.
        return this.socketFactory == null ? getDefaultSocketFactory() : this.socketFactory;
    }

    public void setSocketFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }


    /**
     * A server chain passes when some entry's keyName appears in the leaf subject and that entry's
     * fingerprint equals CryptoUtils.hashPublicKey of the leaf, with both comparisons ignoring
     * case. When no entry has a fingerprint, the chain goes to the platform trust manager instead.
     */
    public static class CertificateSubjectTrustManager implements X509TrustManager {
        /**
         * Holds one Entry per map pair, in HashMap iteration order, and stays empty when the map
         * is null or empty.
         */
        private List<Entry> entrySet = new ArrayList<>();


        public CertificateSubjectTrustManager(HashMap<String, String> fingerprints) {

            if (fingerprints != null && fingerprints.size() > 0) {
                for (Map.Entry<String, String> s : fingerprints.entrySet()) {
                    Entry entry = new Entry();
                    entry.keyName = s.getKey();
                    entry.expectedFingerprint = s.getValue();
                    entrySet.add(entry);
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // expectedSubject turns true on the first fully matching entry. checkFingerprint
            // records whether any entry carries a fingerprint at all.
            boolean expectedSubject = false;
            boolean checkFingerprint = false;
            try {
                // Only the leaf certificate chain[0] is inspected. A null or empty chain throws
                // here and lands in the catch block.
                String subject = chain[0].getSubjectDN().getName();
                String fingerprint = CryptoUtils.hashPublicKey(chain[0]);
                for (Entry entry : entrySet) {
                    // Entries with an empty fingerprint are skipped and do not switch pinning on.
                    if (!TextUtils.isEmpty(entry.expectedFingerprint)) {
                        checkFingerprint = true;
                        // For example, keyName "example.com" matches a subject containing
                        // "CN=api.Example.COM", because both sides are lowercased before contains.
                        if (!TextUtils.isEmpty(subject) && !TextUtils.isEmpty(entry.keyName) && subject.toLowerCase().contains(entry.keyName.toLowerCase())) {
                            if (!TextUtils.isEmpty(fingerprint) && !TextUtils.isEmpty(entry.expectedFingerprint) && TextUtils.equals(fingerprint.toLowerCase(), entry.expectedFingerprint.toLowerCase())) {
                                expectedSubject = true;
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                // After an exception, pinning still counts as active if any entry has a
                // fingerprint. Since no match was recorded, the check that follows rejects the
                // chain.
                for (Entry entry : entrySet) {
                    if (!TextUtils.isEmpty(entry.expectedFingerprint)) {
                        checkFingerprint = true;
                    }
                }
            }
            // Pinning is configured but no entry matched, so the chain is rejected with a message
            // decoded by HexCodec.
            if (checkFingerprint && !expectedSubject) {
                throw new CertificateException(HexCodec.xorHexDecode("1E1B01141B1F1157051204021004029ACBED243D382532332A3F232325242A25333F323423","wuwuwvuww"));
            }
            // Without pinned fingerprints, fall back to the platform's certificate validation
            if (!checkFingerprint && chain != null && chain.length > 0 && !TextUtils.isEmpty(authType)) {
                checkWithDefaultTrustManager(chain, authType);
            }
        }

        /**
         * Initialises a factory with a null KeyStore so it uses the platform default anchors, then
         * delegates to the first X509TrustManager it yields. If there is none, a bare
         * CertificateException is thrown, and factory errors are wrapped in CertificateException.
         */
        private static void checkWithDefaultTrustManager(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                        return;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException();
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Returns an empty array, so no acceptable issuers are advertised.
            return new X509Certificate[0];
        }

        /**
         * Pairs a subject fragment with the expected public-key hash string for certificates whose
         * subject contains it.
         */
        public class Entry {
            String keyName;
            String expectedFingerprint;
        }
    }

}
