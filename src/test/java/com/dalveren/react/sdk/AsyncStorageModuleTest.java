package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageModule;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
public class AsyncStorageModuleTest {

    private final ReactTestHost host = new ReactTestHost();

    private static Object[] call(java.util.function.Consumer<com.facebook.react.bridge.Callback> method)
            throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        Object[][] args = new Object[1][];
        method.accept(a -> { args[0] = a; latch.countDown(); });
        latch.await(5, TimeUnit.SECONDS);
        return args[0];
    }

    @Test
    public void multiSetThenMultiGetAndMergeThroughAsyncSQLiteDBStorage() throws Exception {
        MMKVAsyncStorageModule storage = host.module("AsyncSQLiteDBStorage");
        Object[] set = call(cb -> storage.multiSet(JavaOnlyArray.of(
                JavaOnlyArray.of("cart", "{\"a\":{\"x\":1},\"b\":1}"), JavaOnlyArray.of("lang", "en")), cb));
        assertEquals(0, set.length);

        call(cb -> storage.multiMerge(JavaOnlyArray.of(
                JavaOnlyArray.of("cart", "{\"a\":{\"y\":2},\"b\":{\"z\":3}}")), cb));

        Object[] got = call(cb -> storage.multiGet(JavaOnlyArray.of("cart", "lang", "missing"), cb));
        assertNull(got[0]);
        ReadableArray pairs = (ReadableArray) got[1];
        assertEquals("{\"a\":{\"x\":1,\"y\":2},\"b\":{\"z\":3}}", pairs.getArray(0).getString(1));
        assertEquals("en", pairs.getArray(1).getString(1));
        assertNull(pairs.getArray(2).getString(1));
    }

    @Test
    public void badBatchesAreReportedAndRemoveAndClearEmptyTheStore() throws Exception {
        MMKVAsyncStorageModule storage = host.module("RNC_AsyncSQLiteDBStorage");
        Object[] empty = call(cb -> storage.multiSet(new JavaOnlyArray(), cb));
        assertEquals("Invalid key", ((ReadableMap) empty[0]).getString("message"));

        Object[] partial = call(cb -> storage.multiSet(JavaOnlyArray.of(
                JavaOnlyArray.of("only-key"), JavaOnlyArray.of("k1", "v1"), JavaOnlyArray.of("k2", "v2")), cb));
        assertEquals("Invalid Value", ((ReadableMap) partial[0]).getString("message"));

        call(cb -> storage.multiRemove(JavaOnlyArray.of("k1"), cb));
        Object[] keys = call(cb -> storage.getAllKeys(cb));
        assertEquals(JavaOnlyArray.of("k2"), keys[1]);

        call(cb -> storage.clear(cb));
        ReadableArray afterClear = (ReadableArray) call(cb -> storage.multiGet(JavaOnlyArray.of("k2"), cb))[1];
        assertNull(afterClear.getArray(0).getString(1));
    }
}
