package com.dalveren.app.ui.home.react

import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dalveren.app.react.ReactManager
import com.dalveren.app.ui.home.HomeActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import dagger.Lazy

/**
 * A home tab drawn by React: the page "@shopee-rn/home/<TAB>" is started in a root view when the tab
 * is first shown with the React host running; until then the tab's name holds the place.
 */
class ReactTabView(
    val activity: HomeActivity,
    val tabId: String,
    private val reactInstanceProvider: Lazy<ReactInstanceManager>
) : FrameLayout(activity) {
    private var rootView: ReactRootView? = null
    var rootTag = 0
        private set

    init {
        val label = TextView(activity)
        label.text = tabId
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onSelected() {
        if (rootView != null || !ReactManager.getInstance().isInitialized) return
        val root = ReactRootView(activity)
        root.startReactApplication(reactInstanceProvider.get(), "@shopee-rn/home/" + tabId.uppercase(), null)
        rootView = root
        rootTag = root.rootViewTag
        removeAllViews()
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onStart() = onSelected()

    /** A started React page that shows nothing. */
    fun isBlank(): Boolean = rootView?.childCount == 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (rootView != null) reactInstanceProvider.get().onActivityResult(activity, requestCode, resultCode, data)
    }

    fun destroy() {
        rootView?.unmountReactApplication()
        rootView = null
    }
}
