/*
 * Routes a push payload to a page: the JSON string in the "PUSH_DATA_KEY" extra is parsed into a
 * Bundle, and its "pushPath" entry names the page to open through the router adapter. When there
 * is nothing to route to, the activity closes itself. Before super.onCreate it installs the
 * dynamic feature module named in "dfm_dependencies". On attach and on configuration change it
 * installs split resources for this activity and refreshes the shared UI resources.
 * initContentView registers the activity as the main activity and creates the login delegate. The
 * overridden finish undoes both and exits the SDK, so any call to finish also tears the SDK down.
 */
package com.dalveren.bke.biz.sdk

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.SeabankActivity
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager
import com.dalveren.bke.lib.compactmodule.router.utils.SdkVersionUtils
import com.dalveren.bke.lib.log.SLog
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import com.dalveren.shopeexlog.config.LogConfig

class PreLoginActivity : SeabankActivity() {
    /**
     * Set in initContentView and cleared in finish, so it is null before content setup and after
     * teardown.
     */
    private var mProLoginDelegate: ProLoginDelegate? = null
    override fun getContentViewId(): Int {
        return R.layout.bke_activity_prelogin
    }

    /**
     * A payload that is empty or exactly "{}" ends the activity at once. If the intent is null,
     * nothing is pushed and the activity stays open.
     */
    override fun initContentView(savedInstanceState: Bundle?) {

        AppProxy.getInstance().setMainActivity(this)

        mProLoginDelegate = ProLoginDelegate.getInstance().onCreate(application, this)

        SLog.d(TAG, "PreLoginActivity initContentView called")
        val intent = intent
        if (intent != null) {
            val params = intent.getStringExtra("PUSH_DATA_KEY")
            SLog.d(TAG, "PreLoginActivity bundle params is $params")
            if (TextUtils.isEmpty(params) || "{}" == params) {
                SLog.w(TAG, "bundle data is empty, no page to push")
                finish()
                return
            }
            handleBundleData(params)
        }
    }

    /**
     * Any parse failure, including a null bundle reaching the !! on the next lines, lands in the
     * catch block and finishes the activity.
     */
    private fun handleBundleData(params: String?) {
        try {
            var targetBundle = RouterUtils.getBundleFromJsonObject(params)
            var targetPage = targetBundle!!.getString("pushPath")
            if (!TextUtils.isEmpty(targetPage)) {
                // The forwarded bundle keeps the other params but gets an empty pushPath, because
                // targetPage already holds the route.
                targetBundle.putString("pushPath", "")
                // On the older RN version, a path such as "rn/home" is swapped for the middle page
                // path. The parsed bundle is then dropped in favour of one that carries the raw
                // JSON and enterType 3.
                if (!SdkVersionUtils.isNewRnVersion() && targetPage?.startsWith("rn/") == true) {
                    // The middle page is pushed with middleBundle, which carries the params and enter type
                    val middleBundle = Bundle()
                    middleBundle.putString("params", params)
                    middleBundle.putInt("enterType", 3)
                    targetPage = ReactPathManager.getInstance().middlePagePath
                    targetBundle = middleBundle
                }
                SLog.d(TAG, "router push to: $targetPage, with bundle: $targetBundle")
                // After the push this activity stays open; onRestart closes it when the user comes
                // back to it.
                AdapterCore.getRouterAdapterHandler().push(this, targetPage, targetBundle)
            } else {
                SLog.w(TAG, "bundle data not contain path, no page to push")
                finish()
            }
        } catch (e: Exception) {
            SLog.w(TAG, "bundle data format wrong, bundle data is:$params")
            finish()
        }
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Bke_user_transparent)
    }

    /**
     * Applies the same empty and "{}" rules as initContentView, but to a new payload delivered to
     * the existing instance.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        SLog.d(TAG, "PreLoginActivity onNewIntent called")
        if (intent != null) {
            val params = intent.getStringExtra("PUSH_DATA_KEY")
            SLog.d(
                TAG,
                "PreLoginActivity onNewIntent bundle params is %s",
                params
            )
            if (!TextUtils.isEmpty(params) && "{}" != params) {
                handleBundleData(params)
            } else {
                SLog.w(
                    TAG,
                    "PreLoginActivity onNewIntent bundle data is empty, no page to push"
                )
                finish()
            }
        }
    }

    /**
     * Any return from the stopped state closes the activity, so it never stays behind the pages it
     * pushed.
     */
    override fun onRestart() {
        super.onRestart()
        SLog.d(TAG, "---onRestart---")
        finish()
    }

    /**
     * Each finish, including those from the error paths, turns log reporting back on, releases the
     * delegate, clears the main activity and exits the SDK.
     */
    override fun finish() {
        super.finish()
        LogConfig.LogSwitch.instance.logReportEnabled(true)
        SLog.d(TAG, "---exit---")
        mProLoginDelegate?.onDestory(this)
        mProLoginDelegate = null
        AppProxy.getInstance().setMainActivity(null)

        AppProxy.getInstance().exitSDK()
    }

    override fun onDestroy() {
        super.onDestroy()
        SLog.d(TAG, "---onDestroy---")
    }

    companion object {
        private const val TAG = "PreLoginActivity"
    }

    /**
     * Installs the splits into this activity's context before any layout or resource lookup
     * happens.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    /**
     * The dependency is installed before super.onCreate, which inflates the content view. It is
     * passed as a one-element list, with no callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(listOf(dependencies), null)

            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Repeats the split install and resource refresh from attachBaseContext before super handles
     * the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }
}
