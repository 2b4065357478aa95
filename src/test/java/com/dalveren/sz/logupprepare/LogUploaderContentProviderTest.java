package com.dalveren.sz.logupprepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ProviderInfo;

import com.dalveren.bke.loguploader.URLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderContentProviderTest {

    @Test
    public void startsTheLogUploaderOnTheAppServerTenSecondsAfterCreation() throws Exception {
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.dalveren.ph.LogUploaderContentProvider", 0);
        assertNotNull("in the manifest", info);
        assertEquals(LogUploaderContentProvider.class.getName(), info.name);

        String serverUrl = System.getProperty("app.server.url");
        System.setProperty("app.server.url", "http://localhost:9");
        try {
            long start = System.currentTimeMillis();
            assertTrue(Robolectric.buildContentProvider(LogUploaderContentProvider.class).create(info).get() != null);
            while (!"http://localhost:9/xlog".equals(URLConfig.getLogConfigHost())
                    && System.currentTimeMillis() - start < 20_000) {
                Thread.sleep(200);
            }
            assertEquals("http://localhost:9/xlog", URLConfig.getLogConfigHost());
            assertTrue("waits its 10 s first", System.currentTimeMillis() - start >= 9_000);
            assertEquals("http://localhost:9/xlog/file", URLConfig.getConfigUploadLogHost());
        } finally {
            if (serverUrl == null) System.clearProperty("app.server.url");
            else System.setProperty("app.server.url", serverUrl);
        }
    }
}
