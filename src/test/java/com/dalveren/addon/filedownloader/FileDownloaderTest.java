package com.dalveren.addon.filedownloader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.filedownloader.impl.FileDownloaderImpl;
import com.dalveren.addon.filedownloader.impl.StoragePermissionCallback;
import com.dalveren.addon.filedownloader.proto.DownloadRequest;
import com.dalveren.addon.permissions.proto.PermissionResult;
import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    @Test
    public void aGrantedStoragePermissionDownloadsTheFileAndADenialAnswersError2() throws Exception {
        StubServer server = StubServer.get().register("GET", "/files/report.txt",
                request -> new StubServer.Response(200, "text/plain", "monthly report".getBytes(StandardCharsets.UTF_8)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileDownloaderImpl downloader = new FileDownloaderImpl(new OkHttpClient());
        DownloadRequest request = new DownloadRequest(server.url() + "/files/report.txt", null);
        PermissionResult asked = new PermissionResult(Collections.singletonList("android.permission.WRITE_EXTERNAL_STORAGE"));

        CompletableFuture<CommonResult<BridgeResultPayload>> granted = new CompletableFuture<>();
        new StoragePermissionCallback(downloader, activity, request, granted::complete)
                .onResult(Arrays.asList(true), Collections.emptyList(), asked);
        assertEquals(0, granted.get(10, TimeUnit.SECONDS).getError());
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.txt");
        assertEquals("monthly report", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        CompletableFuture<CommonResult<BridgeResultPayload>> denied = new CompletableFuture<>();
        new StoragePermissionCallback(downloader, activity, request, denied::complete)
                .onResult(Collections.emptyList(), Collections.emptyList(), asked);
        assertEquals(2, denied.get(1, TimeUnit.SECONDS).getError());
        assertEquals("No Storage Permission", denied.get().getErrorMessage());
    }
}
