package com.dalveren.bke.biz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.net.param.resp.BindingInfoResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The setting app.server.url, set before the app starts, is the bank's API host. */
@RunWith(RobolectricTestRunner.class)
public class BankServerSettingTest {

    private static final List<String> bodies = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/sdk/v4/shopeepay/binding/info", request -> {
            bodies.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{}}");
        });
    }

    @Test
    public void aBankUserRequestReachesTheStandIn() throws Exception {
        RuntimeEnvironment.getApplication();   // the app's start runs the bank plugin (its env and net handlers)
        assertEquals(StubServer.get().url(), AdapterCore.getAppEnvHandler().getHostUrl());
        assertEquals(StubServer.get().url(), AdapterCore.getAppEnvHandler().getTrackingUrl());

        boolean[] done = {false};
        UserBiz.getBindingInfo("1", "639170000000", "n").subscribe(new BaseRespV2Observer<BindingInfoResp>() {
            @Override public void onSuccess(BindingInfoResp resp) { done[0] = true; }
            @Override public void onError(String code, String msg) { done[0] = true; }
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0).contains("639170000000"));
    }
}
