package com.dalveren.app.ui.home.dre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.dalveren.app.ui.home.handler.DREHomeHandler
import com.dalveren.app.ui.home.tabcontroller.components.dre.DRETabComponent
import com.dalveren.leego.context.DREEngine
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.page.DREPageActivity

/**
 * A home tab drawn by the DRE engine from its page name: the bundle of that module renders its page
 * (the url pageName, with the page's id) into the tab's DREView, the way DREPageActivity opens a
 * bundle's page. As a DREHomeHandler listener it points the engine at home again on home's start (or,
 * made before its bundle arrived, asks for it again) and hands home's activity results to the engine's modules.
 */
class DRETabView(context: Context, override val pageName: String) : FrameLayout(context), DRETabComponent,
    DREHomeHandler.Listener {
    private var dreView: DREView? = null
    private var engine: DREEngine? = null

    init {
        load()
    }

    /** Asks for the bundle; its page is drawn once, when the bundle is installed. */
    private fun load() {
        DREAssetManager.fetchAsset(pageName, true) { asset ->
            val activity = context as Activity
            if (asset != null && dreView == null && !activity.isDestroyed) {
                val view = DREView(context, DREPageActivity.NEXT_PAGE_ID.incrementAndGet())
                addView(view, LayoutParams(-1, -1))
                dreView = view
                engine = DREPageActivity.open(activity, view, pageName, pageName, mutableMapOf("pageId" to view.getDREPageId()), asset).first
            }
        }
    }

    /** The page's view once the engine has drawn it, else null. */
    fun getDREView(): DREView? = dreView

    /** Points the engine at home again; a tab that shows nothing yet asks for its bundle again. */
    override fun onStart() {
        if (dreView == null) load()
        engine?.dreContextManager?.activity = context as Activity
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        engine?.instantModuleManager?.onActivityResult(requestCode, resultCode, data)
    }
}
