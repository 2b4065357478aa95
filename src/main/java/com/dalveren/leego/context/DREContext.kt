package com.dalveren.leego.context

import android.content.Context
import android.view.ViewGroup
import com.dalveren.leego.js.core.engine.jsc.JSCValue
import com.dalveren.leego.renderv3.vaf.virtualview.TemplateViewTreeRecorder
import com.dalveren.leego.vaf.framework.VafContext
import com.dalveren.leego.vaf.virtualview.core.IContainer
import com.dalveren.leego.vaf.virtualview.core.ViewBase
import org.json.JSONObject

/**
 * One rendered DRE page: the tree that the bundle's PageRegistry.render gave, and its callback.
 * With a root view, the tree is shown in it: its "type" names the layout that the page's VafContext
 * builds, "attrs" are set on it by name and "data" is bound to it, e.g.
 * {type: "SPScrollerDynamic", attrs: {data: "${items}", spanCount: 2}, data: {items: [...]}}.
 */
class DREContext @JvmOverloads constructor(val context: Context?, val rootView: ViewGroup? = null) {

    interface RenderCallback {
        fun onFailed(e: Throwable)
    }

    var renderCallback: RenderCallback? = null
    var rootReady = false
        private set
    var renderedTree: JSCValue? = null
        private set

    /**
     * Records how long the page's layouts take to build, for the bundle's render context
     * (bundleVafContext); the page sets both.
     */
    var treeRecorder: TemplateViewTreeRecorder? = null
    var bundleVafContext: com.dalveren.leego.renderv3.vaf.framework.VafContext? = null

    /** The virtual-view context of the page, made with its first render into a root view. */
    var vafContext: VafContext? = null
        private set

    fun setRootView() {
        rootView?.removeAllViews()
        rootReady = true
    }

    fun render(tree: JSCValue) {
        renderedTree = tree
        val root = rootView ?: return
        val type = tree.get("type") as? String
        if (type == null) {
            renderCallback?.onFailed(IllegalArgumentException("render result names no type"))
            return
        }
        val vaf = vafContext ?: VafContext(root.context).also { vafContext = it }
        val start = System.currentTimeMillis()
        treeRecorder?.onGetViewTreeForTemplate(type)
        val container = vaf.containerService.getContainer(type)
        treeRecorder?.onPerformViewTreeCreationForTemplate(type, start, bundleVafContext)
        val view = (container as IContainer).virtualView
        if (view != null) {
            (tree.get("attrs") as? JSCValue)?.let { attrs ->
                for (name in attrs.keys()) setAttribute(view, name.hashCode(), attrs.get(name))
            }
            (tree.get("data") as? JSCValue)?.toJson()?.let { view.setVData(JSONObject(it)) }
        }
        root.removeAllViews()
        root.addView(container)
        treeRecorder?.updateResult()
    }

    private fun setAttribute(view: ViewBase, key: Int, value: Any?) {
        when {
            value is String -> view.setAttribute(key, value)
            value is Number && value.toDouble() == Math.floor(value.toDouble()) -> view.setAttribute(key, value.toInt())
            value is Number -> view.setAttribute(key, value.toFloat())
            value is Boolean -> view.setAttribute(key, if (value) 1 else 0)
            value != null -> view.setAttribute(key, value)
        }
    }
}
