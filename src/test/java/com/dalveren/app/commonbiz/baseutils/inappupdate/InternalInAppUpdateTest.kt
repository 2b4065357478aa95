package com.dalveren.app.commonbiz.baseutils.inappupdate

import com.dalveren.app.commonbiz.baseutils.inappupdate.internal.InternalInAppUpdate
import com.dalveren.app.infra.storage.util.datastore.PreferenceStoreFactory
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.core.datastore.DataStore
import com.dalveren.core.datastore.DataStoreValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The internal in-app update asks only an app older than the remote config's target, in its period. */
@RunWith(RobolectricTestRunner::class)
class InternalInAppUpdateTest {
    private class MemoryStore : DataStore {
        val values = HashMap<String, Any?>()
        override fun put(key: String, value: DataStoreValue) { values[key] = value.value }
        override fun containsKey(key: String) = values.containsKey(key)
        override fun getString(key: String) = values[key] as String?
        override fun getBoolean(key: String) = values[key] as Boolean?
        override fun remove(key: String) { values.remove(key) }
        override fun allKeys() = values.keys.toList()
    }

    private fun config(json: String) = RemoteConfigs.setValue("internalInAppUpdate", "shopee_platform-android", json)

    @Test
    fun promptsAnOlderAppWithinTheActivePeriodAndCountsCancels() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.10.2"
        val update = InternalInAppUpdate(MemoryStore(), PreferenceStoreFactory())
        assertFalse(update.shouldPromptUpdate())
        config("""{"enabled": true, "targetVersionCode": 3200}""")
        assertTrue(update.shouldPromptUpdate())
        config("""{"enabled": true, "targetVersionCode": 3102}""")
        assertFalse(update.shouldPromptUpdate())
        config("""{"enabled": false, "targetVersionCode": 3200}""")
        assertFalse(update.shouldPromptUpdate())
        config("""{"enabled": true, "targetVersionCode": 3200, "endTime": 1000}""")
        assertFalse(update.shouldPromptUpdate())
        config("not json")
        assertFalse(update.shouldPromptUpdate())

        update.recordCancel()
        update.recordCancel()
        assertEquals(2, update.cancelCountStore.get())
        assertTrue(update.lastCancelTimeStore.get().toLong() > 0)
    }
}
