/*
 * Wraps another SSLSocketFactory so that every socket it creates goes through enableTls before
 * being returned; cipher suite queries are passed straight to the delegate. enableTls checks
 * whether a protocol name decoded by HexCodec is among the socket's enabled protocols. If it is
 * missing but the socket supports it, the enabled list is replaced with a one-element array
 * decoded separately.
 */
package com.dalveren.shpssdkbank.net.ssl;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.DeviceInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsProtocolSocketFactory extends SSLSocketFactory {

    /**
     * Name searched for in the enabled and supported lists, decoded once when the class loads.
     */
    private static final String tlsProtocol = HexCodec.xorHexDecode("223A2401475B44", "vvwwvuvwv");
    /**
     * The array installed by setEnabledProtocols, decoded on its own, apart from tlsProtocol.
     */
    private static final String[] tlsProtocols = new String[]{HexCodec.xorHexDecode("23392500445B45", "wuvvuuwuv")};
    /**
     * Every createSocket overload and both cipher suite queries are forwarded to this factory.
     */
    final SSLSocketFactory delegate;

    public TlsProtocolSocketFactory(SSLSocketFactory socketFactory) {
        this.delegate = socketFactory;
    }

    /**
     * Non-SSL sockets come back untouched, and SSL sockets are changed in place and returned as
     * the same object.
     */
    private Socket enableTls(Socket s) {

        boolean protocolMissing = false;
        if (s instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) s;
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            // A null or empty enabled list also counts as missing the protocol.
            if (enabledProtocols != null && enabledProtocols.length > 0) {
                List<String> mEnabledTls = DeviceInfo.arrayToList(enabledProtocols);
                if (!mEnabledTls.contains(tlsProtocol)) {
                    protocolMissing = true;
                }
            } else {
                protocolMissing = true;
            }
            // For example, if the enabled list is [A, B] without the name and the supported list
            // contains it, the enabled list becomes exactly tlsProtocols and A and B are dropped.
            // If the name is not supported, the socket keeps its enabled list.
            if (protocolMissing) {
                String[] supportedProtocols = sslSocket.getSupportedProtocols();
                if (supportedProtocols != null && supportedProtocols.length > 0) {
                    List<String> mSupportedTls = DeviceInfo.arrayToList(supportedProtocols);
                    if (mSupportedTls.contains(tlsProtocol)) {
                        sslSocket.setEnabledProtocols(tlsProtocols);
                    }
                }
            }
        }
        return s;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers SSL over an existing socket s; autoClose decides whether closing the SSL socket
        // also closes s.
        return enableTls(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
