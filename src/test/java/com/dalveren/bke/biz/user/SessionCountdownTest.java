package com.dalveren.bke.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.MaxLoginTimeControl;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The session countdown that the bank starts after login, timed by the session token. */
@RunWith(RobolectricTestRunner.class)
public class SessionCountdownTest {

    @After
    public void tearDown() {
        MaxLoginTimeControl.get().stopMaxLoginSessionTimer();
        MaxLoginTimeControl.get().setIsNewCountDown(false);
    }

    @Test
    public void sessionEndsAtTheTokensWarningTimeWhileTheAppIsInTheBackground() throws Exception {
        long now = TrueTimeControl.currentTimeMillis() / 1000;
        List<String> calls = startCountdown(now, now + 1, now + 60);
        // no page of the app is started, so at the warning time the session ends without a dialog
        countdownLooper().idleFor(Duration.ofSeconds(2));
        assertTrue(calls.toString(), calls.contains("logout"));
        assertTrue(calls.contains("unAuthorized:true"));
        assertTrue(MaxLoginTimeControl.get().isExpiredDialogTips());
        assertEquals("", CardNumber.getCardNum());
    }

    @Test
    public void aTokenWhoseWarningTimeHasPassedEndsTheSessionAtOnce() throws Exception {
        long now = TrueTimeControl.currentTimeMillis() / 1000;
        List<String> calls = startCountdown(now - 120, now - 60, now + 60);
        countdownLooper().idleFor(Duration.ofSeconds(2));
        assertTrue(calls.toString(), calls.contains("logout"));
    }

    /** Starts the countdown on a session token of these times (in seconds); gives the user manager's calls. */
    private List<String> startCountdown(long issued, long warning, long expiry) {
        String payload = "{\"iat\":" + issued + ",\"wta\":" + warning + ",\"exp\":" + expiry + "}";
        String token = "h." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + ".s";
        AdapterCore.adaptUserHandler((IUserHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserHandler.class}, (p, m, a) -> "getToken".equals(m.getName()) ? token : null));
        List<String> calls = new ArrayList<>();
        SPIManager.get().addService(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserManager.class}, (p, m, a) -> {
                    calls.add(m.getName());
                    return "logout".equals(m.getName()) ? Boolean.TRUE : null;
                }));
        AppProxy.getInstance().initFirst(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        AppProxy.getInstance().setUnAuthorizedListener(showLogin -> calls.add("unAuthorized:" + showLogin));
        CardNumber.setCardNum("5264 **** 0001");

        MaxLoginTimeControl.get().setIsNewCountDown(true);
        MaxLoginTimeControl.get().startMaxLoginSessionTimer();
        return calls;
    }

    /** The countdown's own thread, to run on to the warning time. */
    private static ShadowLooper countdownLooper() {
        Looper looper = null;
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if (l.getThread().getName().equals("bke-max-login-thread") && l.getThread().isAlive()) {
                looper = l;
            }
        }
        return shadowOf(looper);
    }
}
