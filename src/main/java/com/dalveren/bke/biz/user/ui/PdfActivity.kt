/*
 * Displays a PDF, either from a local file path given in the intent or from a path that
 * PdfViewModel delivers later through its webview LiveData. The toolbar's share item checks the
 * PDF permission through PermissionUtils, then either shares through the view model or requests
 * the permission. A denial that the system will no longer ask about opens a reusable TipsDialog.
 * The extras pdfPreviewNoTitle, previewWebviewPDF and isLocal control the title, the share menu
 * and view tracking, and the lifecycle overrides install dynamic features and refresh resources.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.user_extra.BR
import com.dalveren.bke.biz.user.user_extra.databinding.BkeActivityPdfBinding
import com.dalveren.bke.biz.user.viewmodel.PdfViewModel
import com.dalveren.bke.lib.commonui.util.SeabankMenuItemClickListener
import com.dalveren.bke.lib.commonui.widget.PDFView
import com.dalveren.bke.lib.commonui.widget.TipsDialog
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.toolkit.util.PermissionUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.io.File

@Route(path = "/user/pdfpreview")
class PdfActivity : BaseMvvmActivity<BkeActivityPdfBinding, PdfViewModel>() {
    companion object {
        private const val TAG = "PdfActivity"
        private const val DEFAULT_TITLE = "eStatement"
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_pdf
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    private var tipsDialog: TipsDialog? = null

    /**
     * Returns the pdfPath extra only when it is non-empty and names an existing file; otherwise it
     * returns an empty string, which initContentView treats as a request to load through the view
     * model.
     */
    private fun getValidPDFFilePath(): String {
        intent?.extras?.let { bundle ->
            val pdfPath = bundle.getString("pdfPath", "")
            if (!TextUtils.isEmpty(pdfPath)) {
                File(pdfPath).apply {
                    if (exists()) {
                        return pdfPath
                    }
                }
            }
        }

        return ""

    }

    override fun initContentView(savedInstanceState: Bundle?) {
        // The title stays empty when pdfPreviewNoTitle is set; otherwise it shows the default
        // until the view model supplies one.
        title = if (noTitle()) "" else DEFAULT_TITLE
        mToolbar?.setOnMenuItemClickListener(object :
            SeabankMenuItemClickListener {
            override fun onSeabankMenuItemClick(item: MenuItem): Boolean {
                if (item.itemId == R.id.menu_share) {
                    if (PermissionUtils.checkPdfPermission(this@PdfActivity)) {
                        viewModel.share(this@PdfActivity)
                        viewModel.trackingDownloadClick()

                    } else {
                        PermissionUtils.requestPdfPermission(this@PdfActivity)
                    }
                }
                // Always true, so every menu click counts as handled, including items other than
                // share.
                return true
            }
        })
        getValidPDFFilePath().let {
            if (TextUtils.isEmpty(it)) {
                // Extras reach the view model only in this branch; its title and webview LiveData
                // then drive the title and the rendered file.
                viewModel.setBundle(intent.extras)
                viewModel.uc.title.observe(this,
                    Observer { t ->
                        if (!TextUtils.isEmpty(t)) {
                            // Empty titles are ignored, and the no-title flag keeps the title
                            // blank even when one arrives.
                            if (!noTitle()) {
                                title = t
                            }
                        }
                    })
                viewModel.uc.webview.observe(this,
                    Observer { t ->
                        showPDF(t)
                    })
            } else {
                showPDF(it)
            }
        }

        // View tracking is skipped for previews opened from livechat or a webview.
        if (intent != null && !fromLivechat() && !fromWebview()) {
            viewModel.trackingViewPdf()
        }

    }

    private fun noTitle(): Boolean {
        // Also returns false when the intent has no extras.
        intent?.extras?.let {
            return it.getBoolean("pdfPreviewNoTitle", false)
        }
        return false
    }

    private fun fromWebview(): Boolean {
        return intent.getBooleanExtra("previewWebviewPDF", false)
    }

    private fun fromLivechat(): Boolean {
        return intent.getBooleanExtra("isLocal", false)
    }

    /**
     * show share menu unless opened from livechat or webview
     * */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false keeps the menu from showing, so share is unavailable for livechat and
        // webview previews.
        if (intent != null) {
            if (fromLivechat() || fromWebview()) {
                return false
            }
        }

        menuInflater.inflate(R.menu.bke_menu_pdf, menu)
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Stops at the first denied permission whose rationale the system no longer offers,
        // meaning it will not ask again, and shows the tips dialog; denials that still allow a
        // rationale show nothing.
        for (i in grantResults.indices) {
            if ((PackageManager.PERMISSION_DENIED == grantResults[i])) {
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    cancelDialog()
                    // Built once and reused on later denials.
                    if (tipsDialog == null) {
                        tipsDialog = TipsDialog.Builder(this).apply {
                            setMsg(resources.getString(R.string.bke_desc_estatement_permissions))
                        }.build()
                    }
                    showDialog()
                    return
                }
            }
        }
    }

    private fun showDialog() {
        // Posted to the UI thread and shown only when not already visible, so repeated denials
        // never stack dialogs.
        runOnUiThread {
            if (!tipsDialog!!.isShowing) {
                tipsDialog!!.show()
            }
        }
    }

    private fun showPDF(filePath: String) {
        binding.wvPdf.setOffscreenPageLimit(2)

        binding.wvPdf.isCanZoom(true)

        binding.wvPdf.setMaxScale(10.0f)

        //页面改变的监听函数
        binding.wvPdf.setOnPageChangedListener(object : PDFView.OnPageChangedListener {
            // Page changes are not acted on.
            override fun onPageChanged(pageIndex: Int, currentPagerCount: Int) {
            }
        })
        binding.wvPdf.showPdfFromPath(filePath)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Modules from dfm_dependencies are installed before super.onCreate, so they exist when
        // the base class builds the content; without the extra this step is skipped.
        intent?.getStringExtra("dfm_dependencies")?.let {
            DynamicFeatureInstaller.installModules(listOf(it), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeats the split install and resource refresh before the base class applies the new
        // configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }
}
