/*
 * Hosts the capture, gallery-preview and file-preview screens, and swaps in a permission screen
 * when access is denied. onCreate installs any requested dynamic feature module, hides the status
 * bar and places the top bar below it. It then calls permissionsCheck, which reads the mode from
 * "extra_from_type" and either requests permissions or calls showFragment directly. showFragment
 * picks the content fragment for the mode and reuses instances through a weak-reference cache. The
 * fragment field is shared state: outPreview, usePhoto and retake cast it to Camera2Fragment to
 * drive its preview. Many open methods are empty hooks for subclasses.
 */
package com.dalveren.bke.lib.media.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.immersionbar.BarHide
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBar
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.media.bean.ImageItem
import com.dalveren.bke.lib.media.fragment.Camera2Fragment
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment
import com.dalveren.bke.lib.media.fragment.PermissionFragment
import com.dalveren.bke.lib.toolkit.util.PermissionUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections

open class CameraActivity : MediaBaseActivity(), SeabankClickListener {

    companion object {
        const val REQUEST = 1000
        private const val TAG = "CameraActivity"
    }

    private lateinit var backIv: View
    private lateinit var backTv: View
    private lateinit var topLayout: View
    /**
     * Holds the fragment currently placed in R.id.content, and is assigned only by showFragment.
     */
    @JvmField
    var fragment: Fragment? = null
    /**
     * Passed to Camera2Fragment in showFragment and needPreview, so it must be set before either
     * runs to take effect.
     */
    @JvmField
    var isNeedPreview: Boolean = false
    /**
     * Stays TYPE_FROM_CAMERA unless the intent says otherwise, and any value other than camera or
     * gallery leads to FilePreviewFragment.
     */
    private var mFromType: Int = TYPE_FROM_CAMERA
    val takenPhotoList = ArrayList<Bitmap>()
    var albumPhotoList = ArrayList<ImageItem>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            //使用模块
            val dfmDependencies = intent.getStringExtra("dfm_dependencies")
            dfmDependencies?.let {
                DynamicFeatureInstaller.installModules(
                    Collections.singletonList(it),
                    null
                )
                if (AppUtils.shouldUpdateResources()) {
                    BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
                }
            }
        }
        super.onCreate(savedInstanceState)
        // The status bar is hidden before the layout is inflated, so the top bar margin below is
        // set explicitly rather than relying on system insets.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        // On API 35 and later the window's decor background is set to black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setBackgroundColor(Color.BLACK)
        }
        setContentView(R.layout.bke_activity_camera)
        topLayout = findViewById(R.id.topLayout)
        // The cast throws if topLayout's parent is not a FrameLayout, and the margin equals the
        // status bar height so the back buttons sit below it.
        val lp = topLayout.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = ImmersionBarUtils.getStatusBarHeight(this)
        backIv = findViewById(R.id.iv_back)
        backTv = findViewById(R.id.iv_back_1)
        backIv.setOnClickListener(this)
        backTv.setOnClickListener(this)

        // This must run after backIv and backTv are assigned, because showFragment touches both
        // lateinit views.
        permissionsCheck()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Unlike the on-screen back icons, the system back press does not consult handleBack and only
     * leaves preview or cancels.
     */
    override fun onBackPressed() {
        if (outPreview()) return
        this.setResult(Activity.RESULT_CANCELED)
        this.finish()
    }

    override fun onClick(v: View) {
        SeabankClickDispatcher.dispatch(this, v)
    }

    override fun onSeabankClick(v: View) {
        when (v.id) {
            // Order matters: a subclass may consume the click through handleBack first, then an
            // open camera preview is closed, and only otherwise the activity cancels.
            R.id.iv_back, R.id.iv_back_1 -> {
                if (handleBack()) return
                if (outPreview()) return
                this.setResult(Activity.RESULT_CANCELED)
                this.finish()
            }
        }
    }

    /**
     * Returns true only when the camera fragment is showing a preview, which it closes and reports
     * through showPreview(false).
     */
    open fun outPreview(): Boolean {
        if (fragment is Camera2Fragment && (fragment as Camera2Fragment).isInPreview()) {
            (fragment as Camera2Fragment).outPreview()
            showPreview(false)
            return true
        }
        return false
    }

    open fun usePhoto() {
        if (fragment is Camera2Fragment && (fragment as Camera2Fragment).isInPreview()) {
            (fragment as Camera2Fragment).useBitmap()
        }
    }

    open fun retake() {
        if (fragment is Camera2Fragment) {
            (fragment as Camera2Fragment).outPreview()
            showPreview(false)
        }
    }

    /**
     * Throws if bundle is null or the current fragment is not a Camera2Fragment.
     */
    open fun retakeAndUpdateUI(bundle: Bundle?) {
        (fragment as Camera2Fragment).updateTextTitleBox(bundle!!)
        retake()
    }

    open fun backToPrevious() {
    }

    /**
     * Results are forwarded to every attached fragment before deciding which screen to show. Any
     * single denial selects the permission screen; for example, grantResults [GRANTED, DENIED]
     * sets reject to true and PermissionFragment is shown. An empty result array leaves reject
     * false.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST) {
            for (fragment in supportFragmentManager.fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
            var reject = false
            for (res in grantResults) {
                if (PackageManager.PERMISSION_GRANTED != res) {
                    reject = true
                    break
                }
            }
            showFragment(reject)
        }
    }

    private fun permissionsCheck() {
        val permissions = ArrayList<String>()
        if (intent != null) {
            mFromType = intent.getIntExtra("extra_from_type", TYPE_FROM_CAMERA)
        }
        // Camera mode needs camera and storage access, gallery mode only storage, and any other
        // mode needs none, so it goes straight to showFragment(false).
        if (mFromType == TYPE_FROM_CAMERA) {
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(PermissionUtils.getStoragePermissionType())
        } else if (mFromType == TYPE_FROM_GALLERY) {
            permissions.add(PermissionUtils.getStoragePermissionType())
        }
        val permissionsNeedRequest = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsNeedRequest.add(permission)
            }
        }
        // When anything is missing the whole permissions list is requested, including entries
        // already granted. With "extra_request_permission_in_advance" set, the content fragment is
        // shown without asking.
        if (permissionsNeedRequest.size > 0) {
            if (intent.getBooleanExtra("extra_request_permission_in_advance", false)) {
                showFragment(false)
            } else {
                //request permission
                ActivityCompat.requestPermissions(
                    this,
                    permissions.toTypedArray(),
                    REQUEST
                )
            }
        } else {
            showFragment(false)
        }
    }

    override fun setStatusBar() {
    }

    open fun provideRectViewId(): Int {
        return R.id.rect
    }

    open fun onTakePhotoClick() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * needRequest true means permission is missing, so PermissionFragment is shown with the back
     * button next to it visible. False picks the content fragment for mFromType and shows only
     * backIv.
     */
    open fun showFragment(needRequest: Boolean) {
        backTv.visibility = View.GONE
        backIv.visibility = View.GONE
        if (!needRequest) {
            if (mFromType == TYPE_FROM_CAMERA) {
                // A cached instance is reused only while its weak reference is uncleared, so the
                // cache never keeps a fragment alive on its own.
                if (null != mFragmentCache["Camera2Fragment"]?.get()) {
                    fragment = mFragmentCache["Camera2Fragment"]?.get()
                } else {
                    fragment = Camera2Fragment()
                    // The new fragment is cached under its class name so a later showFragment call
                    // can reuse it.
                    val weakReference: WeakReference<Fragment> = WeakReference((fragment as Camera2Fragment))
                    mFragmentCache["Camera2Fragment"] = weakReference
                }
                (fragment as Camera2Fragment).needPreview(isNeedPreview)
            } else if (mFromType == TYPE_FROM_GALLERY) {
                if (null != mFragmentCache["ImagesPreviewFragment"]?.get()) {
                    fragment = mFragmentCache["ImagesPreviewFragment"]?.get()
                } else {
                    fragment = ImagesPreviewFragment()
                    val weakReference: WeakReference<Fragment> = WeakReference((fragment as ImagesPreviewFragment))
                    mFragmentCache["ImagesPreviewFragment"] = weakReference
                }
            } else {
                if (null != mFragmentCache["FilePreviewFragment"]?.get()) {
                    fragment = mFragmentCache["FilePreviewFragment"]?.get()
                } else {
                    fragment = FilePreviewFragment()
                    val weakReference: WeakReference<Fragment> = WeakReference((fragment as FilePreviewFragment))
                    mFragmentCache["FilePreviewFragment"] = weakReference
                }
            }
            backIv.visibility = View.VISIBLE
            backTv.visibility = View.GONE
        } else {
            // A fresh PermissionFragment is created each time and is not cached.
            fragment = PermissionFragment()
            backTv.visibility = View.VISIBLE
        }
        // replace removes whatever occupied R.id.content, and commit schedules the change rather
        // than applying it immediately.
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment!!, null)
        transaction.commit()
    }

    open fun upload(photo: File) {

    }

    open fun uploadFiles() {

    }

    open fun getImagePreviewListener(): ImagesPreviewFragment.IListener? {
        return null
    }

    open fun getPreviewHintText(): String? {
        return getString(R.string.bke_desc_check_text_in_frame)
    }

    open fun getCutArea(): Camera2Fragment.CutArea? {
        return null
    }

    /**
     * A grant shows the content fragment, and a denial shows the permission fragment.
     */
    open fun onPermissionChanged(grant: Boolean) {
        showFragment(!grant)
    }

    open fun showPreview(showPreview: Boolean) {

    }

    open fun needShowTips(): Boolean {
        return false
    }

    /**
     * Re-applies isNeedPreview to an already shown camera fragment after a subclass changes it,
     * and resets the back buttons the same way showFragment does.
     */
    open fun needPreview() {
        backIv.visibility = View.VISIBLE
        backTv.visibility = View.GONE
        if ((fragment is Camera2Fragment)) {
            (fragment as Camera2Fragment).needPreview(isNeedPreview)
        }
    }

    open fun needSetBgToBlack(): Boolean {
        return false
    }

    /**
     * Only RESULT_OK from request codes 1000, 1001 or 1002 is passed on, with its data intent,
     * before the activity finishes. Other codes and cancelled results are ignored. Code 1000
     * equals REQUEST.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AdapterCore.getLogHandler().d(TAG, "---onActivityResult---%s, %s", requestCode, resultCode)
        when (requestCode) {
            1000, 1001, 1002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    this.setResult(Activity.RESULT_OK, data)
                    this.finish()
                }
            }
        }
    }

    open fun handleBack(): Boolean {
        return false
    }

    /**
     * Keyed by fragment class name and created with the instance, so it already exists when
     * showFragment first runs from onCreate.
     */
    protected val mFragmentCache: HashMap<String, WeakReference<Fragment>> = HashMap()
}
