/*
 * Supplies an SSLSocketFactory that hands every socket creation to a factory from a
 * default-initialized TLS SSLContext, then limits each resulting SSLSocket to a protocol list
 * computed once at class load. The static initializer builds that list from the platform default
 * factory and keeps only names without "SSL". The constructor builds the delegate. Each
 * createSocket overload calls the delegate and passes SSLSocket results through upgradeTLS. All
 * instances share the protocols array.
 */
package com.dalveren.bke.lib.toolkit.util;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLSocketFactoryCompat extends SSLSocketFactory {
    private static final String TAG = "SSLSocketFactoryCompat";
    /**
     * 支持的TLS协议
     */
    static String[] protocols = null;
    /**
     * 支持的cipher suite
     */
    static String[] cipherSuites = null;


    static{
        // Reads the supported protocols from an unconnected socket made by the platform default
        // factory. Any Throwable leaves protocols null, so later sockets keep the delegate's own
        // enabled protocols.
        try {
            SSLSocketFactory defaultFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            SSLSocket socket = (SSLSocket) defaultFactory.createSocket();
            if (socket != null) {
                List<String> protocolList = new LinkedList<>();
                for (String p : socket.getSupportedProtocols()) {
                    // The filter ignores case: "SSLv3" is dropped and "TLSv1.2" is kept.
                    if (!p.toUpperCase().contains("SSL"))
                        protocolList.add(p);
                }
                protocols = protocolList.toArray(new String[protocolList.size()]);
                // The probe socket is needed only for its protocol list, so it is closed here.
                socket.close();
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "<clint> is throw: ", e);
            e.printStackTrace();
        }
    }
    /**
     * 底层实际使用的SSLSocketFactory
     */
    private SSLSocketFactory defaultFactory;

    public SSLSocketFactoryCompat() {
        try {
            // Null key managers, trust managers and random source make init fall back to the
            // installed defaults. If getInstance or init throws, defaultFactory stays null.
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, null, null);
            defaultFactory = ctx.getSocketFactory();
        } catch (GeneralSecurityException e) {
            AdapterCore.getLogHandler().w(TAG, "SSLSocketFactoryCompat is throw: ", e);
        }
    }

    /**
     * 升级TLS
     *
     * @param ssl SSLSocket
     */
    private void upgradeTLS(SSLSocket ssl) {
        // 设置协议
        if (protocols != null) {
            // Replaces the enabled protocol set rather than adding to it, so only names kept by
            // the static filter stay enabled.
            ssl.setEnabledProtocols(protocols);
        }
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over the existing socket s and passes autoClose through unchanged.
        Socket underlyingSocket = defaultFactory.createSocket(s, host, port,
                autoClose);
        // Only SSLSocket results are restricted; anything else is returned as the delegate made
        // it.
        if (underlyingSocket instanceof SSLSocket)
            upgradeTLS((SSLSocket) underlyingSocket);
        return underlyingSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return cipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuites;
    }

    /**
     * Same pattern as the other overloads: the delegate resolves the host and connects, then the
     * protocol restriction is applied.
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        Socket underlyingSocket = defaultFactory.createSocket(host, port);
        if (underlyingSocket instanceof SSLSocket)
            upgradeTLS((SSLSocket) underlyingSocket);
        return underlyingSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        Socket underlyingSocket = defaultFactory.createSocket(host, port,
                localHost, localPort);
        if (underlyingSocket instanceof SSLSocket)
            upgradeTLS((SSLSocket) underlyingSocket);
        return underlyingSocket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket underlyingSocket = defaultFactory.createSocket(host, port);
        if (underlyingSocket instanceof SSLSocket)
            upgradeTLS((SSLSocket) underlyingSocket);
        return underlyingSocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket underlyingSocket = defaultFactory.createSocket(address, port,
                localAddress, localPort);
        if (underlyingSocket instanceof SSLSocket)
            upgradeTLS((SSLSocket) underlyingSocket);
        return underlyingSocket;
    }
}
