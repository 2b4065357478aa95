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
    public void startsTheLogUploaderOnTheAppServer() throws Exception {
        ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.dalveren.ph.LogUploaderContentProvider", 0);
        assertNotNull("in the manifest", info);
        assertEquals(LogUploaderContentProvider.class.getName(), info.name);

        // the uploader is set up once per process: by the first provider created after 10 s
        assertTrue(Robolectric.buildContentProvider(LogUploaderContentProvider.class).create(info).get() != null);
        long end = System.currentTimeMillis() + 20_000;
        while (!String.valueOf(URLConfig.getLogConfigHost()).endsWith("/xlog") && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(URLConfig.getLogConfigHost().endsWith("/xlog"));
        assertTrue(URLConfig.getConfigUploadLogHost().endsWith("/xlog/file"));
    }
}
