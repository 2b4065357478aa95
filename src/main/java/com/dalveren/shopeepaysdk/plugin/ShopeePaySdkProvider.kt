/*
 * Plugs the pay SDK into the host app. When onShopeeSdkInit fires, it installs SplitCompat,
 * registers factories for three services with ServiceProxy, and sets BaseSdkManager.interceptHosts
 * from the gateway environment named by a system property. Only then does it initialize
 * ShopeePayManager with a lazily built SDKContextWrapper. Separately, it supplies three React
 * packages backed by addon instances held in fields, and three web bridge packages built fresh on
 * each call.
 */
package com.dalveren.shopeepaysdk.plugin

import android.app.Activity
import com.facebook.react.ReactPackage
import com.google.android.play.core.splitcompat.SplitCompat
import com.dalveren.addons.ssplivenesschecksdk.LivenessCheckSDKAddon
import com.dalveren.contactmanager.ContactManagerImpl
import com.dalveren.shopeepaysdk.ShopeePayManager
import com.dalveren.shopeepaysdk.common.google.GoogleService
import com.dalveren.shopeepaysdk.livenesscheck.LivenessCheckImpl
import com.dalveren.sz.szthreadkit.Logger
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage
import com.dalveren.sdk.modules.app.application.AppModule
import com.ixbevo.basesdk.BaseSdkManager
import com.ixbevo.basesdk.proxy.ServiceFactory
import com.ixbevo.basesdk.proxy.ServiceProxy
import com.ixbevo.network.gateway.environment.config.GatewayEnvironment
import com.ixbevo.network.gateway.environment.config.ph.DevEnvironment
import com.ixbevo.network.gateway.environment.config.ph.LiveEnvironment
import com.ixbevo.network.gateway.environment.config.ph.LiveStagingEnvironment
import com.ixbevo.network.gateway.environment.config.ph.StagingConfig
import com.ixbevo.network.gateway.environment.config.ph.TestConfig
import com.ixbevo.network.gateway.environment.config.ph.TestStableConfig
import com.ixbevo.network.gateway.environment.config.ph.UatConfig

class ShopeePaySdkProvider : com.dalveren.base.BaseProvider(),
    com.dalveren.base.react.ReactPackageProvider,
    com.dalveren.base.web.WebBridgePackageProvider,
    com.dalveren.base.shopeesdk.ShopeeSdkInitListener {

    /**
     * The three addons are created once per provider, so repeated calls to provideReactPackages
     * share them.
     */
    private val livenessCheckSDKAddon: LivenessCheckSDKAddon =
            com.dalveren.addons.ssplivenesschecksdk.impl.LivenessCheckSDKAddonImpl()
    private val authSDKAddon: com.dalveren.addons.sspauthsdk.AuthSDKAddon =
            com.dalveren.addons.sspauthsdk.impl.AuthSDKAddonImpl()
    private val contactManagerAddon: com.dalveren.addons.ssprncontactmanager.react.ContactManagerAddon =
            com.dalveren.addons.ssprncontactmanager.react.impl.ContactManagerAddonImpl()
    /**
     * Evaluated on the first access to value, in initShopeePaySDK; later accesses reuse the same
     * wrapper without installing SplitCompat again.
     */
    private val sdkContextWrapper = lazy {
        // 这里不用当前上下文，直接从app获取根上下文
        val baseContext = app.applicationContext
        // 使用 SplitCompat 处理 Split
        SplitCompat.install(baseContext.applicationContext)
        SDKContextWrapper(baseContext.applicationContext)
    }

    /**
     * The steps run in a fixed order: SplitCompat install, service registration, intercept hosts,
     * then ShopeePayManager.init. Calling this again repeats every step.
     */
    private fun initShopeePaySDK() {
        Logger.info(TAG, "[initShopeePaySDK] start")
        SplitCompat.install(app.applicationContext)
        Logger.debug("ssp-sdk", "ShopeePaySdkProvider init SplitCompat.install(appContext)")
        // 注册服务
        registerService()
        // the web hosts that the SDK intercepts: those of the PH gateway environment that app.env names
        synchronized(BaseSdkManager.instance) {
            // The assignment happens while holding BaseSdkManager.instance's monitor, so it is
            // serialized with other code that locks that object.
            BaseSdkManager.interceptHosts = gatewayEnvironment().hostConfig.hosts
        }
        // ShopPay SDK init
        ShopeePayManager.getInstance().init(sdkContextWrapper.value)
        Logger.info(TAG, "[initShopeePaySDK] version = ${ShopeePayManager.getInstance().sdkVersion}")
        Logger.info(TAG, "[initShopeePaySDK] end.")
    }

    private fun gatewayEnvironment(): GatewayEnvironment {
        // Falls back to "live" when the property is unset. Matching ignores case, and any name
        // that no listed candidate matches, "live" included, yields LiveEnvironment. All six
        // candidates are constructed on each call.
        val env = System.getProperty(AppModule.ENV_PROPERTY, "live")
        return listOf(DevEnvironment(), TestConfig(), TestStableConfig(), UatConfig(), StagingConfig(), LiveStagingEnvironment())
            .firstOrNull { it.envName.equals(env, ignoreCase = true) } ?: LiveEnvironment()
    }

    /**
     * Each service interface is mapped to a factory wrapping a lambda; the implementation object
     * is created only when that factory's create runs.
     */
    private fun registerService() {
        // 注册LivenessCheck服务
        ServiceProxy.register(com.ixbevo.basesdk.api.livenesscheck.LivenessCheckService::class.java, LivenessCheckFactory {
            LivenessCheckImpl()
        })
        // 注册ContactManager服务
        ServiceProxy.register(com.ixbevo.basesdk.api.contactmanager.ContactManagerService::class.java, ContactManagerFactory {
            ContactManagerImpl()
        })
        // 注册GoogleService服务
        ServiceProxy.register(GoogleService::class.java, GoogleFactory {
            GoogleServiceImpl()
        })
    }

    /**
     * Every element is non-null here, so all three packages are returned, each wrapping the shared
     * addon field.
     */
    override fun provideReactPackages(): List<ReactPackage> {
        Logger.info(TAG, "[provideReactPackages] start")
        return listOfNotNull(
                com.dalveren.addons.ssplivenesschecksdk.LivenessCheckSDKReactPackage(livenessCheckSDKAddon),
                com.dalveren.addons.sspauthsdk.AuthSDKReactPackage(authSDKAddon),
                com.dalveren.addons.ssprncontactmanager.react.ContactManagerReactPackage(contactManagerAddon)
        ).also {
            Logger.info(TAG, "[provideReactPackages] end.")
        }
    }

    /**
     * New bridge package objects are built per call, none of them given the activity or the
     * addons.
     */
    override fun provideWebBridgePackages(activity: Activity): List<WebBridgePackage> {
        Logger.info(TAG, "[provideWebBridgePackages] start")
        return listOfNotNull(
                com.dalveren.addons.ssplivenesschecksdk.LivenessCheckSDKWebBridgePackage(),
                com.dalveren.addons.sspauthsdk.AuthSDKWebBridgePackage(),
                com.dalveren.addons.ssprncontactmanager.react.ContactManagerWebBridgePackage()
        ).also {
            Logger.info(TAG, "[provideWebBridgePackages] end.")
        }
    }

    /**
     * The only caller of initShopeePaySDK in this class.
     */
    override fun onShopeeSdkInit() {
        initShopeePaySDK()
    }

    /**
     * Each create invokes the lambda anew, so every call yields a separate ContactManagerImpl.
     */
    class ContactManagerFactory(private val factory: () -> Any) : ServiceFactory {
        override fun create(): Any {
            return factory()
        }
    }

    /**
     * Same pattern as ContactManagerFactory, producing LivenessCheckImpl instances.
     */
    class LivenessCheckFactory(private val factory: () -> Any) : ServiceFactory {
        override fun create(): Any {
            return factory()
        }
    }

    /**
     * Same pattern again, producing GoogleServiceImpl instances for GoogleService.
     */
    class GoogleFactory(private val factory: () -> Any) : ServiceFactory {
        override fun create(): Any {
            return factory()
        }
    }

    companion object {
        private const val TAG = "ShopeePaySdkProvider"
    }
}
