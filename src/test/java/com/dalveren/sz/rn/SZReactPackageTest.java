package com.dalveren.sz.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.app.react.ReactManager;
import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.stubserver.StubServer;
import com.dalveren.sz.luckyvideo.common.rn.download.DownloadTask;
import com.dalveren.sz.luckyvideo.common.rn.download.FileHelperModule;
import com.dalveren.sz.mmsplayer.v2.player.rn.MmsPlayerView;
import com.dalveren.sz.mmsplayer.v2.player.rn.RnMmsPlayerViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SZReactPackageTest {

    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    private SZReactPackage hostPackage() {
        for (ReactPackage p : ReactManager.init(RuntimeEnvironment.getApplication()).getPackages()) {
            if (p instanceof SZReactPackage) {
                return (SZReactPackage) p;
            }
        }
        throw new AssertionError("SZReactPackage is not in the React host");
    }

    private static JsonObject json(Object value) {
        return JsonParser.parseString((String) value).getAsJsonObject();
    }

    @Test
    public void fileHelperDownloadsChecksAndDeletes() throws Exception {
        FileHelperModule module = (FileHelperModule) hostPackage().createNativeModules(context).get(0);
        assertEquals("FileHelperModule", module.getName());
        StubServer server = StubServer.get();
        server.register("GET", "/media/clip.mp4", r -> new StubServer.Response(200, "video/mp4",
                "clip".getBytes(StandardCharsets.UTF_8)));
        server.start();

        TestPromise download = new TestPromise();
        module.download("{\"downloadType\":1,\"url\":\"" + server.url() + "/media/clip.mp4\"}", download);
        JsonObject result = json(download.await());
        assertEquals(0, result.get("error").getAsInt());
        String path = result.get("local_path").getAsString();
        assertTrue(path.endsWith(".mp4"));
        assertEquals("clip", new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));

        TestPromise exists = new TestPromise();
        module.exists(path, exists);
        assertTrue(json(exists.await()).get("isExists").getAsBoolean());
        TestPromise delete = new TestPromise();
        module.delete(path, delete);
        delete.await();
        TestPromise gone = new TestPromise();
        module.exists(path, gone);
        assertFalse(json(gone.await()).get("isExists").getAsBoolean());

        // a url the server does not have: error, no file
        TestPromise missing = new TestPromise();
        module.download("{\"downloadType\":1,\"url\":\"" + server.url() + "/media/none.mp4\"}", missing);
        JsonObject failed = json(missing.await());
        assertEquals(DownloadTask.ERROR_HTTP, failed.get("error").getAsInt());
        assertEquals("", failed.get("local_path").getAsString());
    }

    @Test
    public void playerViewFollowsPropsAndCommands() {
        RnMmsPlayerViewManager manager = (RnMmsPlayerViewManager) hostPackage().createViewManagers(context).get(0);
        assertEquals("SSZMMSPlayerView", manager.getName());
        assertEquals(Integer.valueOf(5), manager.getCommandsMap().get("setMuted"));
        MmsPlayerView player = manager.createViewInstance(new ThemedReactContext(context, context));

        JavaOnlyMap data = new JavaOnlyMap();
        data.putString("vid", "v1");
        data.putString("url", "https://video.example/v1.mp4");
        manager.setMmsData(player, data);
        manager.setSource(player, "https://video.example/other.mp4");
        manager.setAutoPlay(player, true);
        manager.onAfterUpdateTransaction(player);
        assertEquals("https://video.example/v1.mp4", player.getLoadedUrl());
        assertEquals(MmsPlayerView.STATE_PLAYING, player.getState());

        manager.receiveCommand(player, 1, JavaOnlyArray.of(System.currentTimeMillis() - 5.0));
        assertEquals(MmsPlayerView.STATE_PAUSED, player.getState());
        manager.receiveCommand(player, 2, null);
        assertEquals(MmsPlayerView.STATE_PLAYING, player.getState());
        manager.receiveCommand(player, 6, null);
        assertEquals(MmsPlayerView.STATE_SUSPENDED, player.getState());
        // a bad seek argument is logged, nothing else
        manager.receiveCommand(player, 4, JavaOnlyArray.of("x"));
        manager.receiveCommand(player, 3, null);
        assertEquals(MmsPlayerView.STATE_DESTROYED, player.getState());
        manager.receiveCommand(player, 2, null);
        assertEquals(MmsPlayerView.STATE_DESTROYED, player.getState());
        assertNotNull(manager.getExportedCustomDirectEventTypeConstants().get("onFirstFrameReady"));
    }
}
