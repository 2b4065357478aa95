/*
 * Shows a captcha screen: it builds a LoginComponent for itself and injects into it, then hides
 * the toolbar and sets as its main view the view that CaptchaViewFactory creates from the scenario
 * value and the two captcha ids.
 */
package com.dalveren.app.ui.auth2.captcha

import android.os.Bundle
import android.view.View
import com.dalveren.app.appuser.UserComponent
import com.dalveren.app.injection.ActivityModule
import com.dalveren.app.ui.auth.login.DaggerLoginComponent
import com.dalveren.app.ui.auth.login.LoginComponent
import com.dalveren.app.ui.base.BaseActivity
import com.dalveren.app.util.ComponentProvider

internal open class VerifyCaptchaActivity : BaseActivity(), ComponentProvider {

    /**
     * Must be assigned before initContent runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scenario: ScenarioType

    @JvmField
    var captchaId: String? = null

    @JvmField
    var captchaSessionId: String? = null

    /**
     * Only the string value, not the enum name, reaches CaptchaViewFactory.
     */
    enum class ScenarioType(val value: String) {
        LOGIN("login"),
        SIGNUP("signup"),
        RESET_PW("reset_pw"),
        PAYMENT("payment"),
        OTHERS("others"),
    }

    private lateinit var loginComponent: LoginComponent

    override fun setupComponent(userComponent: UserComponent?) {
        loginComponent = DaggerLoginComponent.builder().userComponent(userComponent)
            .activityModule(ActivityModule(this))
            .build()
        loginComponent.inject(this)
    }

    override fun getComponent(): Any {
        return loginComponent
    }

    fun getLoginComponent(): LoginComponent {
        return loginComponent
    }

    override fun initContent(savedInstanceState: Bundle?) {
        toolbar?.visibility = View.GONE
        val captchaView =
            CaptchaViewFactory.create(
                this,
                scenario.value,
                captchaId,
                captchaSessionId,
            )
        setMainView(captchaView)
    }

    /**
     * Left empty so no action bar is configured, and initContent also hides the toolbar.
     */
    override fun setupActionBar() {
    }

    companion object
}
