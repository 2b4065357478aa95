package com.dalveren.app.react

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.navigator.routing.ApprlRoute
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.facebook.react.ReactRootView

/**
 * A React Native page: the route "rn/<module>" opens the module here, with the push data as its
 * props ("propsString"). A page that ReactPreload prepared is shown at once; else the page starts
 * its own root view when the React host is running, and until then shows the module's name.
 * Like home, the page is the React host of its root view: modules act for its tag and keep their
 * helpers in it.
 */
class ReactPageActivity : AppCompatActivity(), IReactHost {
    var moduleName: String? = null
        private set
    private var rootView: ReactRootView? = null
    private var preloaded: ReactPreloadRegistry.Entry? = null
    private val helpers = HashMap<String, ReactBaseModuleHelper?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra(EXTRA_MODULE_NAME)
        if (name.isNullOrEmpty()) {
            finish()
            return
        }
        moduleName = name
        PageNavigationGCHandler.onNavigation(name, null)
        val content = FrameLayout(this)
        setContentView(content)
        val entry = ReactPreloadRegistry.take(name)
        val manager = ReactManager.getInstance()
        val root = when {
            entry?.rootView != null -> entry.rootView.also { preloaded = entry }
            manager.isInitialized -> ReactRootView(this).also {
                it.startReactApplication(manager.host.reactInstanceManager(), name,
                    props(intent.getStringExtra(ApprlRoute.PUSH_DATA_KEY)))
            }
            else -> null
        }
        if (root == null) {
            val label = TextView(this)
            label.text = name
            label.gravity = Gravity.CENTER
            content.addView(label, FrameLayout.LayoutParams(-1, -1))
            return
        }
        (root.parent as? ViewGroup)?.removeView(root)
        content.addView(root, FrameLayout.LayoutParams(-1, -1))
        rootView = root
    }

    override fun getReactTag(): Int = rootView?.rootViewTag ?: 0

    override fun getContext(): Activity = this

    override fun getHelper(key: String): ReactBaseModuleHelper? = helpers[key]

    override fun putHelper(key: String, helper: ReactBaseModuleHelper?) {
        helpers[key] = helper
    }

    override fun onResume() {
        super.onResume()
        if (rootView != null) ReactManager.getInstance().host.reactInstanceManager().onHostResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (rootView != null) ReactManager.getInstance().host.reactInstanceManager().onHostPause(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (rootView != null) ReactManager.getInstance().host.reactInstanceManager().onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        val root = rootView
        if (root != null) {
            (root.parent as? ViewGroup)?.removeView(root)
            // a recycled page stays ready for the next opening
            if (preloaded?.recycle != true) root.unmountReactApplication()
        }
        rootView = null
        helpers.clear()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MODULE_NAME = "moduleName"

        @JvmStatic
        fun props(json: String?): Bundle = Bundle().apply { putString("propsString", json ?: "{}") }
    }
}
