package com.dalveren.sszrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.sszrtc.interfaces.ConnectionListener;
import com.dalveren.sszrtc.interfaces.MediaListener;
import com.dalveren.sszrtc.interfaces.RemoteUserListener;
import com.dalveren.sszrtc.interfaces.ResultCallback;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The srtn engine joins a room on a local room server: configs over HTTP, then the signalling. */
@RunWith(RobolectricTestRunner.class)
public class RtcEngineSrtnTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private volatile WebSocket roomSocket;

    private final WebSocketListener room = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket ws, okhttp3.Response response) {
            roomSocket = ws;
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(code, reason);
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            try {
                JSONObject request = new JSONObject(text);
                if (!request.optBoolean("request")) {
                    return;
                }
                String method = request.getString("method");
                requests.add(method + (method.equals("publish") ? ":" + request.getJSONObject("data").getString("mediaKind") : ""));
                JSONObject data = method.equals("join")
                        ? new JSONObject("{\"peers\":[{\"id\":\"u2\",\"publishStreams\":[{\"id\":7,\"mediaKind\":\"video\"}]}]}")
                        : new JSONObject().put("id", requests.size());
                boolean ok = !request.getJSONObject("data").optString("url").startsWith("rtmp://refused");
                ws.send(new JSONObject().put("response", true).put("id", request.getLong("id")).put("ok", ok)
                        .put("data", data).put("errorCode", 403).toString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    };

    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(event + " not in " + events, events.contains(event));
    }

    private RtcEngine joined() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/room/get_configs?token=t1")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"control\":{\"maxRetryCount\":1}}}");
                }
                return request.getPath().startsWith("/signal?peerId=p1&token=t1")
                        ? new MockResponse().withWebSocketUpgrade(room) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "srtn");
        assertEquals("RtcEngineSrtn", engine.getClass().getSimpleName());
        engine.addMediaListener(recorder(MediaListener.class));
        engine.addConnectionListener(recorder(ConnectionListener.class));
        engine.addRemoteUserListener(recorder(RemoteUserListener.class));

        JoinParams params = new JoinParams();
        params.serverUrl = server.url("/").toString();
        params.signalingUrl = server.url("/signal").toString().replace("http", "ws");
        params.token = "t1";
        params.peerId = "p1";
        engine.join(params);
        await("onLocalUserEvent[1]");
        await("onLocalUserEvent[200]");
        assertTrue(events.contains("onRemoteUserEvent[u2, 1]"));
        return engine;
    }

    @Test
    public void joinsPublishesSubscribesAndPushesToStreamUrls() throws Exception {
        RtcEngine engine = joined();
        @SuppressWarnings("unchecked")
        ResultCallback<String> pushed = recorder(ResultCallback.class);
        engine.addPublishStreamUrl("rtmp://push/1", true, pushed);
        await("onPublishStreamStateChanged[rtmp://push/1, 3, 1]");
        assertTrue(events.contains("onSuccess[rtmp://push/1]"));
        engine.addPublishStreamUrl("rtmp://refused/2", true, pushed);
        await("onPublishStreamStateChanged[rtmp://refused/2, 5, 403]");
        assertEquals(Arrays.asList("join", "publish:audio", "publish:video", "subscribe",
                "addPublishStreamUrl", "addPublishStreamUrl"), requests);

        engine.leave();
        await("onLocalUserEvent[4]");
        engine.destroy();
    }

    @Test
    public void joinsAgainWhenTheRoomServerClosesTheSignalling() throws Exception {
        RtcEngine engine = joined();
        roomSocket.close(4000, "restart");
        await("onLocalUserEvent[3]");
        assertEquals(2, requests.stream().filter("join"::equals).count());
        engine.destroy();
    }
}
