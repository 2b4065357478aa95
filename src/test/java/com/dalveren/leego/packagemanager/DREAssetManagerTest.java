package com.dalveren.leego.packagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import com.dalveren.leego.adapter.packagermanager.DREAssetDownloader;
import com.dalveren.leego.adapter.packagermanager.IDREAssetDataProvider;
import com.dalveren.leego.adapter.packagermanager.model.DREAsset;
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DREAssetManagerTest {

    private HttpServer server;
    private volatile List<DREAssetsConfig> remote = Collections.emptyList();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private static byte[] bundleZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String[][] files = {
                {"config.json", "{\"engineVersion\":\"1.2.0\",\"dreBuildId\":\"b1\"}"},
                {"manifest-image.json", "{\"logo\":\"images/logo.png\"}"},
                {"searchModule.js", "render()"},
                {"searchModule.bundle/template_v3/t.out", "x"},
                {"images/logo.png", "png"},
            };
            for (String[] f : files) {
                zip.putNextEntry(new ZipEntry(f[0]));
                zip.write(f[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static DREAssetsConfig config(int version, String url, String md5, List<Integer> rollback) {
        return new DREAssetsConfig(new DREAsset("searchModule", version, url, md5, rollback, false, false, false));
    }

    private String event() throws InterruptedException {
        String e = events.poll(20, TimeUnit.SECONDS);
        return e == null ? "timeout" : e;
    }

    @Test
    public void downloadsInstallsAndRollsBackBundles() throws Exception {
        byte[] zip = bundleZip();
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(zip)) md5.append(String.format("%02x", b));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bundle.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        DREAssetManager manager = DREAssetManager.INSTANCE;
        manager.setDREAssetDownloader(new DREAssetDownloader());
        manager.setDREAssetDataProvider(new IDREAssetDataProvider() {
            @Override public String getAssetConfigMd5() { return null; }
            @Override public List<DREAssetsConfig> fetchAssets() { return remote; }
        });
        manager.addAssetUpdateListener(new BaseAssetUpdateListener() {
            // bundles that other tests left in the process are not this test's
            @Override public void onAssetUpdateSuccess(DREAsset asset, UpdateSuccessParam param) {
                if (asset.getModuleName().equals("searchModule")) events.add("ok " + asset.getVersionCode());
            }
            @Override public void onAssetUpdateFailed(DREAsset asset, int code, String msg) {
                if (asset.getModuleName().equals("searchModule")) events.add("fail " + asset.getVersionCode() + " " + code);
            }
        });

        remote = Collections.singletonList(config(2, base + "/bundle.zip", md5.toString(), null));
        manager.startUp(RuntimeEnvironment.getApplication());
        assertEquals("ok 2", event());
        DREAsset installed = manager.fetchAsset("searchModule", false);
        assertEquals(2, installed.getVersionCode());
        assertEquals("1.2.0", installed.getEngineVersion());
        assertFalse(manager.hasNewVersion("searchModule", 2));
        assertTrue(manager.hasNewVersion("searchModule", 1));
        assertFalse(manager.isRollback("searchModule", 2));

        // Version 3 rolls version 2 back; its own download fails.
        remote = Collections.singletonList(config(3, base + "/missing.zip", "", Collections.singletonList(2)));
        manager.updateLatestAssets("test");
        assertEquals("fail 3 " + DREAssetManager.CODE_DOWNLOAD_FAIL, event());
        assertTrue(manager.isRollback("searchModule", 2));
        assertNull(manager.fetchAsset("searchModule", false));

        // A wrong checksum fails the install (newest first, on the one download thread).
        remote = Collections.singletonList(config(4, base + "/bundle.zip", "00", null));
        manager.updateLatestAssets("test");
        assertEquals("fail 4 " + DREAssetManager.CODE_MD5_ERROR, event());
        assertNull(manager.fetchAsset("searchModule", false));
    }
}
