package com.dalveren.addon.application.impl

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.dalveren.addon.application.ApplicationProvider
import com.dalveren.addon.application.proto.AdvertisingIdCallback
import com.dalveren.addon.application.proto.AppInfo
import com.dalveren.addon.common.CommonResult
import com.dalveren.app.data.store.DeviceStore
import com.dalveren.app.infra.utils.RegionInfoProvider
import com.dalveren.sdk.modules.app.application.AppModule
import com.dalveren.shpssdkbank.support.SpsSdkFacade
import java.io.File
import java.util.Locale

/**
 * GAApplication's answers from the device itself and the app: its region, environment (app.env),
 * device id and the security SDK's device fingerprint. There is no advertising-id service on this
 * host, so getAdvertisingId answers "unavailable".
 */
class DeviceApplicationProvider(private val context: Context) : ApplicationProvider {

    override val appInfo: AppInfo
        get() = AppInfo.AppInfoBuilder().apply {
            appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            appLanguage = Locale.getDefault().language
            appCountry = RegionInfoProvider.current()?.region ?: appCountry
            appEnvironment = System.getProperty(AppModule.ENV_PROPERTY, appEnvironment)
            appDeviceId = DeviceStore(context).deviceId
            appDeviceFingerprint = SpsSdkFacade.getInstance().getDeviceFingerprint(context) ?: ""
        }.build()

    override val elapsedTimeSinceBoot: Long
        get() = SystemClock.elapsedRealtime()

    override fun restartApp() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun is3mu1at0r(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk")

    override fun getJai1br3akOrR00ted(context: Context): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            SU_PATHS.any { File(it).exists() }

    override fun getAdvertisingId(context: Context, callback: AdvertisingIdCallback) {
        callback.onResult(CommonResult.unavailable())
    }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        )
    }
}
