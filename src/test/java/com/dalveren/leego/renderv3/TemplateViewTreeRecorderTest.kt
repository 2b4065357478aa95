package com.dalveren.leego.renderv3

import com.dalveren.leego.packagemanager.model.DREBundleInfo
import com.dalveren.leego.renderv3.vaf.framework.VafContext
import com.dalveren.leego.renderv3.vaf.virtualview.TemplateViewTreeRecorder
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemplateViewTreeRecorderTest {

    private fun context(versionCode: Int) = VafContext(
        RuntimeEnvironment.getApplication(),
        DREBundleInfo(null, "shop", versionCode, "/js/main.js", "/js", false)
    )

    @Test
    fun keepsTheCostliestTemplatesPerBundleVersion() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val v1 = context(1)
        val recorder = TemplateViewTreeRecorder("home")
        val now = System.currentTimeMillis()
        // time x uses: a 2000 x 4, b 5000 x 1, c 1000 x 2, d 100 x 1
        mapOf("a" to 2000L to 4, "b" to 5000L to 1, "c" to 1000L to 2, "d" to 100L to 1).forEach { (typeCost, uses) ->
            repeat(uses) { recorder.onGetViewTreeForTemplate(typeCost.first) }
            recorder.onPerformViewTreeCreationForTemplate(typeCost.first, now - typeCost.second, v1)
        }
        recorder.updateResult()

        val next = TemplateViewTreeRecorder("home")
        assertEquals(listOf("a" to 4, "b" to 1, "c" to 2), next.getPrefillTemplates(v1))
        // Another version of the bundle prefills nothing until it is recorded again.
        assertTrue(next.getPrefillTemplates(context(2)).isEmpty())
        assertTrue(TemplateViewTreeRecorder("other").getPrefillTemplates(v1).isEmpty())
    }
}
