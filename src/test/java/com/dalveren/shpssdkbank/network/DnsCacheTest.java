package com.dalveren.shpssdkbank.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.shpssdkbank.support.RiskTokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The risk client's DNS cache: host taken from a URL, resolved in the background, none offline. */
@RunWith(RobolectricTestRunner.class)
public class DnsCacheTest {
    @Test
    public void prefetchResolvesTheUrlsHostOnlyWhenOnline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        RiskTokenManager.getInstance().attachContext(app);
        DnsCache cache = DnsCache.getInstance();
        assertEquals("risk.example", DnsCache.extractHost("HTTPS://Risk.Example:8443/v1/x"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        cache.prefetch("http://127.0.0.2/a");
        Thread.sleep(200);
        assertFalse(cache.hasIp("127.0.0.2"));
        assertEquals("", cache.getIp("127.0.0.2"));

        shadowOf(cm).setActiveNetworkInfo(online);
        cache.prefetch("http://127.0.0.3:8080/a?b=c");
        for (int i = 0; i < 100 && !cache.hasIp("127.0.0.3"); i++) {
            Thread.sleep(20);
        }
        assertTrue(cache.hasIp("127.0.0.3"));
        assertEquals("127.0.0.3", cache.getIp("127.0.0.3"));
    }
}
