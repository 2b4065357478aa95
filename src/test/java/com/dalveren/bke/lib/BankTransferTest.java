package com.dalveren.bke.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.dalveren.bke.lib.hotupdate.res.core.ProxyResource;
import com.dalveren.bke.lib.hotupdate.res.manager.HostResUpdateManager;
import com.dalveren.bke.lib.hotupdate.res.manager.HotResManager;
import com.dalveren.bke.lib.hotupdate.res.manager.IHotResUpdateInterface;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.net.upload.MultipartBuilder;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class BankTransferTest {

    @Test
    public void downloadEndsAsTheNamedFileAndReportsEachState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().initFirst(app, app);
        byte[] body = "%PDF-1.4 statement".getBytes(StandardCharsets.UTF_8);
        StubServer server = StubServer.get();
        server.register("GET", "/bke/statement.pdf", request -> new StubServer.Response(200, "application/pdf", body));

        DownLoadManager manager = DownLoadManager.getDownInstance();
        manager.init(app, 3, 5, 0, true, false, true);
        File root = new File(app.getCacheDir(), "statements");
        DownloadInfo info = new DownloadInfo()
                .downloadUrl(server.url() + "/bke/statement.pdf")
                .fileName("statement.pdf")
                .fileSavePathRoot(root.getAbsolutePath());
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        DownloadInfo[] last = new DownloadInfo[1];
        manager.startDownload(info, d -> {
            states.add(d.downloadState);
            last[0] = d;
        });
        for (int i = 0; i < 500 && !states.contains(DownLoadManager.STATE_FINISH)
                && !states.contains(DownLoadManager.STATE_ERROR); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(last[0].downloadCode + " " + last[0].downloadMsg, DownLoadManager.STATE_FINISH, last[0].downloadState);
        assertEquals(100, last[0].getPercent());
        File file = new File(last[0].getFilePath(app));
        assertEquals(new File(root, "statement.pdf"), file);
        assertEquals("%PDF-1.4 statement", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(root, "statement.pdf.tmp").exists());
    }

    @Test
    public void aResumedDownloadAnsweredWithTheWholeFileWritesItFromTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().initFirst(app, app);
        StubServer server = StubServer.get();
        server.register("GET", "/bke/notice.pdf", request -> new StubServer.Response(200, "application/pdf",
                "%PDF-1.4 notice".getBytes(StandardCharsets.UTF_8)));
        DownLoadManager manager = DownLoadManager.getDownInstance();
        manager.init(app, 3, 5, 0, true, false, true);
        File root = new File(app.getCacheDir(), "notices");
        root.mkdirs();
        Files.write(new File(root, "notice.pdf.tmp").toPath(), "%PDF".getBytes(StandardCharsets.UTF_8));
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        manager.startDownload(new DownloadInfo(server.url() + "/bke/notice.pdf", "notice.pdf", true)
                .fileSavePathRoot(root.getAbsolutePath()), d -> states.add(d.downloadState));
        for (int i = 0; i < 500 && !states.contains(DownLoadManager.STATE_FINISH)
                && !states.contains(DownLoadManager.STATE_ERROR); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("%PDF-1.4 notice", new String(Files.readAllBytes(new File(root, "notice.pdf").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void hotUpdatedTranslationsReplaceTheStringsOfAScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.get();
        server.register("GET", "/bke/translations/en.json", request -> new StubServer.Response(200,
                "application/json", "{\"bke_done\":\"All set\"}".getBytes(StandardCharsets.UTF_8))
                .header("last-modified", "Wed, 16 Dec 2026 08:00:00 GMT"));
        HostResUpdateManager manager = HostResUpdateManager.getInstance();
        manager.init(new IHotResUpdateInterface() {
            @Override public Context context() { return app; }
            @Override public String url() { return server.url() + "/bke/translations/en.json"; }
            @Override public String env() { return "test"; }
            @Override public String locale() { return "en"; }
            @Override public String addResourcePrefix() { return ""; }
            @Override public String rnVersion() { return ""; }
            @Override public OkHttpClient adaptNet() { return new OkHttpClient(); }
        });
        manager.resUpdateReq(null);
        for (int i = 0; i < 500 && HotResManager.getInstance().getString("bke_done") == null; i++) {
            Thread.sleep(10);
        }
        Resources base = app.getResources();
        ProxyResource resources = new ProxyResource(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration(), base);
        assertEquals("All set", resources.getString(com.dalveren.bke.sdk.combine.R.string.bke_done));
        assertEquals("Cancel", resources.getString(com.dalveren.bke.sdk.combine.R.string.bke_bt_cancel));
        assertTrue(manager.isFileExists());
    }

    @Test
    public void multipartCarriesFilesUnderTheirFieldAndReportsProgress() throws Exception {
        File photo = File.createTempFile("ktp", ".jpg");
        Files.write(photo.toPath(), new byte[4096]);
        UploadFile file = new UploadFile();
        file.setFileName("uploadFile");
        file.setFileUri("file://" + photo.getAbsolutePath());
        file.setMimeType("image/jpeg");
        List<Integer> progress = new ArrayList<>();
        FileUploadObserver<Object> observer = new FileUploadObserver<Object>() {
            @Override public void onUploadSuccess(Object o) { }
            @Override public void onUploadFail(Throwable e) { }
            @Override public void onProgress(int percent) { progress.add(percent); }
        };
        java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>();
        fields.put("scene", "ktp");
        fields.put("count", 1);

        MultipartBody body = MultipartBuilder.filesToMultipartBody(Collections.singletonList(file), fields, observer);
        Buffer out = new Buffer();
        body.writeTo(out);
        String text = out.readString(StandardCharsets.ISO_8859_1);

        assertEquals(3, body.size());
        assertTrue(text.contains("name=\"uploadFile\"; filename=\"" + photo.getName() + "\""));
        assertTrue(text.contains("Content-Type: image/jpeg"));
        assertTrue(text.contains("name=\"scene\"\r\nContent-Length: 3\r\n\r\nktp"));
        assertTrue(text.contains("name=\"count\"\r\nContent-Length: 1\r\n\r\n1"));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }
}
