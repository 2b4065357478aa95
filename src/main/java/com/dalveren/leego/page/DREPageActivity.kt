package com.dalveren.leego.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.app.react.PageNavigationGCHandler
import com.dalveren.leego.DRERenderHost
import com.dalveren.leego.PreloadManager
import com.dalveren.leego.adapter.navigator.NavPage
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.context.DREContext
import com.dalveren.leego.context.DREEngine
import com.dalveren.leego.js.core.engine.jsc.JSThreadManager
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.packagemanager.util.getBundleInfo
import com.dalveren.leego.render.v3.TemplateViewFrameLayout
import com.dalveren.leego.renderv3.vaf.virtualview.TemplateViewTreeRecorder
import com.dalveren.navigator.routing.ApprlRoute
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger

/**
 * A page that a DRE bundle draws: the route of a path that a bundle's pattern.json lists opens it
 * with the bundle's module name. The bundle's engine (one per bundle, kept in PreloadManager) runs
 * the bundle's script and renders the page into this screen; until the bundle is installed, or
 * when none is, the screen shows the module's name.
 */
class DREPageActivity : AppCompatActivity(), DRERenderHost {
    private val pageId = NEXT_PAGE_ID.incrementAndGet()
    var moduleName: String? = null
        private set
    var engine: DREEngine? = null
        private set
    var dreContext: DREContext? = null
        private set
    private lateinit var content: FrameLayout

    override fun getDREPageId(): Int = pageId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val module = intent.getStringExtra(EXTRA_MODULE_NAME)
        if (module.isNullOrEmpty()) {
            finish()
            return
        }
        moduleName = module
        content = TemplateViewFrameLayout(this)
        setContentView(content)
        showLabel(module)
        DREAssetManager.fetchAsset(module, true) { asset ->
            if (!isDestroyed) open(module, asset)
        }
    }

    private fun showLabel(text: String) {
        content.removeAllViews()
        content.addView(TextView(this).apply {
            this.text = text
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(-1, -1))
    }

    private fun open(module: String, asset: DREAsset?) {
        if (asset == null) return
        val (engine, context) = open(this, content, module, intent.getStringExtra(EXTRA_URL) ?: module, params(), asset)
        this.engine = engine
        dreContext = context
    }

    private fun params(): MutableMap<String, Any?> {
        val json = intent.getStringExtra(ApprlRoute.PUSH_DATA_KEY)
        @Suppress("UNCHECKED_CAST")
        val params = (json?.let { Gson().fromJson(it, HashMap::class.java) } as? HashMap<String, Any?>) ?: HashMap()
        params["pageId"] = pageId
        return params
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        engine?.instantModuleManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        engine?.dreContextManager?.let { manager ->
            manager.contexts.remove(dreContext)
            if (manager.activity === this) manager.activity = null
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MODULE_NAME = "moduleName"
        const val EXTRA_URL = "url"
        val NEXT_PAGE_ID = AtomicInteger()

        /** Renders the bundle's page [url] into [content] for [activity], on the bundle's engine (one per bundle). */
        fun open(activity: Activity, content: ViewGroup, module: String, url: String, params: MutableMap<String, Any?>, asset: DREAsset): Pair<DREEngine, DREContext> {
            val info = asset.getBundleInfo()
            val engine = PreloadManager.engines[info.bundleName]?.takeIf { it.versionCode == info.versionCode }
                ?: DREEngine(JSThreadManager.DEFAULT_JS_EXECUTOR, info).also { PreloadManager.engines[info.bundleName] = it }
            engine.dreContextManager.activity = activity
            PageNavigationGCHandler.onNavigation(module, engine)
            val context = DREContext(activity, content).apply {
                treeRecorder = TemplateViewTreeRecorder(url)
                bundleVafContext = engine.viewBundleContext.vafContext
            }
            engine.dreContextManager.contexts.add(context)
            engine.loadBusinessJs(DREEngine.FROM_DRE_PAGE)
            engine.render(NavPage(url, params), context)
            return engine to context
        }
    }
}
