package com.dalveren.react.sdk

import com.dalveren.friends.bridge.rn.ContactManagerModule
import com.dalveren.addon.application.bridge.react.RNApplicationModule
import com.dalveren.addon.application.impl.DeviceApplicationProvider
import com.dalveren.addon.contactpicker.bridge.react.RNContactPickerModule
import com.dalveren.addon.contactpicker.impl.PhoneBookContactPicker
import com.dalveren.addon.cookies.bridge.react.RNCookieModule
import com.dalveren.addon.cookies.impl.WebViewCookieProvider
import com.dalveren.addon.firebaseid.bridge.react.RNFirebaseInstanceIdModule
import com.dalveren.addon.dynamicfeatures.bridge.react.RNDynamicFeaturesModule
import com.dalveren.addon.customeventfeatures.bridge.react.RNCustomEventFeaturesModule
import com.dalveren.app.apm.custom.LuBanCustomEventProvider
import com.dalveren.addon.digitalsignature.bridge.react.RNDigitalSignatureModule
import com.dalveren.addon.digitalsignature.impl.SecuritySdkSignatureProvider
import com.dalveren.addon.printer.bridge.react.RNPrinterModule
import com.dalveren.addon.printer.impl.SystemPrinterProvider
import com.dalveren.addon.userinfo.UserAccountProviderHolder
import com.dalveren.addon.widgetcheckin.bridge.react.RNWidgetCheckInModule
import com.dalveren.addon.widgetcheckin.impl.LauncherWidgetCheckInProvider
import com.dalveren.core.context.CoreContext
import com.dalveren.addon.userinfo.bridge.react.RNUserInfoModule
import com.dalveren.addon.flashcallotp.bridge.react.FlashCallModule
import com.dalveren.addon.wacodelistener.bridge.react.RnWaCodeListenerModule
import com.dalveren.addon.webauthn.WebAuthnService
import com.dalveren.addon.webauthn.bridge.react.RNWebAuthnModule
import com.dalveren.addon.webauthn.impl.NoWebAuthnService
import com.dalveren.addon.firebaseid.impl.NoFirebaseInstanceIdProvider
import com.dalveren.addon.firebasetracker.bridge.react.RNFirebaseTrackerModuleV2
import com.dalveren.addon.firebasetracker.impl.LogTrackerProvider
import com.dalveren.addon.inappreview.bridge.react.RNInAppReviewModule
import com.dalveren.addon.inappreview.impl.NoStoreReviewProvider
import com.dalveren.addon.inappupdate.InAppUpdateService
import com.dalveren.addon.inappupdate.bridge.react.RNInAppUpdateModule
import com.dalveren.addon.inappupdate.impl.NoStoreUpdateService
import com.dalveren.addon.inlineinstall.bridge.react.RNInlineInstallModule
import com.dalveren.addon.inlineinstall.impl.StoreInlineInstallProvider
import com.dalveren.addon.pfbmanager.bridge.react.RNPfbManagerModule
import com.dalveren.addon.pfbmanager.impl.StoredPfbManager
import com.dalveren.addon.phonenumber.bridge.react.RNPhoneNumberModule
import com.dalveren.addon.phonenumber.impl.LibPhoneNumberProvider
import com.dalveren.addon.shortcut.bridge.react.RNAppShortcut
import com.dalveren.addon.shortcut.impl.LauncherShortcutProvider
import com.dalveren.addons.esim.bridge.react.RNEsimModule
import com.dalveren.addons.esim.impl.EuiccEsimProvider
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.react.sdk.bridge.modules.app.deviceinfo.DeviceInfoUploader
import com.dalveren.react.sdk.bridge.modules.app.deviceinfo.UploadDeviceInfoModule
import com.dalveren.react.sdk.bridge.modules.app.event.EventCenterSubscriberProvider
import com.dalveren.react.sdk.bridge.modules.app.event.EventSubscriberModule
import com.dalveren.react.sdk.bridge.modules.app.qrcode.IQRCodeModuleProvider
import com.dalveren.react.sdk.bridge.modules.app.qrcode.QRCodeModule
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModule
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageModule
import com.dalveren.react.sdk.bridge.modules.app.storage.MMKVAsyncStorageModule2
import com.dalveren.react.sdk.bridge.modules.app.statusbar.StatusBarModuleProvider
import com.dalveren.react.sdk.bridge.modules.ui.devicescreen.DeviceScreenModule
import com.dalveren.react.sdk.bridge.modules.ui.googlepay.GooglePayModule
import com.dalveren.react.sdk.bridge.modules.ui.mediacontroller.DeviceMediaControllerModule
import com.dalveren.react.sdk.view.boundbox.ImageBoundBoxViewManager
import com.dalveren.react.sdk.view.scrollcoordinator.v2.ReactScrollCoordinatorViewManager2
import com.dalveren.core.context.BaseContext
import com.dalveren.app.infra.utils.RegionInfoProvider
import com.dalveren.react.sdk.bridge.modules.ui.video.YoutubeVideoPlayerModule
import com.google.android.gms.wallet.WalletConstants
import com.dalveren.rncompat.compat.CompatReactContext
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import okhttp3.OkHttpClient

/**
 * The React SDK's and the add-ons' native modules and view managers, as the app's React host
 * (ReactManager) loads them.
 */
class ReactSdkPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val app = reactContext.applicationContext
        val compat = CompatReactContext(reactContext)
        return listOfNotNull(
            MMKVAsyncStorageModule(reactContext),
            MMKVAsyncStorageModule2(reactContext),
            StatusBarModule(reactContext, StatusBarModuleProvider(app)),
            DeviceScreenModule(reactContext),
            RNApplicationModule(reactContext, DeviceApplicationProvider(app)),
            RNCookieModule(reactContext, WebViewCookieProvider()),
            RNFirebaseInstanceIdModule(compat, NoFirebaseInstanceIdProvider()),
            RNFirebaseTrackerModuleV2(reactContext, LogTrackerProvider()),
            RNDynamicFeaturesModule(reactContext),
            RNInAppUpdateModule(compat, InAppUpdateService.UpdateProviderFactory { NoStoreUpdateService() }),
            RNInAppReviewModule(compat, NoStoreReviewProvider()),
            RNInlineInstallModule(compat, StoreInlineInstallProvider()),
            RNAppShortcut(LauncherShortcutProvider(app), compat),
            RNEsimModule(reactContext, EuiccEsimProvider(app)),
            RNPhoneNumberModule(reactContext, LibPhoneNumberProvider(RegionInfoProvider.current()?.region ?: "PH")),
            RNContactPickerModule(compat, PhoneBookContactPicker()),
            ContactManagerModule(reactContext),
            RNPfbManagerModule(compat, StoredPfbManager(app, httpClient)),
            FlashCallModule(reactContext),
            RnWaCodeListenerModule(reactContext),
            RNWebAuthnModule(compat, WebAuthnService.WebAuthnFactory { NoWebAuthnService() }),
            RNDigitalSignatureModule(reactContext, SecuritySdkSignatureProvider(app)),
            // GAUserInfo when the host has set its user-info provider
            UserAccountProviderHolder.provider?.let { RNUserInfoModule(reactContext) },
            UploadDeviceInfoModule(reactContext, DeviceInfoUploader(app, httpClient)),
            EventSubscriberModule(reactContext, EventCenterSubscriberProvider(reactContext)),
            RNCustomEventFeaturesModule(reactContext, LuBanCustomEventProvider()),
            RNWidgetCheckInModule(LauncherWidgetCheckInProvider(app), reactContext, object : CoreContext {}),
            YoutubeVideoPlayerModule(reactContext),
            DeviceMediaControllerModule(reactContext),
            RNPrinterModule(compat, SystemPrinterProvider()),
            GooglePayModule(compat, WalletConstants.ENVIRONMENT_PRODUCTION, GOOGLE_PAY_REQUEST_CODE),
            // GAQRCodeExtractor when the host has registered its extractor
            ServiceRouter.instance.get(IQRCodeModuleProvider::class.java)?.let { QRCodeModule(reactContext, it) },
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(ImageBoundBoxViewManager(BaseContext("react")), ReactScrollCoordinatorViewManager2())

    private companion object {
        /** The add-ons' downloads (PFB bundles) and uploads (device info). */
        val httpClient by lazy { OkHttpClient() }

        /** The request code under which Google Pay's result comes back to the host screen. */
        const val GOOGLE_PAY_REQUEST_CODE = 0x6750
    }
}
