package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.sdk.SdkHostModules;
import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509ExtendedTrustManager;

/** The app's start creates the bank plugin, which inits the bank SDK and hands it the app's router. */
@RunWith(RobolectricTestRunner.class)
public class SeabankFeatureProviderTest {

    @Test
    public void startInitsTheBankSdkAndItsRouterOpensTheBankScreens() {
        assertEquals(1, ProviderRegistry.get().getProviders(SeabankFeatureProvider.class).size());
        assertTrue(SeaBankSDK.getInstance().hasInit());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, "/user/enter_pwd");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A self-signed certificate (CN=bank.test), which no system store trusts. */
    private static final String CERT = "MIIByTCCATKgAwIBAgIJAKKQNrBq8TwOMA0GCSqGSIb3DQEBCwUAMBQxEjAQBgNVBAMTCWJhbmsudGVzdDAgFw0yNjEyMTYxODU4MThaGA8yMTI2MTEyMjE4NTgxOFowFDESMBAGA1UEAxMJYmFuay50ZXN0MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUS22slDGH4AlmdMsc5gMFHx0nQ2+HeN9LNOAHIQSmrp7UG0GK96hJf+vXLCnqHej50zY/yu8PAZKU1BNGyindtWkY9Y8xQpO/SLzcg865RPZ24OcLBG/AkUodpdFsSi6dC+pGNXt/Z5UDB3uiaz3N85SU2GLQFuarkNn0bv5ZowIDAQABoyEwHzAdBgNVHQ4EFgQUkJcOfMRzcnDZ1KPdkqTr8M4RrKUwDQYJKoZIhvcNAQELBQADgYEADZPx5DJz88pPmT1YHsPZqGuGGoJC10MlKQKcNmqSPx76H5kj9sKRgQPdI9wAemGVOJZ4pUPyGr0uYZbagACNOiqHEqHnDUQebZB1ozZbdqRDHC3TFwpnvg/lPUVnTzrlxD0DCx4YF8gRNr0bMNzX0xJU9pl1n/fV1++atePqXmM=";

    @Test
    public void theAppsHttpClientChecksTheBankHostsByTheBanksPinnedKeys() throws Exception {
        StubServer.get();   // the bank's host is the stand-in's: localhost
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
        X509Certificate[] chain = {cert};
        X509ExtendedTrustManager trust = (X509ExtendedTrustManager)
                SdkHostModules.getInstance().networkModule.getOkHttpClient().x509TrustManager();

        assertRefused(trust, chain, "localhost");   // its key is not pinned yet
        String hash = AdapterCore.getCerHandler().getPublicKeyHash(cert.getPublicKey().getEncoded());
        ConfigManager.getInstance().setConifg(ConfigManager.TYPE_HIGH,
                "{\"banking_ser_config\":{\"ssl_server_hash_list\":[\"" + hash + "\"]}}");
        ConfigManager.getInstance().initConfig(ConfigManager.TYPE_HIGH);

        trust.checkServerTrusted(chain, "RSA", SSLContext.getDefault().createSSLEngine("localhost", 443));
        assertRefused(trust, chain, "other.test");  // another host: the system's trust
    }

    private static void assertRefused(X509ExtendedTrustManager trust, X509Certificate[] chain, String host)
            throws Exception {
        try {
            trust.checkServerTrusted(chain, "RSA", SSLContext.getDefault().createSSLEngine(host, 443));
            fail(host + " trusted");
        } catch (CertificateException expected) {
            // refused
        }
    }
}
