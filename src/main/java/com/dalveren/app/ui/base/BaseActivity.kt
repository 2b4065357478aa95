package com.dalveren.app.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dalveren.app.appuser.UserComponent
import com.dalveren.ph.R

/**
 * The base of the log-in screens: the screen builds its component (setupComponent), then finds its
 * toolbar over an empty main frame, sets up the bar and fills the frame (initContent, setMainView).
 */
abstract class BaseActivity : BaseActionActivity() {

    /** The screen's toolbar, in place before initContent runs. */
    var toolbar: View? = null
        private set

    private var mainFrame: FrameLayout? = null

    protected abstract fun setupComponent(userComponent: UserComponent?)

    protected abstract fun initContent(savedInstanceState: Bundle?)

    protected open fun setupActionBar() {
    }

    override fun onCreateComponent(component: UserComponent) {
        setupComponent(component)
    }

    override fun onCreateContent(bundle: Bundle?) {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = layoutInflater.inflate(R.layout.base_action_bar, root, false)
        actionBarController.actionBar = bar
        toolbar = bar
        root.addView(bar)
        val frame = FrameLayout(this)
        mainFrame = frame
        root.addView(frame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        refreshActionBar()
        setupActionBar()
        initContent(bundle)
    }

    /** Puts the screen's view in the main frame, in place of the one before. */
    fun setMainView(view: View) {
        val frame = mainFrame ?: return
        frame.removeAllViews()
        frame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
