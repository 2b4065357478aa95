package com.dalveren.shpssdkbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.shpssdkbank.submodule.migoo.MigooSHPSSDK;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The bank plugin's start of the SDK (SHPSSDK.Builder, as InitSecurityTask builds it): init, the
 * risk token fetched from the risk server (the stand-in server) and handed to the host, and the
 * token in the defence headers and device data afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class SHPSSDKTest {
    private final List<String> events = new CopyOnWriteArrayList<>();

    /** An earlier test's start (in the same JVM) may have started the SDK already. */
    @Before
    public void newProcess() {
        FreshStartApplication.newSecuritySdk();
    }

    @Test
    public void builderStartsTheSdkThatFetchesTheRiskTokenForTheHost() throws Exception {
        System.setProperty("sps.ntp.hosts", "");
        StubServer server = StubServer.get();
        // The risk server's token endpoint. Its path and reply fields are the names that the
        // client reads, taken from its own table at run time.
        String path = HexCodec.xorHexDecode("5A01455A061F0704121658041005180503", "uwvuuwwww");
        List<StubServer.Request> requests = new CopyOnWriteArrayList<>();
        AtomicInteger issued = new AtomicInteger();
        server.register("POST", path, request -> {
            requests.add(request);
            try {
                JSONObject data = new JSONObject().put(HexCodec.xorHexDecode("071F041D21181C101B", "uvwvuwwuu"),
                        "risk-token-" + issued.incrementAndGet());
                return StubServer.Response.json(new JSONObject().put(HexCodec.xorHexDecode("12170214", "vvvuwuwvu"), data).toString());
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
        });

        Application app = RuntimeEnvironment.getApplication();
        SHPSSDK sdk = new SHPSSDK.Builder(app)
                .poll(true)
                .pollPeriodMillis(3000)
                .appId(3001)
                .config("host-config")
                .callback(new SPSExtCallbackAdapter() {
                    @Override
                    public void isReady(boolean isSuccess) {
                        events.add("ready " + isSuccess);
                    }

                    @Override
                    public void onGetRiskTokenSuccess(String token) {
                        events.add("token " + token);
                    }

                    @Override
                    public void onGetRiskTokenFail(int code, String message) {
                        events.add("fail " + code);
                    }

                    @Override
                    public void onVerifyCertificationFail(String message) {
                    }

                    @Override
                    public void pollResult(SPSType type) {
                    }

                    @Override
                    public void spsLog(int level, String content) {
                    }
                })
                .build();

        for (int i = 0; i < 100 && !events.contains("token risk-token-1"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), events.contains("ready true"));
        assertTrue(events.toString(), events.contains("token risk-token-1"));

        // The request carried the device data handed to native code (the host's config among it)
        // and the defence headers of that moment (no token yet).
        StubServer.Request first = requests.get(0);
        assertEquals("host-config", new JSONObject(first.body).getString(String.valueOf(ShpssInstall.CODE_CONFIG)));
        assertEquals("", first.header(SHPSSDK.HEADER_TOKEN));
        // The collectors ran first: device properties (4152), the device's ids (4313).
        JSONObject sent = new JSONObject(first.body);
        assertTrue(sent.has("4152"));
        assertTrue(sent.has("4313"));

        // Afterwards the token vouches for the host's requests and rides in the device data.
        assertEquals("risk-token-1", sdk.requestDefense("https://bank.example/api", "{}".getBytes()).get(SHPSSDK.HEADER_TOKEN));
        JSONObject data = new JSONObject(new String(Base64.decode(sdk.getSHPSECData(app, "dfp", false), Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("risk-token-1", data.getString("token"));
        assertEquals("dfp", data.getString("biz"));
        assertTrue(data.has("data"));
        assertFalse(new JSONObject(new String(Base64.decode(sdk.getSHPSECData(app, "dfp", true), Base64.NO_WRAP), StandardCharsets.UTF_8)).has("data"));
        assertEquals("1", sdk.getStatus());
        assertEquals(64, sdk.requestDefense("https://bank.example/api", null).get(SHPSSDK.HEADER_SIGNATURE).length());

        // The second uploader (MigooSHPSSDK): the URL goes up signed, and the server's answer
        // becomes its risk token.
        List<StubServer.Request> uploads = new CopyOnWriteArrayList<>();
        server.register("POST", "/migoo" + path, request -> {
            uploads.add(request);
            try {
                JSONObject reply = new JSONObject().put(HexCodec.xorHexDecode("071C051E23181E1019", "uuvuwwuuw"), "migoo-token");
                return StubServer.Response.json(new JSONObject().put(HexCodec.xorHexDecode("13160114", "wwuuwwwvw"), reply).toString());
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
        });
        MigooSHPSSDK.getInstance().init(server.url() + "/migoo/");
        for (int i = 0; i < 100 && !"migoo-token".equals(MigooSHPSSDK.getInstance().getRiskToken(app)); i++) {
            Thread.sleep(50);
        }
        assertEquals("migoo-token", MigooSHPSSDK.getInstance().getRiskToken(app));
        assertEquals(64, uploads.get(0).body.length());
    }
}
