package com.dalveren.luban.module.nonfatal.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.luban.LuBanSDK;
import com.dalveren.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NonFatalModuleTest {

    /** Whether a report file of the module's cache still holds the text. */
    private static boolean fileWith(String text) throws Exception {
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "luban/non_fatal").listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && new String(Files.readAllBytes(file.toPath())).contains(text)) return true;
        }
        return false;
    }

    @Test
    public void reportedExceptionReachesTheServerAndItsFileGoes() throws Exception {
        // the APM server, which the setting app.server.url names
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        StubServer.get().register("POST", "/apm-receiver/api/v1/receiver/nonfatal/android", request -> {
            received.add(request.body);
            return StubServer.Response.json("{}");
        });
        // the app's own non-fatal entry, after ShopeeApplication installed the modules
        LuBanSDK.nonFatal().reportException(new IllegalStateException("nonfatal-test-boom"));

        String body = null;
        for (long end = System.currentTimeMillis() + 10_000; body == null && System.currentTimeMillis() < end; ) {
            String next = received.poll(100, TimeUnit.MILLISECONDS);
            body = next != null && next.contains("nonfatal-test-boom") ? next : null;
        }
        assertNotNull(body);
        assertTrue(body, body.contains("\"event_type\":\"non_fatal\""));
        assertTrue(body, body.contains("java.lang.IllegalStateException"));
        for (int i = 0; i < 100 && fileWith("nonfatal-test-boom"); i++) Thread.sleep(50);
        assertFalse("the sent report's file stayed", fileWith("nonfatal-test-boom"));
    }
}
