package com.dalveren.leego.renderv3

import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.dalveren.leego.packagemanager.model.DREBundleInfo
import com.dalveren.leego.renderv3.vaf.framework.VafContext
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREViewBase
import com.dalveren.leego.renderv3.vaf.virtualview.core.DREViewCache
import com.dalveren.leego.renderv3.vaf.virtualview.task.ItemTaskManager
import com.dalveren.leego.renderv3.vaf.virtualview.template.creator.PropertyMap
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.node.GXTemplateNode
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.template.GXContainerConfig
import com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer.GXContainer
import com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer.GXIContainerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A container node keys and prepares its items by their template, and binds its adapter only on change. */
@RunWith(RobolectricTestRunner::class)
class GXContainerTest {

    private class Item(context: VafContext) : DREViewBase(context, DREViewCache())

    private class Adapter : GXIContainerAdapter {
        val bound = ArrayList<JSONArray>()
        override fun setContainerData(data: JSONArray) {
            bound.add(data)
        }

        override fun findNodeByRef(nodeRef: String?): DREViewBase? = null
    }

    private class ListContainer(context: VafContext) : GXContainer<GXContainerConfig, Adapter>(context, DREViewCache()) {
        override fun createAdapter() = Adapter()
        override fun parseContainerConfig() = false
        override fun setAdapterToNative() {}
        override fun setPaddingAndSpacing() {}
        override fun setLayoutManager() {}
    }

    @Test
    fun itemsArePreparedByTheirTemplateAndTheFirstSizesTheContainer() {
        val app = RuntimeEnvironment.getApplication()
        val vaf = VafContext(app, DREBundleInfo(null, "home", 3, "", "", false))
        val created = ArrayList<String>()
        vaf.itemCreator = ItemTaskManager.ItemCreator { templateId, data, _, context ->
            created.add(templateId + ":" + data.getString("name"))
            Item(context).apply { dreComLayoutParams.yogaNode.setHeight(88f) }
        }
        val container = ListContainer(vaf)
        container.nativeView = FrameLayout(app)
        container.needCalculateFirstChild = true
        container.templateNodeInfo = GXTemplateNode(
            GXTemplateNode.GXLayer("gaia-template", "scroll"),
            JSON.parseObject("""{"item-type":{"path":"${'$'}{kind}","config":{"a":"cardA","b":"cardB"}}}"""),
        )

        val items = JSON.parseArray("""[{"kind":"a","name":"first"},{"kind":"b","name":"second"}]""")
        container.updateNodeValue(PropertyMap(mapOf("value".hashCode() to items)))
        container.onVirtualNodeBindFinished(false)
        assertEquals(listOf("cardA:first", "cardB:second"), created)
        assertTrue(container.keyList!![1].toString().endsWith("-1-cardB"))
        // The first item's height becomes the container's, as its own is not set.
        assertEquals(88f, container.dreComLayoutParams.yogaNode.layoutHeight)
        assertEquals("88.0", container.dreComLayoutParams.yogaHeight)

        container.onParseValueFinished(false)
        assertEquals(1, container.bindingAdapter.bound.size)
        // The same data again changes nothing, so the adapter is not bound again.
        container.updateNodeValue(PropertyMap(mapOf("value".hashCode() to JSON.parseArray(items.toJSONString()))))
        container.onParseValueFinished(false)
        assertEquals(1, container.bindingAdapter.bound.size)
        // A single object is taken as a one-item list.
        container.updateNodeValue(PropertyMap(mapOf("value".hashCode() to JSONObject().fluentPut("kind", "a"))))
        container.onParseValueFinished(false)
        assertEquals(1, container.bindingAdapter.bound[1].size)
    }
}
