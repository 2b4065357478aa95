package com.dalveren.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dalveren.app.ui.home.handler.InstallReferrerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {

    @Test
    public void whitelistTakesTheAppsSchemesAndDomainsOnly() {
        UrlWhitelistManager whitelist = new UrlWhitelistManager();
        assertTrue(whitelist.isWhitelisted("shopeeph://home"));
        assertTrue(whitelist.isWhitelisted("https://shop.example/a"));
        assertTrue(whitelist.isWhitelisted("http://m.shop.example/a"));
        assertFalse(whitelist.isWhitelisted("https://shop.example.evil.example/a"));
        assertFalse(whitelist.isWhitelisted("https://evilshop.example/a"));
        assertFalse(whitelist.isWhitelisted("javascript:alert(1)"));
        assertFalse(whitelist.isWhitelisted("intent://shop.example#Intent;end"));
        assertFalse(whitelist.isWhitelisted(""));
    }

    @Test
    public void checkUrlIsThePageALinkCarries() {
        assertEquals("https://x.example/", UrlUtils.getCheckUrl(Uri.parse("shopeeph://main?url=https%3A%2F%2Fx.example%2F")));
        assertNull(UrlUtils.getCheckUrl(Uri.parse("shopeeph://home?tab=me")));
        assertTrue(UrlUtils.isExternalUrl("market://details?id=x"));
        assertFalse(UrlUtils.isExternalUrl("https://shop.example/"));
        assertFalse(UrlUtils.isExternalUrl(null));
    }

    @Test
    public void referrerDeepLinkBecomesTheHomeRoutersForm() {
        assertEquals("product?id=7", InstallReferrerHandler.buildReferrerUrl(
                "utm_source=x&deep_link=shopeeph%3A%2F%2Fproduct%3Fid%3D7"));
        assertNull(InstallReferrerHandler.buildReferrerUrl("utm_source=x&deep_link=https%3A%2F%2Fevil.example"));
        assertNull(InstallReferrerHandler.buildReferrerUrl("utm_source=x"));
        assertNull(InstallReferrerHandler.buildReferrerUrl(null));
    }
}
