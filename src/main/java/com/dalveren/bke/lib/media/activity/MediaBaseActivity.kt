/*
 * Base activity for the media screens. Before its layout is inflated it installs split or
 * dynamic-feature code, applies the app language, and builds a ProxyResource that both
 * getResources and the inflater's DecorateFactory then use. Permission requests store one listener
 * and request code, and onRequestPermissionsResult forwards only results whose code matches the
 * stored one. Key and touch dispatch flag user interaction, and explicit activity launches plus
 * the first idle after onCreate are reported to the APM handler as opened and closed. The
 * companion collects intent extra keys, request codes and source-type values.
 */
package com.dalveren.bke.lib.media.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.autotracker.interfaces.AutoTrackConfig
import com.dalveren.autotracker.interfaces.AutoTrackConfigProvider
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.BaseActivity
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils
import com.dalveren.bke.lib.hotupdate.res.core.DecorateFactory
import com.dalveren.bke.lib.hotupdate.res.core.ProxyResource
import com.dalveren.bke.lib.hotupdate.res.strategy.IUnHookPTextStrategy
import com.dalveren.bke.lib.media.service.SystemBarTintManager
import com.dalveren.bke.lib.media.util.InnerToaster
import com.dalveren.bke.lib.reactframework.api.react.modules.core.IPermissionListener
import com.dalveren.bke.lib.reactframework.api.react.modules.core.PermissionAwareActivity
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

open class MediaBaseActivity : BaseActivity(), AutoTrackConfigProvider, AutoTrackConfig, PermissionAwareActivity {

    companion object {
        const val EXTRA_FROM_TYPE = "extra_from_type"

        const val EXTRA_KEY_NEED_CROP = "extra_key_need_crop"

        const val EXTRA_KEY_FOR_SDK_REQ_CODE = "extra_sdk_request_code"

        const val EXTRA_KEY_MULTIPLE_CHOICES = "extra_key_multiple_choices"

        const val EXTRA_KEY_MAX_CHOICES_COUNT = "extra_key_max_choices_count"

        const val EXTRA_FILE_SIZE_LIMIT = "extra_file_size_limit"

        const val EXTRA_IMAGE_SIZE_LIMIT = "extra_image_size_limit"

        const val EXTRA_PREVIEW_TARGET = "extra_preview_target"

        const val EXTRA_SELECTED_IMAGES = "extra_selected_images"

        const val EXTRA_FILE_PATH = "extra_file_path"

        const val EXTRA_RESULT_ITEMS = "extra_result_items"

        const val EXTRA_SELECT_IMAGE_TYPE = "extra_select_image_type"

        const val EXTRA_NEED_PREVIEW = "extra_need_preview"

        const val EXTRA_NEED_COMPRESS = "extra_key_need_compress"

        const val EXTRA_SHOW_CORNER_LINE = "extra_show_corner_line"

        const val EXTRA_REQUEST_PERMISSION_IN_ADVANCE = "extra_request_permission_in_advance"

        const val EXTRA_SUPPORT_UPLOAD = "extra_support_upload"

        const val EXTRA_CROP_ACTIVITY_NAME = "extra_crop_activity_name"

        const val EXTRA_EXTEND = "extra_extend"

        const val REQUEST_CODE_CROP = 1001

        const val REQUEST_CODE_PREVIEW = 1002

        const val REQUEST_CODE_TAKE_PHOTO = 1003

        const val REQUEST_CODE_PREVIEW_FILE = 1004

        const val TYPE_FROM_CAMERA = 0
        const val TYPE_FROM_GALLERY = 1

        const val TYPE_FROM_QRCODE = 2

        const val TYPE_FROM_FILE_MANAGER = 3

        const val TYPE_FROM_UNKNOWN = -1

        const val TAG = "MediaBaseActivity"

        const val DEFAULT_IMAGE_SIZE_LIMIT = 5 * 1024

        const val DEFAULT_FILE_SIZE_LIMIT = 15 * 1024

        // 默认最多选择 5 张图片
        const val DEFAULT_MAX_CHOICES_COUNT = 5
        const val REQUEST_CODE_PERMISSIONS_IN_ADVANCED = 999

    }

    /**
     * Only one pending request is tracked: a second requestPermissions call overwrites the
     * listener and code of an earlier one, so the earlier listener is never called.
     */
    private var mListener: IPermissionListener? = null
    private var mRequestCode = 0

    @JvmField
    protected var tintManager: SystemBarTintManager? = null

    /**
     * Null until onCreate builds it. Until then getResources falls back to the superclass, which
     * the ProxyResource constructor call itself relies on.
     */
    private var proxyResource: ProxyResource? = null

    private fun getAppPermissions(context: Context, permissions: Array<String>): IntArray {
        val grantResults = IntArray(permissions.size)
        for (i in permissions.indices) {
            val permission = permissions[i]
            if (!TextUtils.isEmpty(permission)) {
                grantResults[i] = ContextCompat.checkSelfPermission(context, permission)
            }
        }
        return grantResults
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Installs split code as soon as the base context is attached. The !! throws a
        // NullPointerException if the DynamicDeliveryHolder manager has not been set yet.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)

        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeated on every configuration change before the superclass handles it, so the new
        // configuration still finds installed split code and refreshed application resources.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)

        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        // Once onCreate has built the proxy, every resource lookup made through this activity goes
        // to it.
        return proxyResource ?: super.getResources()
    }

    /**
     * Subclasses return false to skip the login check that onCreate performs when the activity is
     * recreated from saved state.
     */
    open fun needLoginStatus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra names one module to install before the UI is built. The extra is read twice,
        // and installModules gets a one-element list and no callback.
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val whichFeature = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(whichFeature), null)

            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        // Runs before the proxy is built, so the proxy copies whatever configuration
        // changeLanguage leaves on the resources.
        AdapterCore.getAppEnvHandler().changeLanguage(this)
        // At this point resources still resolves to super.getResources because proxyResource is
        // null, so the proxy wraps the activity's own resources.
        proxyResource = ProxyResource(assets, resources.displayMetrics, resources.configuration, resources)
        proxyResource?.setUnHookPTextStrategy(object : IUnHookPTextStrategy {
            override fun adaptText(): Boolean {
                return true
            }
        })
        // Set before super.onCreate so that views inflated during creation already go through
        // DecorateFactory. LayoutInflater throws if a factory was already set on this inflater.
        LayoutInflater.from(this).factory2 = proxyResource?.let { defaultRes ->
            DecorateFactory(this, defaultRes)
        }
        super.onCreate(savedInstanceState)
        setStatusBar()
        // Runs when this thread's message queue next goes idle. Returning false removes the
        // handler, so the APM close is reported only once per onCreate.
        Looper.myQueue().addIdleHandler {
            // 关闭 activity 加载链路
            AdapterCore.getApmHandler().closeActivity(this::class.java.name)
            false
        }

        // A non-null bundle means the activity is being recreated. If the page needs login and the
        // user is not logged in, AppProxy is told the session is unauthorized.
        if (savedInstanceState != null) {
            // recreate
            if (needLoginStatus() && !AdapterCore.getUserHandler().isLogin()) {
                AppProxy.getInstance().unAuthorized(true)
            }
        }
    }

    override fun initContentViewId(): Int {
        return 0
    }

    override fun initViewImplInDerived(): Boolean {
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Any key event, like any touch below, marks that the user has interacted before normal
        // dispatch continues.
        AdapterCore.getEventHandler().setHasUserTriggerEvent(true)
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        AdapterCore.getEventHandler().setHasUserTriggerEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Called right after super.onCreate. Subclasses override it to style the status bar
     * differently.
     */
    open fun setStatusBar() {
        ImmersionBarUtils.setColor(this, 0)
        ImmersionBarUtils.setDarkMode(this)
    }

    open fun pageType(): String? {
        return ""
    }

    override fun tag(): String? {
        return ""
    }

    open fun isRNViewController(): Boolean {
        return false
    }

    open fun isWebViewController(): Boolean {
        return false
    }

    /**
     * Returns true only when the permission is currently granted. It never asks the user.
     */
    open fun checkPermission(permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(this, permission)
        return result == PackageManager.PERMISSION_GRANTED
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: IPermissionListener) {
        mListener = listener
        mRequestCode = requestCode
        // The outcome arrives later in onRequestPermissionsResult, which matches it against the
        // stored code.
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with other request codes still reach the superclass but not the stored listener.
        // The listener is kept after use, so a later result with the same code reaches it again.
        if (mRequestCode == requestCode) {
            mListener?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showToast(msg: String?) {
        InnerToaster.obj(this).show(msg)
    }

    override fun skipAutoTrack(): Boolean {
        return false
    }

    /**
     * Builds a JSON object that holds uid, as a string, only when a token is present; for user id
     * 42 the result is {"uid":"42"}. Without a token it returns {}, and on a JSONException it
     * returns an empty string.
     */
    override fun extraParam(): String? {
        var jsonStr: String
        val jsonObject = JSONObject()
        val cookie = AdapterCore.getUserHandler().getToken()
        try {
            if (!TextUtils.isEmpty(cookie)) {
                jsonObject.put("uid", "" + AdapterCore.getUserHandler().getUserId())
            }
            jsonStr = jsonObject.toString()
        } catch (e: JSONException) {
            AdapterCore.getLogHandler().w(TAG, "extraParam is throw:", e)
            jsonStr = ""
        }
        return jsonStr
    }

    /**
     * The activity acts as its own auto-track config, through the methods above.
     */
    override fun provideAutoTrackConfig(): AutoTrackConfig? {
        return this
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // 打开 Activity 加载链路
        intent.component?.let {
            AdapterCore.getApmHandler().openActivity(it.className)
        }
        super.startActivityForResult(intent, requestCode, options)
    }
}
