package com.dalveren.bke.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.webview.userInfo.DBUserInfoModule;
import com.dalveren.bke.biz.user.webview.userInfo.WebUserInfo;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The web bridge command userInfo, as the bank's web page calls it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoBridgeTest {
    private String token = "";
    private final IUserInfo user = (IUserInfo) Proxy.newProxyInstance(IUserInfo.class.getClassLoader(),
            new Class<?>[]{IUserInfo.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getUserId": return "u-17";
                    case "getUserName": return "Ana Cruz";
                    case "getFirstName": return "Ana";
                    case "getShopeeUid": return 99L;
                    default: return null;
                }
            });

    @Before
    public void setUp() {
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        // the user service as the bank plugin registers it, answering from this user and token
        SPIManager.get().addService(IUserManager.class, (IUserManager) Proxy.newProxyInstance(
                IUserManager.class.getClassLoader(), new Class<?>[]{IUserManager.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "isLogin": return !token.isEmpty();
                        case "getUserId": return user.getUserId();
                        case "getUserInfo": return user;
                        default: return null;
                    }
                }));
    }

    @After
    public void tearDown() {
        AppProxy.getInstance().setForcedUpdate(false);
        AppProxy.getInstance().setAdviceUpdate(false);
    }

    private List<WebUserInfo> call() {
        List<WebUserInfo> replies = new ArrayList<>();
        new DBUserInfoModule(RuntimeEnvironment.getApplication()).invoke(null, r -> replies.add((WebUserInfo) r));
        return replies;
    }

    @Test
    public void loggedInUserIsReportedWithNames() {
        token = "t";
        List<WebUserInfo> replies = call();
        assertEquals(1, replies.size());
        WebUserInfo info = replies.get(0);
        assertTrue(info.isLogin);
        assertEquals("u-17", info.uid);
        assertEquals("Ana Cruz", info.name);
        assertEquals("Ana", info.firstName);
        assertEquals(99L, info.shopeeUid);
    }

    @Test
    public void loggedOutUserGetsNoNames() {
        WebUserInfo info = call().get(0);
        assertFalse(info.isLogin);
        assertEquals("u-17", info.uid);
        assertNull(info.name);
        assertEquals(0L, info.shopeeUid);
    }

    @Test
    public void pendingUpdateGivesNoReply() {
        token = "t";
        AppProxy.getInstance().setForcedUpdate(true);
        assertTrue(call().isEmpty());
        AppProxy.getInstance().setForcedUpdate(false);
        AppProxy.getInstance().setAdviceUpdate(true);
        assertTrue(call().isEmpty());
    }
}
