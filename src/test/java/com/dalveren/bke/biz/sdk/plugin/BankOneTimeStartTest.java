package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.stubserver.StubServer;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's start runs the bank SDK's InitOneTimeTask once the user manager is set: for the bank
 * user kept from an earlier session it asks the bank's server (the stand-in) for the one-time tag
 * and caches the answer in OneTimeHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BankOneTimeStartTest.SignedInStart.class)
public class BankOneTimeStartTest {
    private static final List<String> tagRequests = new CopyOnWriteArrayList<>();

    /**
     * A new process of a device where the app user is signed in and the bank user of an earlier
     * session is in the bank's storage. The task reads that bank user (IUserManager's phone and id);
     * the app user is read by the init before the app installs its user provider, so it is not
     * what the task sends.
     */
    public static class SignedInStart extends FreshStartApplication {
        @Override
        public void onCreate() {
            new UserStore(this).setUserInfo(new UserInfo(1001L, "09170000001"));
            MMKV.initialize(this);
            User bankUser = new User();
            bankUser.userId = "u-77";
            bankUser.phoneNo = "639170000001";
            ProviderHelper.setUserInfo(new Gson().toJson(bankUser));
            super.onCreate();
        }
    }

    /** Before the app starts: the server setting (app.server.url) is the bank's API host. */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.get().register("POST", "/uapi/v2/user/tags", request -> {
            tagRequests.add(request.body);
            return StubServer.Response.json("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"otPwd\":1}}");
        });
    }

    @Test
    public void theStartAsksForTheOneTimeTagAndCachesIt() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        for (int i = 0; i < 500 && OneTimeHelper.get().getOneTimeRespCache() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, tagRequests.size());
        assertTrue(tagRequests.get(0), tagRequests.get(0).contains("u-77"));
        BaseInfoResp cached = OneTimeHelper.get().getOneTimeRespCache();
        assertNotNull("the start cached no one-time tag", cached);
        assertEquals(1, cached.otPwd);
    }
}
