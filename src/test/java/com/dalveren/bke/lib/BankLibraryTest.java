package com.dalveren.bke.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.AbstractEventHandler;
import com.dalveren.bke.lib.log.ILogHandler;
import com.dalveren.bke.lib.log.MLog;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.TeaUtil;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BankLibraryTest {

    @Test
    public void logLinesAreTeaEncryptedOutsideDebugAndDecryptWithTheKey() throws Exception {
        String cipher = TeaUtil.encryptStr("pin=1234 ok", "utf-8", "k1");
        assertNotEquals("pin=1234 ok", cipher);
        assertEquals("pin=1234 ok", TeaUtil.decryptStr(cipher, "utf-8", "k1"));
        try {
            TeaUtil.decryptStr(cipher, "utf-8", "k2");
            throw new AssertionError("a wrong key must not give the text back");
        } catch (IllegalArgumentException expected) {
            // the padding check fails
        }

        final List<String> lines = new ArrayList<>();
        MLog.setLogHandler(new ILogHandler() {
            public void logV(String tag, String msg, Throwable tr) { lines.add(msg); }
            public void logD(String tag, String msg, Throwable tr) { lines.add(msg); }
            public void logI(String tag, String msg, Throwable tr) { lines.add(msg); }
            public void logW(String tag, String msg, Throwable tr) { lines.add(msg); }
            public void logE(String tag, String msg, Throwable tr) { lines.add(msg); }
            public void logF(String tag, String msg, Throwable tr) { lines.add(msg); }
        });
        MLog.setDebug(true);
        MLog.d("T", "user %s", "42");
        MLog.setDebug(false);
        MLog.d("T", "user %s", "42");
        assertEquals("<<seabank>> user 42", lines.get(0));
        assertTrue(lines.get(1).startsWith("<<seabank>> "));
        assertFalse(lines.get(1).contains("user 42"));
    }

    @Test
    public void requestBodiesAndKeysRoundTripWithEncryptUtils() throws Exception {
        String key = EncryptUtils.generateKey();
        assertEquals(32, key.length());
        String cipher = EncryptUtils.encryptByAES256("{\"a\":1}", key);
        assertEquals("{\"a\":1}", EncryptUtils.decryptByAES256(cipher, key));
        assertNotEquals(cipher, EncryptUtils.encryptByAES256("{\"a\":1}", EncryptUtils.generateKey()));
        assertEquals(64, EncryptUtils.sha256WithBytes(new byte[]{1}).length());
    }

    @Test
    public void storageKeepsTheDeviceIdPerEnvironmentAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().initFirst(app, app);
        StorageManager.getInstance().initMmkv(app);
        assertTrue(StorageManager.SP_FILE_NAME_PREFIX.startsWith("seabank_"
                + AdapterCore.getAppEnvHandler().getEnvName() + "_"));

        String id = ProviderHelper.getDeviceId();
        assertFalse(id.isEmpty());
        MMKV.initialize(app);    // drops the cached stores: the next read is from the file
        assertEquals(id, ProviderHelper.getDeviceId());
    }

    @Test
    public void userIdleCountdownSendsTipsThenInvalidatesAndIsCancelled() {
        final List<String> events = new ArrayList<>();
        AbstractEventHandler handler = new CountingEventHandler(events);
        handler.setHasUserTriggerEvent(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AbstractEventHandler.DELAY_FOR_USER_TIPS));
        assertEquals(List.of("tips"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of("tips", "invalidate"), events);

        events.clear();
        handler.setHasUserTriggerEvent(true);
        handler.setHasUserTriggerEvent(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(events.isEmpty());
    }

    private static class CountingEventHandler extends AbstractEventHandler {
        private final List<String> events;

        CountingEventHandler(List<String> events) {
            this.events = events;
        }

        @Override public void postNoProcessEvent() { events.add("invalidate"); }
        @Override public void postNoProcessTipsEvent() { events.add("tips"); }
        @Override public void postEvent(int event) { }
        @Override public void postRedirectNotInWhiteListEvent() { }
        @Override public void postRedirectForceUpdateEvent() { }
        @Override public void postSoftTokenEmptyEvent() { }
        @Override public void postUseThirdPageEvent() { }
        @Override public void sendLoginSuccessToRN() { }
        @Override public void sendContactChangedToRN() { }
        @Override public void sendLogoutSuccessToRN() { }
        @Override public void postUnAuthorizedEvent() { }
        @Override public void sendSessionTimeoutTORN() { }
    }
}
