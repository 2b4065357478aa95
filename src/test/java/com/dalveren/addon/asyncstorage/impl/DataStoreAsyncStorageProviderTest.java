package com.dalveren.addon.asyncstorage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalveren.app.container.rn.perf.MeCacheDataPreload;
import com.dalveren.react.sdk.ShadowArguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The add-on's async storage on the app's data store (registered at start), through its background tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArguments.class, instrumentedPackages = "com.facebook.react.bridge")
public class DataStoreAsyncStorageProviderTest {

    private static Object[] call(Consumer<Callback> method) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        Object[][] args = new Object[1][];
        method.accept(a -> { args[0] = a; latch.countDown(); });
        latch.await(5, TimeUnit.SECONDS);
        return args[0];
    }

    @Test
    public void setMergeGetRemoveAndListKeysInTheDataStore() throws Exception {
        DataStoreAsyncStorageProvider provider = new DataStoreAsyncStorageProvider(new com.dalveren.core.context.CoreContext() { });
        call(provider::clear);

        Object[] set = call(cb -> provider.multiSet(JavaOnlyArray.of(
                JavaOnlyArray.of("cart", "{\"a\":{\"x\":1}}"), JavaOnlyArray.of("lang", "en"), JavaOnlyArray.of("bad")), cb));
        assertEquals("Invalid Value", ((com.facebook.react.bridge.ReadableMap) set[0]).getString("message"));
        assertEquals("en", MeCacheDataPreload.data.get("lang"));

        call(cb -> provider.multiMerge(JavaOnlyArray.of(JavaOnlyArray.of("cart", "{\"a\":{\"y\":2}}")), cb));
        call(cb -> provider.multiRemove(JavaOnlyArray.of("lang"), cb));

        ReadableArray pairs = (ReadableArray) call(cb -> provider.multiGet(JavaOnlyArray.of("cart", "lang"), cb))[1];
        assertEquals("{\"a\":{\"x\":1,\"y\":2}}", pairs.getArray(0).getString(1));
        assertNull(pairs.getArray(1).getString(1));
        assertEquals(JavaOnlyArray.of("cart"), call(provider::getAllKeys)[1]);
    }
}
