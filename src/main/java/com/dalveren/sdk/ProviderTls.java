package com.dalveren.sdk;

import android.util.Log;
import android.util.Pair;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.base.network.X509KeyManagerProvider;
import com.dalveren.base.network.X509TrustManagerProvider;

import java.net.Socket;
import java.net.URI;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The TLS of the host's HTTP client: for the hosts that a plugin provider names
 * (X509KeyManagerProvider, X509TrustManagerProvider), the provider's client-certificate key
 * manager and its trust manager; every other host gets the system's trust and no client
 * certificate.
 */
final class ProviderTls {
    private static final String TAG = "ProviderTls";

    private final ProviderRegistry registry;
    private Map<String, X509KeyManager> keys;
    private Map<String, X509TrustManager> trusts;

    private ProviderTls(ProviderRegistry registry) {
        this.registry = registry;
    }

    /**
     * Sets the providers' managers on the builder when a provider offers them; each provider is
     * asked on the first handshake, once its plugin has set itself up.
     */
    static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        ProviderRegistry registry = ProviderRegistry.get();
        if (registry == null || (registry.getProviders(X509KeyManagerProvider.class).isEmpty()
                && registry.getProviders(X509TrustManagerProvider.class).isEmpty())) {
            return builder;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            ProviderTls tls = new ProviderTls(registry);
            ByHostTrust trust = new ByHostTrust(tls, (X509TrustManager) factory.getTrustManagers()[0]);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(new KeyManager[]{new ByHostKeys(tls)}, new TrustManager[]{trust}, null);
            return builder.sslSocketFactory(context.getSocketFactory(), trust);
        } catch (Exception e) {
            Log.w(TAG, "the providers' TLS is not set", e);
            return builder;
        }
    }

    private synchronized void resolve() {
        if (keys != null) {
            return;
        }
        keys = new HashMap<>();
        trusts = new HashMap<>();
        for (X509KeyManagerProvider provider : registry.getProviders(X509KeyManagerProvider.class)) {
            try {
                put(keys, provider.provideX509KeyManager());
            } catch (RuntimeException e) {
                Log.w(TAG, "no key managers from " + provider, e);
            }
        }
        for (X509TrustManagerProvider provider : registry.getProviders(X509TrustManagerProvider.class)) {
            try {
                put(trusts, provider.provideX509TrustManager());
            } catch (RuntimeException e) {
                Log.w(TAG, "no trust managers from " + provider, e);
            }
        }
    }

    X509KeyManager keyManager(String host) {
        resolve();
        return host == null ? null : keys.get(host);
    }

    X509TrustManager trustManager(String host) {
        resolve();
        return host == null ? null : trusts.get(host);
    }

    private static <T> void put(Map<String, T> map, List<Pair<String, T>> pairs) {
        for (Pair<String, T> pair : pairs) {
            String host = hostOf(pair.first);
            if (host != null && pair.second != null) {
                map.put(host, pair.second);
            }
        }
    }

    /** "bank.example", "bank.example/", "https://bank.example:443/x" all name bank.example. */
    static String hostOf(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return URI.create(name.contains("://") ? name : "https://" + name).getHost();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String peerHost(Socket socket) {
        if (socket instanceof SSLSocket && ((SSLSocket) socket).getHandshakeSession() != null) {
            return ((SSLSocket) socket).getHandshakeSession().getPeerHost();
        }
        return socket == null || socket.getInetAddress() == null ? null : socket.getInetAddress().getHostName();
    }

    /** Checks a server's chain with the trust manager of its host, else the system's. */
    static final class ByHostTrust extends X509ExtendedTrustManager {
        private final ProviderTls tls;
        private final X509TrustManager system;

        ByHostTrust(ProviderTls tls, X509TrustManager system) {
            this.tls = tls;
            this.system = system;
        }

        private X509TrustManager forHost(String host) {
            X509TrustManager manager = tls.trustManager(host);
            return manager == null ? system : manager;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            forHost(peerHost(socket)).checkServerTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            forHost(engine == null ? null : engine.getPeerHost()).checkServerTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return system.getAcceptedIssuers();
        }
    }

    /** Gives the client certificate of the server's host; an alias is "host|alias of its manager". */
    static final class ByHostKeys extends X509ExtendedKeyManager {
        private final ProviderTls tls;

        ByHostKeys(ProviderTls tls) {
            this.tls = tls;
        }

        private String choose(String host, String[] keyTypes, Principal[] issuers, Socket socket) {
            X509KeyManager manager = tls.keyManager(host);
            String alias = manager == null ? null : manager.chooseClientAlias(keyTypes, issuers, socket);
            return alias == null ? null : host + "|" + alias;
        }

        private X509KeyManager manager(String alias) {
            int bar = alias == null ? -1 : alias.indexOf('|');
            return bar < 0 ? null : tls.keyManager(alias.substring(0, bar));
        }

        @Override
        public String chooseClientAlias(String[] keyTypes, Principal[] issuers, Socket socket) {
            return choose(peerHost(socket), keyTypes, issuers, socket);
        }

        @Override
        public String chooseEngineClientAlias(String[] keyTypes, Principal[] issuers, SSLEngine engine) {
            return choose(engine == null ? null : engine.getPeerHost(), keyTypes, issuers, null);
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            X509KeyManager manager = manager(alias);
            return manager == null ? null : manager.getCertificateChain(alias.substring(alias.indexOf('|') + 1));
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            X509KeyManager manager = manager(alias);
            return manager == null ? null : manager.getPrivateKey(alias.substring(alias.indexOf('|') + 1));
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
