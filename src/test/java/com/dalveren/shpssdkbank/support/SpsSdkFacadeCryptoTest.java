package com.dalveren.shpssdkbank.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The facade's text encryption: only a key whose signature checks is taken, and text round-trips under it. */
@RunWith(RobolectricTestRunner.class)
public class SpsSdkFacadeCryptoTest {
    @Test
    public void signedKeyIsTakenAndTextRoundTrips() throws Exception {
        RiskTokenManager.getInstance().attachContext(RuntimeEnvironment.getApplication());
        SpsSdkFacade facade = SpsSdkFacade.getInstance();
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (i * 7);
        }
        String keyText = Base64.encodeToString(key, Base64.NO_WRAP);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        StringBuilder sign = new StringBuilder();
        for (byte b : mac.doFinal("server-data".getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02x", b & 0xFF));
        }

        assertFalse(facade.verifySignature("other-data", keyText, sign.toString()));
        assertEquals("", facade.encryptText("secret"));

        assertTrue(facade.verifySignature("server-data", keyText, sign.toString()));
        String sealed = facade.encryptText("secret");
        assertNotEquals("secret", sealed);
        assertEquals("secret", facade.decryptText(sealed));
        assertEquals("", facade.decryptText(sealed.substring(0, sealed.length() - 4) + "AAAA"));
    }
}
