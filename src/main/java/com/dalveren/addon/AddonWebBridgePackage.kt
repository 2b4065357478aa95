package com.dalveren.addon

import android.content.Context
import com.dalveren.addon.actionsheet.bridge.web.ActionSheetWebBridge
import com.dalveren.addon.actionsheet.impl.DialogActionSheet
import com.dalveren.addon.digitalsignature.bridge.web.AssessRiskBridge
import com.dalveren.addon.digitalsignature.bridge.web.GetRiskBridge
import com.dalveren.addon.digitalsignature.impl.SecuritySdkSignatureProvider
import com.dalveren.addon.location.bridge.web.GetCachedLocationBridge
import com.dalveren.addon.location.impl.SystemLocationService
import com.dalveren.addon.networktools.bridge.web.PreconnectWebBridge
import com.dalveren.addon.networktools.impl.OkHttpNetworkToolsService
import com.dalveren.addon.permissions.PermissionsAddon
import com.dalveren.addon.permissions.bridge.web.RequestSpecialPermissionHandler
import com.dalveren.addon.permissions.impl.SettingsSpecialPermissions
import com.dalveren.addon.screenrecording.bridge.web.ScreenRecordingWebBridge
import com.dalveren.addon.screenrecording.impl.WindowScreenRecorder
import com.dalveren.addon.screenshot.ScreenshotManager
import com.dalveren.addon.screenshot.bridge.web.ScreenshotWebBridge
import com.dalveren.addon.screenshot.impl.MediaStoreScreenshotManager
import com.dalveren.addon.share.bridge.web.ShareDataWebBridge
import com.dalveren.addon.share.bridge.web.ShareSheetWebBridge
import com.dalveren.addon.share.impl.IntentShareManager
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage

/**
 * The add-ons' web bridges, made for each web page (registered with the app's WebRegister).
 */
class AddonWebBridgePackage : WebBridgePackage() {

    override fun createModules(context: Context): List<BridgeModule> = listOf(
        GetCachedLocationBridge(context, SystemLocationService(context)),
        ScreenshotWebBridge(context, screenshotManager(context)),
        PreconnectWebBridge(context, networkTools),
        ActionSheetWebBridge(context, DialogActionSheet()),
        ShareDataWebBridge(context, IntentShareManager()),
        ShareSheetWebBridge(context, IntentShareManager()),
        RequestSpecialPermissionHandler(context, PermissionsAddon.PermissionComponentProvider { SettingsSpecialPermissions(it) }),
        ScreenRecordingWebBridge(context, WindowScreenRecorder()),
        AssessRiskBridge(context, SecuritySdkSignatureProvider(context)),
        GetRiskBridge(context, SecuritySdkSignatureProvider(context)),
    )

    companion object {
        private val networkTools by lazy { OkHttpNetworkToolsService() }

        @Volatile
        private var screenshots: ScreenshotManager? = null

        /** One screenshot watcher for the whole app. */
        @JvmStatic
        fun screenshotManager(context: Context): ScreenshotManager =
            screenshots ?: synchronized(this) {
                screenshots ?: MediaStoreScreenshotManager(context).also { screenshots = it }
            }
    }
}
