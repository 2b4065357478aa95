package com.dalveren.app.dre.instantmodule.codepush

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** CPFileManager as DRE JS finds it by name: files inside the app's data folder only. */
@RunWith(RobolectricTestRunner::class)
class CPFileManagerModuleTest {
    private val manager = InstantModuleManager(1L, Runnable::run, Runnable::run, null)

    private fun call(method: String, vararg args: Any?): Any? {
        var answer: Any? = null
        manager.invoke("CPFileManager", method, *args, object : DREPromise {
            override fun resolve(result: Any?) { answer = result }
            override fun reject(error: Throwable?) { answer = error }
        })
        return answer
    }

    @Test
    fun writesReadsAndRemovesInsideTheBaseOnly() {
        val base = manager.invoke("CPFileManager", "basePath", 2001.0) as String
        assertEquals(ShopeeApplication.get().filesDir.parentFile!!.absolutePath, base)
        val path = "$base/codepush/a.txt"

        assertEquals("""{"error":0,"data":{"result":true}}""", call("write", path, "hello"))
        assertEquals("""{"error":0,"data":{"result":"hello"}}""", call("read", path))
        assertEquals("""{"error":0,"data":{"result":true}}""", call("writeBinary", path, "bin"))
        assertEquals("""{"error":0,"data":{"result":"bin"}}""", call("readBinary", path))
        // "../" out of the base is refused like a missing file
        val outside = "$base/../outside.txt"
        assertEquals("""{"error":0,"data":{"result":false}}""", call("write", outside, "x"))
        assertEquals(false, File(outside).exists())
        assertEquals("""{"error":0,"data":{"result":true}}""", call("remove", "$base/codepush"))
        assertEquals("""{"error":0,"data":{"result":false}}""", call("exists", path))
    }
}
