/*
 * Hostname verifier that HttpsUrlConnectionRequest installs when a request disables verification;
 * its verify forwards to HttpsUrlConnectionRequest.verifyHostname, which asks the platform default
 * verifier.
 */
package com.dalveren.shpssdkbank.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * @Description 校验站点主机名
 */

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsUrlConnectionRequest.verifyHostname(hostname, session);
    }
}
