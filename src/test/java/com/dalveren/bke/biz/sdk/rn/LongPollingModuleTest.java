package com.dalveren.bke.biz.sdk.rn;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;
import com.dalveren.react.sdk.ReactTestHost;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** SDBRNLongPoll answers JS whether a business key was taken into the long polling. */
@RunWith(RobolectricTestRunner.class)
public class LongPollingModuleTest {

    @Test
    public void registerAndUnregisterAnswerTheirPromises() throws Exception {
        AdapterCore.adaptUserHandler((IUserHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserHandler.class}, (p, m, a) -> "getToken".equals(m.getName()) ? "token" : null));
        LongPollingModule module = new LongPollingModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertEquals("SDBRNLongPoll", module.getName());

        assertEquals("{\"success\":true}", call(module, "transfer_status", true));
        assertEquals("{\"success\":true}", call(module, "transfer_status", false));
        // an empty key is refused without reaching the polling manager
        assertEquals("{\"success\":false}", call(module, "", true));
        assertEquals("{\"success\":false}", call(module, null, false));
    }

    private static Object call(LongPollingModule module, String key, boolean register) throws Exception {
        ReactTestHost.TestPromise promise = new ReactTestHost.TestPromise();
        if (register) {
            module.registerBizKey(key, promise);
        } else {
            module.unregisterBizKey(key, promise);
        }
        return promise.await();
    }
}
