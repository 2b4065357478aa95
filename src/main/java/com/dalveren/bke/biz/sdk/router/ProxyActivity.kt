/*
 * Takes a push payload passed as a JSON string extra and sends the user to a React Native page, to
 * the pre-login middle page, or through a new login binding, then closes itself. onCreate first
 * installs any dynamic feature module named in the intent, then shows a loading indicator and
 * calls handleIntent. Every route ends in finish(), and the finish override hides that indicator.
 * Which route is taken depends on a cached config flag, whether a token exists, whether the main
 * activity is open, and whether the stored account phone number equals the host user's normalized
 * phone.
 */
package com.dalveren.bke.biz.sdk.router

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.sdk.SeaBankSDK
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils
import com.dalveren.bke.biz.sdk.interfaces.EnterHomePageListener
import com.dalveren.bke.biz.sdk.util.ConfigUtils
import com.dalveren.bke.biz.sdk.util.NonceUtils
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.apm.statistics.StatisticsManager
import com.dalveren.bke.lib.commonui.BaseActivity
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager
import com.dalveren.bke.lib.compactmodule.router.LiteRouter
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils
import com.dalveren.bke.lib.log.SLog
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

class ProxyActivity : BaseActivity() {

    /**
     * S_PATH and S_TASK are keys inside the bundle decoded from the push payload. S_PATH holds the
     * destination route that handleIntent checks and passes to the router.
     */
    companion object{
        const val TAG = "ProxyActivity"
        private const val S_PATH = "__s_page__"
        private const val S_TASK = "__s_task__"
    }



    /**
     * The checks run in a fixed order: SDK initialized, payload non-empty, config-driven React
     * Native shortcut, then a non-empty destination route. Each failed check logs and finishes, so
     * the activity never stays open without routing.
     */
    private fun handleIntent(intent: Intent?) {
        if(!SeaBankSDK.getInstance().hasInit()){
            SLog.w(TAG,"SeaBankSDK need init first!")
            finish()
            return
        }
        if(intent == null || TextUtils.isEmpty(intent.getStringExtra("PUSH_DATA_KEY"))){
            SLog.w(TAG,"ProxyActivity handleIntent empty")
            finish()
            return
        }

        val bundleData = intent.getStringExtra("PUSH_DATA_KEY")
        SLog.d(TAG,"ProxyActivity bundleData:${bundleData}")
        //判断RN 登陆组件要不要走
        val rnEnable = rnHandle(bundleData)
        if(rnEnable){
            return
        }

        val bundle = RouterUtils.getBundleFromJsonObject(bundleData)
        // The default is an empty string, so a missing key and an empty value both reach the early
        // finish below.
        val scPath = bundle.getString(S_PATH,"")
        if(TextUtils.isEmpty(scPath)){
            SLog.w(TAG,"ProxyActivity S_PATH empty")
            finish()
            return
        }

        // This runs before the user manager is queried, so the phone comparison below reads
        // whatever user info this call leaves in place.
        SeaBankSDK.getInstance().updateShopeeUserInfo(SeaBankSDK.getInstance().provider)
        val userManager = SPIManager.get().getService(IUserManager::class.java)
        // A non-empty token means a local session already exists. Without a token, the payload
        // goes straight into the nonce-and-binding login flow.
        if(!TextUtils.isEmpty(userManager.getToken())){
            // 如果Banking 首页已经打开 需要判断push中的虾用户和当前是否一致
            if(AppProxy.getInstance().mainActivity != null) {
                val shopeeUserInfo = userManager.shopeeUserInfo
                if(userManager.userInfo.phoneNo.equals(PhoneRuleUtils.dillPhoneNumWithRule(shopeeUserInfo.phone))){
                    //是当前同一个用户 就仍然走push的流程
                    if(scPath.startsWith("n/seabank")){
                        //RN push
                        LiteRouter.get().build(scPath).extras(bundle).push(this)
                    }else {
                        jumpToMiddlePage(bundleData)
                    }
                    finish()
                }else {
                    //不同用户的情况下 清理状态 重新登陆
                    userManager.unAuthorized()
                    innerGetBindingInfo(bundleData)
                }
            }else {
                //本地已经登陆的情况下 使用本地数据拉取账户状态 跳转主页
                val shopeeUserInfo = userManager.shopeeUserInfo
                if(userManager.userInfo.phoneNo.equals(PhoneRuleUtils.dillPhoneNumWithRule(shopeeUserInfo.phone))){
                    //是当前同一个用户 就仍然走push的流程
                    SeaBankSDK.getInstance().updateSeabankUserInfo(object : EnterHomePageListener{
                        override fun onSyncEndAndStartEnterPage() {
                            SLog.d(TAG, "onSyncEndAndStartEnterPage")
                            // this@ProxyActivity is required because plain `this` inside the
                            // anonymous listener refers to the listener, not the activity.
                            if(scPath.startsWith("n/seabank")){
                                //RN push
                                LiteRouter.get().build(scPath).extras(bundle).push(this@ProxyActivity)
                            }else {
                                jumpToMiddlePage(bundleData)
                            }
                            finish()
                        }

                        override fun onSyncUserStatusFailed(
                            errorCode: Int,
                            message: String?
                        ) {
                            SLog.d(TAG, "onSyncUserStatusFailed:$errorCode   msg:$message")
                            finish()
                        }
                    })
                }else {
                    //不同用户的情况下 清理状态 重新登陆
                    userManager.unAuthorized()
                    innerGetBindingInfo(bundleData)
                }
            }
        }else {
            //首先要登陆
            innerGetBindingInfo(bundleData)
        }
    }


    /**
     * Fetches a nonce, then passes the raw payload and the nonce to getBindingInfo. The activity
     * stays open with its loading indicator until one of these asynchronous callbacks fires. It
     * finishes on a nonce error and on either listener outcome.
     */
    private fun innerGetBindingInfo(bundleData: String?) {
        NonceUtils.getNonce(object : NonceUtils.GetNonceCallback {
            override fun onError(throwable: Throwable) {
                finish()
            }

            override fun onSuccess(nonce: String) {
                AdapterCore.getLogHandler().d(TAG, "onRequestLoginNonceSuccess nonce $nonce")
                SeaBankSDK.getInstance()
                    .getBindingInfo(this@ProxyActivity, bundleData,nonce, object : EnterHomePageListener {
                        override fun onSyncEndAndStartEnterPage() {
                            SLog.d(TAG, "onSyncEndAndStartEnterPage")
                            finish()
                        }

                        override fun onSyncUserStatusFailed(
                            errorCode: Int,
                            message: String?
                        ) {
                            SLog.d(TAG, "onSyncUserStatusFailed:$errorCode   msg:$message")
                            finish()
                        }
                    })
            }
        })
    }

    /**
     * Wraps the raw JSON payload under "params" together with enterType 3, the middle-page path
     * from ReactPathManager and pushScene "BEGIN", then routes to /user/prelogin. It does not
     * finish the activity itself. Every caller finishes afterwards.
     */
    private fun jumpToMiddlePage(bundleData: String?) {
        AdapterCore.getLogHandler().d(TAG, "jumpToMiddlePage with bundleData:$bundleData")
        val bundle = Bundle()
        bundle.putString("params", bundleData)
        bundle.putInt("enterType", 3)
        val pushPath = ReactPathManager.getInstance().getMiddlePagePath()
        bundle.putString("pushPath", pushPath)
        bundle.putString("pushScene", "BEGIN")
        LiteRouter.get().build("/user/prelogin").extras(bundle).push(this)
    }

    /**
     * parseBoolean gives true only for "true" in any letter case. A missing or null cached value,
     * or any other text, returns false, which lets handleIntent go on with native routing.
     */
    private fun rnHandle(bundleData:String?):Boolean{
        val rnConfig = ConfigUtils.getConfigureWithKeyFromCache("banking_rn_login_config","rn_login_enable")
        if(!java.lang.Boolean.parseBoolean(rnConfig)){
            AdapterCore.getLogHandler().d(TAG, "rn login not enable")
            return false
        }
        AdapterCore.getLogHandler().d(TAG, "rn login enable")
        jumpToMiddlePage(bundleData)
        finish()
        return true
    }

    override fun initContentViewId(): Int {
        return 0
    }

    override fun initViewImplInDerived(): Boolean {
        return true
    }

    /**
     * Registers this activity with the split installer as soon as a base context exists, and
     * refreshes resources when AppUtils asks for it. onConfigurationChanged repeats both steps
     * before calling super.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        //这里需要register DFM
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)

        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    /**
     * Every exit path calls finish, so hiding the loading indicator here clears the one shown in
     * onCreate.
     */
    override fun finish() {
        hideLoading()
        super.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        //这里需要register DFM
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The requested module is installed, and resources are refreshed, before super.onCreate. The
     * loading indicator is then shown before handleIntent starts routing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            //这里需要configuration dfm
            val moduleName = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(moduleName), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
        showLoading()

        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        SLog.d(TAG, "ProxyActivity onDestroy")
    }

    override fun onResume() {
        super.onResume()
        // The idle handler returns false, so it is removed after its first run. The activity is
        // reported as shown once the main thread's queue first becomes idle after resuming.
        Looper.myQueue().addIdleHandler {
            StatisticsManager.get().finishShowActivity(javaClass.name)
            false
        }
    }

    /**
     * Only intents with an explicit component have their target class recorded. Implicit intents
     * are launched without a statistics call.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        intent.component?.let {
            StatisticsManager.get().startActivity(it.className)
        }
        super.startActivityForResult(intent, requestCode, options)
    }
}
