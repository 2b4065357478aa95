package com.dalveren.app.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.appuser.UserComponent
import com.dalveren.app.safemode.SafeModeManager
import com.dalveren.ph.R
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler

/**
 * The base of the app's screens: onCreate builds the screen's component from the user's component,
 * then its UI delegate, then its content. A screen with an action bar gets the app's bar (its title
 * is the screen's label) above its content.
 */
abstract class BaseActionActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler {

    val actionBarController = ActionBarController()
    val logoutHandler = LogoutHandler()
    private var uiDelegate: UiDelegate? = null
    private var lastLoggedIn: Boolean? = null

    /** The screen's name in tracking. */
    open val screenName: String
        get() = javaClass.simpleName.removeSuffix("_")

    protected abstract fun onCreateComponent(component: UserComponent)

    protected abstract fun onCreateContent(bundle: Bundle?)

    open fun createUiDelegate(): UiDelegate = DefaultUiDelegate(this)

    open fun hasActionBar(): Boolean = true

    open fun isSwipeBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen that safe mode closes is not set up.
        if (SafeModeManager.isInSafeMode(this)) return
        onCreateComponent(ShopeeApplication.get().userComponent)
        uiDelegate = createUiDelegate()
        onCreateContent(savedInstanceState)
    }

    fun setContent(view: View) {
        (uiDelegate ?: createUiDelegate().also { uiDelegate = it }).setContent(view)
        refreshActionBar()
    }

    open fun refreshActionBar() {
        (actionBarController.actionBar as? TextView)?.text = title
    }

    /**
     * Checks the sign-in state on resume: a login or logout made elsewhere since the last check is
     * posted on the user's event bus (LOGIN_SUCCESS / LOGOUT_SUCCESS).
     */
    fun refreshUserState() {
        val user = ShopeeApplication.get().userComponent
        val loggedIn = user.loggedInUser().isLoggedIn
        val last = lastLoggedIn
        lastLoggedIn = loggedIn
        if (last != null && last != loggedIn) {
            user.eventBus().post(if (loggedIn) "LOGIN_SUCCESS" else "LOGOUT_SUCCESS", null)
        }
    }

    /** The Android back handling, for screens whose own back handling passes the key on. */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    /** The content (under the bar when there is one) in a vertical frame. */
    open class DefaultUiDelegate(private val activity: BaseActionActivity) : UiDelegate {
        override fun setContent(content: View) {
            val root = LinearLayout(activity)
            root.orientation = LinearLayout.VERTICAL
            if (activity.hasActionBar()) {
                val bar = activity.layoutInflater.inflate(R.layout.base_action_bar, root, false)
                activity.actionBarController.actionBar = bar
                root.addView(bar)
            }
            root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            activity.setContentView(root)
        }
    }

    /** Screens without a bar: the content is the window's content, with no extra frame. */
    open class OptimizedUiDelegate(private val activity: BaseActionActivity) : UiDelegate {
        override fun setContent(content: View) {
            if (activity.hasActionBar()) {
                DefaultUiDelegate(activity).setContent(content)
            } else {
                activity.setContentView(content)
            }
        }
    }
}
