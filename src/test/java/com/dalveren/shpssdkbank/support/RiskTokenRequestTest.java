package com.dalveren.shpssdkbank.support;

import static org.junit.Assert.assertEquals;

import com.dalveren.shpssdkbank.network2.ApiClient;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A host's token request (SpsSdkFacade.requestRiskTokenWithCallback) against the risk server (the
 * stand-in server): a refusal comes back with the server's status, a new token with code 0, and
 * a server slower than the request's timeout leaves the host with the token kept from before.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskTokenRequestTest {
    private final List<String> results = new CopyOnWriteArrayList<>();

    private void request() throws InterruptedException {
        int before = results.size();
        SpsSdkFacade.getInstance().requestRiskTokenWithCallback((code, token) -> results.add(code + " " + token), 0);
        for (int i = 0; i < 150 && results.size() == before; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void refusalNewTokenAndTimeout() throws Exception {
        RiskTokenManager.getInstance().attachContext(RuntimeEnvironment.getApplication());
        StubServer server = StubServer.get();
        ApiClient.getInstance().setDomain(server.url());
        AtomicInteger mode = new AtomicInteger();
        server.register("POST", HexCodec.xorHexDecode("5A01455A061F0704121658041005180503", "uwvuuwwww"), request -> {
            if (mode.get() == 0) {
                return StubServer.Response.status(503);
            }
            if (mode.get() == 2) {
                try {
                    Thread.sleep(1600);
                } catch (InterruptedException ignored) {
                }
            }
            try {
                JSONObject data = new JSONObject().put(HexCodec.xorHexDecode("071F041D21181C101B", "uvwvuwwuu"), "token-" + mode.get());
                return StubServer.Response.json(new JSONObject().put(HexCodec.xorHexDecode("12170214", "vvvuwuwvu"), data).toString());
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
        });

        request();
        assertEquals("503 null", results.get(0));

        mode.set(1);
        request();
        assertEquals("0 token-1", results.get(1));
        assertEquals("token-1", SpsSdkFacade.getInstance().getDeviceToken());

        mode.set(2);
        request();
        assertEquals("1 token-1", results.get(2));
        for (int i = 0; i < 250 && !"token-2".equals(SpsSdkFacade.getInstance().getDeviceToken()); i++) {
            Thread.sleep(20);
        }
        assertEquals("token-2", SpsSdkFacade.getInstance().getDeviceToken());
        assertEquals(3, results.size());
    }
}
