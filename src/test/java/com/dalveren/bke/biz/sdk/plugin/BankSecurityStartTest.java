package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.shpssdkbank.SHPSSDK;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app starts, a bank screen opens, and the plugin's lifecycle callback runs InitSecurityTask:
 * the security SDK that it builds asks the risk server (the stand-in server) for its token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class BankSecurityStartTest {
    private static final List<StubServer.Request> tokenRequests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("sps.ntp.hosts", "");
        // the token endpoint's path, as the client names it (from its own table at run time)
        String path = HexCodec.xorHexDecode("5A01455A061F0704121658041005180503", "uwvuuwwww");
        StubServer.get().register("POST", path, request -> {
            tokenRequests.add(request);
            return StubServer.Response.status(500);
        });
    }

    @Test
    public void theFirstBankScreenBuildsTheSecuritySdkWhoseTokenRequestReachesTheServer() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterCore.getRouterAdapterHandler().push(from, "/user/enter_pwd");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertFalse(tokenRequests.size() > 0);

        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        try {
            Robolectric.buildActivity(screen, started).create();
        } catch (RuntimeException e) {
            // the screen's own content is not what this test is about; its creation has told the
            // plugin's lifecycle callback already
            System.out.println("bank screen: " + e);
        }
        for (int i = 0; i < 100 && tokenRequests.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("no token request reached the server", tokenRequests.isEmpty());
        assertEquals("", tokenRequests.get(0).header(SHPSSDK.HEADER_TOKEN));
    }
}
