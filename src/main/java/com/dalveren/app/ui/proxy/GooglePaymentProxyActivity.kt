/*
 * An Activity that shows a centered loading view on a white background and handles the Google
 * payments AUTHENTICATE_V1 intent. It turns the intent's extras into an in-app authentication
 * path. A logged-in user is pushed straight to that path. Otherwise, or if navigation throws, Home
 * opens with the path in its apprl link and loginRedirectPending is set. The handling instance is
 * kept statically so answer() can later set its result and finish it, and onDestroy clears it.
 */
package com.dalveren.app.ui.proxy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garena.android.appkit.tools.helper.DimensionHelper
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.helper.ActivityResultHelper
import com.dalveren.app.ui.common.LoadingViewFactory
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.util.UrlUtils
import com.dalveren.navigator.NavigationPath
import com.dalveren.ph.R

class GooglePaymentProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loadingView: View = LoadingViewFactory().create(this)
        val params =
            FrameLayout.LayoutParams(
                DimensionHelper.LOADING_VIEW_SIZE, DimensionHelper.LOADING_VIEW_SIZE
            )
        params.gravity = Gravity.CENTER
        val root = FrameLayout(this)
        root.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        root.addView(loadingView, params)
        setContentView(root)

        // Handles the launching intent; later intents delivered to this instance arrive through
        // onNewIntent.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so answer() does not act on a destroyed activity.
        activeInstance = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from activities started here are passed on to ActivityResultHelper along with
        // their data.
        ActivityResultHelper.handleActivityResult(this, data)
    }

    // Builds the ShopeePay Google Play authentication path from the intent extras
    private fun getRedirectUrl(intent: Intent?): String? {
        // A missing authenticationRequest returns null, and handleIntent then finishes the
        // activity.
        val authenticationRequest =
            intent?.extras?.getString("gspAuthenticationRequest") ?: return null
        val associationId = intent?.extras?.getString("gspAssociationId")
        val query = "authenticationRequest=${Uri.encode(authenticationRequest)}"
        // For example, request "a b" with association "x" gives
        // authenticationRequest=a%20b&associationId=x, while a null or blank association leaves
        // only the first parameter.
        return "n/shopeepay_google_play_authentication?" +
            if (associationId != null && !associationId.isBlank()) {
                "$query&associationId=${Uri.encode(associationId)}"
            } else {
                query
            }
    }

    private fun openHomeWithLink(redirectUrl: String?) {
        // The path is encoded so its own query survives inside apprl; NEW_TASK with CLEAR_TOP
        // brings Home forward and removes activities above an existing Home.
        val path =
            "home?apprl=" + UrlUtils.encode(redirectUrl)
        val intent = HomeActivity_.intent(this)
            .redirectUrl(path).get()
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        startActivity(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Intents with any other action are ignored, and the activity stays on its loading view.
        val isActionCorrect =
            intent != null && GOOGLE_AUTHENTICATE_ACTION == intent.action
        if (isActionCorrect) {
            val redirectUrl = getRedirectUrl(
                intent
            )
            if (redirectUrl == null) {
                finish()
                return
            }
            // Set before navigating, so the authentication page's reply through answer() reaches
            // this activity.
            activeInstance = this
            try {
                if (!ShopeeApplication.get().appComponent.userInfo().isLoggedIn) {
                    openHomeWithLink(redirectUrl)
                    loginRedirectPending = true
                } else {
                    ShopeeApplication.get().appComponent.navigator()
                        .push(this, NavigationPath.from(redirectUrl))
                    loginRedirectPending = false
                }
            } catch (e: Exception) {
                // Any failure in the login check or the push falls back to the Home route, the
                // same as the logged-out case.
                openHomeWithLink(redirectUrl)
                loginRedirectPending = true
            }

            // Zero animations, so leaving the proxy shows no transition.
            overridePendingTransition(0, 0)
        }
    }

    companion object {

        private const val GOOGLE_AUTHENTICATE_ACTION = "com.google.android.payments.standard.AUTHENTICATE_V1"

        /**
         * A static flag shared by all instances and read through isLoginRedirectPending.
         */
        private var loginRedirectPending = false

        @SuppressLint("StaticFieldLeak")
        private var activeInstance: Activity? = null

        fun isLoginRedirectPending(): Boolean {
            return loginRedirectPending
        }

        /** The authentication page's answer: the waiting proxy hands it to its caller and closes. */
        fun answer(resultCode: Int) {
            // Does nothing when no proxy is waiting.
            activeInstance?.run {
                setResult(resultCode)
                finish()
            }
        }

    }

}
