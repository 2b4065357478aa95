package com.dalveren.app.react.modules.app.LRUCache

import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.core.filestorage.FileStorage
import com.dalveren.react.sdk.ReactTestHost
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The RN pages' LRU cache, found in the app's React package. */
@RunWith(RobolectricTestRunner::class)
class LRUCacheModuleV2Test {
    private val context = ReactApplicationContext(RuntimeEnvironment.getApplication())

    private fun call(method: (ReactTestHost.TestPromise) -> Unit): Any? = ReactTestHost.TestPromise().also(method).await()

    @Test
    fun rnPagesKeepAndDropValues() {
        val app = ReactManager.init(RuntimeEnvironment.getApplication()).packages.filterIsInstance<AppReactPackage>().single()
        val cache = app.createNativeModules(context).single { it.name == "LRUCache" } as LRUCacheModuleV2
        assertEquals("""{"error":0}""", call { cache.put("""{"key": "feed", "value": "[1,2]"}""", it) })
        assertEquals("""{"error":0,"data":"[1,2]"}""", call { cache.get("""{"key": "feed"}""", it) })
        // a value survives a new module (the files stay)
        val again = LRUCacheModuleV2(context, FileStorage(context.filesDir))
        assertEquals("""{"error":0,"data":"[1,2]"}""", call { again.get("""{"key": "feed"}""", it) })
        // a key too long for a file name, such as a long URL, is kept too
        val url = "https://shop.example/" + "p".repeat(200)
        assertEquals("""{"error":0}""", call { again.put("""{"key": "$url", "value": "v"}""", it) })
        assertEquals("""{"error":0,"data":"v"}""", call { again.get("""{"key": "$url"}""", it) })
        assertEquals("""{"error":0}""", call { again.removeAll("", it) })
        assertEquals("""{"error":2}""", call { again.get("""{"key": "feed"}""", it) })
    }

    @Test
    fun badRequestsAndTheOldestEntryFail() {
        val cache = LRUCacheModuleV2(context, FileStorage(context.filesDir))
        assertEquals("""{"error":1}""", call { cache.get("""{}""", it) })
        assertEquals("""{"error":2}""", call { cache.put("""{"key": "k"}""", it) })
        assertEquals("""{"error":1}""", call { cache.remove("""{}""", it) })
        for (i in 0..LRUCacheStore.MAX_ENTRIES) {
            call { cache.put("""{"key": "k$i", "value": "v$i"}""", it) }
            if (i == 1) call { cache.get("""{"key": "k0"}""", it) } // k0 used again: k1 is now the oldest
        }
        assertEquals("""{"error":0,"data":"v0"}""", call { cache.get("""{"key": "k0"}""", it) })
        assertEquals("""{"error":2}""", call { cache.get("""{"key": "k1"}""", it) })
    }
}
