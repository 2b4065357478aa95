/*
 * Plugin entry point for seller-support chat. On init it stores the plugin context in static
 * holders and registers a fixed set of connection, message, push, status, sync, notification,
 * event and deal-feature handlers with the chat module's registry. ChatFeatureModule is added only
 * behind a feature toggle. It then installs an MMKV-backed data-store factory.
 */
package com.dalveren.sz.sellersupport

import android.app.Application
import com.dalveren.base.BaseFeatureProvider
import com.dalveren.core.context.BaseContext
import com.dalveren.core.datastore.DataStoreRegistry
import com.dalveren.core.mmkvimpl.MmkvDataStoreFactory
import com.dalveren.sdk.modules.chat.ChatModule
import com.dalveren.sz.sellersupport.chat.ChatConnectionListener
import com.dalveren.sz.sellersupport.chat.ChatFeatureModule
import com.dalveren.sz.sellersupport.chat.ChatMessageListener
import com.dalveren.sz.sellersupport.chat.ChatNotificationListener
import com.dalveren.sz.sellersupport.chat.ChatEventListener
import com.dalveren.sz.sellersupport.chat.ChatPushListener
import com.dalveren.sz.sellersupport.chat.ChatStatusListener
import com.dalveren.sz.sellersupport.chat.ChatSyncListener
import com.dalveren.sz.sellersupport.chat.feature.addondeal.AddOnDealFeature
import com.dalveren.sz.sellersupport.chat.feature.bundledeal.BundleDealFeature
import com.dalveren.sz.sellersupport.chat.feature.flashsale.FlashSaleFeature
import com.dalveren.sz.sellersupport.chat.util.ChatConfig
import com.dalveren.sz.sellersupport.chat.util.ChatContextHolder

class SellerSupportFeatureProvider : BaseFeatureProvider() {

    companion object {

        /**
         * Lateinit, so reading it before init runs throws UninitializedPropertyAccessException;
         * the JvmStatic getter lets Java call it as a static method.
         */
        @get:JvmStatic
        lateinit var chatContext: BaseContext
    }

    override fun init(app: Application) {
        super.init(app)
        // chatContext and ChatConfig receive the context before any handler is registered, while
        // ChatContextHolder is set only at the end of init.
        chatContext = pluginContext
        ChatConfig.pluginContext = pluginContext

        // Ten handlers are registered unconditionally, in this fixed order.
        ChatModule.getInstance().registry.register(ChatConnectionListener())
        ChatModule.getInstance().registry.register(ChatMessageListener())
        ChatModule.getInstance().registry.register(ChatPushListener())
        ChatModule.getInstance().registry.register(ChatStatusListener())
        ChatModule.getInstance().registry.register(ChatSyncListener())

        ChatModule.getInstance().registry.register(ChatNotificationListener())

        ChatModule.getInstance().registry.register(BundleDealFeature())
        ChatModule.getInstance().registry.register(FlashSaleFeature())
        ChatModule.getInstance().registry.register(AddOnDealFeature())
        ChatModule.getInstance().registry.register(ChatEventListener())

        // Only registered when the feature toggle is available and on
        com.dalveren.sdk.SdkRegistry.modules?.featureToggle?.isFeatureOn("0d2caa5a7683359707b97a4879d1f8aef3553be3851e23e985cb70ffbc7e6cba")?.let {
            // Reached only when modules, featureToggle and the lookup result are all non-null; a
            // null anywhere in the chain skips registration, just as false does.
            if (it) {
                ChatModule.getInstance().registry.register(ChatFeatureModule())
            }
        }

        // The factory is built from the Application and registered only after every chat handler.
        DataStoreRegistry.instance.registerFactory(MmkvDataStoreFactory(app))

        ChatContextHolder.pluginContext = pluginContext
    }
}
