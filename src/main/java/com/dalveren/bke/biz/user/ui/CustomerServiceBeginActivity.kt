/*
 * Runs the facial verification start page. An optional ICustomerServiceBeginActivity service may
 * replace the default description and layout; otherwise the activity applies them itself from the
 * view model's scene and step. Pressing the begin button records a tracking event, then either
 * starts verification through viewModel.begin or first asks for the facial permissions, and the
 * permission result can also start it. Lifecycle hooks pass resume, back confirmation and toolbar
 * back to the view model. Split-install registration, feature-module install and resource refresh
 * run at context attach, at configuration change and before super.onCreate.
 */
package com.dalveren.bke.biz.user.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.biz.user.user_facial.BR
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityCustomerServiceBeginBinding
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.widget.TipsDialog
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.DensityUtils
import com.dalveren.bke.lib.toolkit.util.PermissionUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/facialpage")
class CustomerServiceBeginActivity :
    BaseMvvmActivity<BkeActivityCustomerServiceBeginBinding, CustomerServiceBeginViewModel>(),
    SeabankClickListener {

    companion object {
        private const val TAG = "CustomerServiceBeginActivity"
    }

    /**
     * Built at most once by initDialog.
     */
    private var dialog: TipsDialog? = null

    /**
     * Resolved once at construction; when it is null, initContentView applies the default
     * description and step layout.
     */
    private val customerServiceBeginImpl: ICustomerServiceBeginActivity? =
        SPIManager.get().getService(ICustomerServiceBeginActivity::class.java)

    /**
     * 根据流程Step类型改变UI部分内容
     */
    private fun changeUIByStep() {
        // Only the step codes BSOFV, BPFV and BPWFV for a logged-out user get the large-title
        // layout. Any other step, or a logged-in user, keeps the inflated layout and only logs the
        // step.
        if ("BSOFV" == viewModel.step || "BPFV" == viewModel.step
            || "BPWFV" == viewModel.step
        ) {
            if (!SPIManager.get().getService(IUserManager::class.java).isLogin) {
                //设置标题
                this.setTitle("")
                val rl_customer_service_desc =
                    (binding as BkeActivityCustomerServiceBeginBinding).rlCustomerServiceDesc
                val layoutParams =
                    rl_customer_service_desc.layoutParams as RelativeLayout.LayoutParams
                // Margins given in dp go through DensityUtils.dp2px, and the params object is
                // assigned back to the view so the new margins take effect.
                layoutParams.topMargin = DensityUtils.dp2px(28f)
                layoutParams.leftMargin = DensityUtils.dp2px(20f)
                layoutParams.rightMargin = DensityUtils.dp2px(20f)
                rl_customer_service_desc.layoutParams = layoutParams

                //设置大的标题
                (binding as BkeActivityCustomerServiceBeginBinding).specialSceneTitle.visibility =
                    View.VISIBLE
                (binding as BkeActivityCustomerServiceBeginBinding).specialSceneTitle.setText(
                    R.string.bke_title_facial_verification_desc
                )
                val descLayoutParams =
                    (binding as BkeActivityCustomerServiceBeginBinding).tvCustomerServiceDesc.layoutParams as RelativeLayout.LayoutParams
                descLayoutParams.topMargin = DensityUtils.dp2px(8f)
                (binding as BkeActivityCustomerServiceBeginBinding).tvCustomerServiceDesc.layoutParams =
                    descLayoutParams
            } else {
                AdapterCore.getLogHandler()
                    .d(TAG, "User has login already,and the Step is " + viewModel.step)
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "The Step is " + viewModel.step)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_customer_service_begin
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        // The title is set before the view model gets its data; changeUIByStep may clear it again
        // later.
        setTitle(resources.getString(R.string.bke_title_facial_verification_desc))

        viewModel.setBundleData(intent.extras)
        initDialog(this)
        // The service gets the first say. When it exists and updateUI returns true, the default
        // description and step layout below are skipped; a missing service or a false return
        // applies them.
        if (customerServiceBeginImpl == null || !customerServiceBeginImpl.updateUI(
                this,
                binding,
                viewModel,
                viewModel.baseModelData
            )
        ) {
            // For the help-center facial verification scene the description view is left
            // untouched; every other scene gets the HTML guidance string.
            if ("HELPCENTER_FACIALVERIFICATION" != viewModel.scene) {
                val identityVerificationDesc: String =
                    resources.getString(R.string.bke_description_facial_verification_guidance)
                // API 24 (N) and above go through HtmlSpanUtils.fromHtml with a flags argument;
                // older releases use the single-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    (binding as BkeActivityCustomerServiceBeginBinding).tvCustomerServiceDesc.setText(
                        HtmlSpanUtils.fromHtml(0x3f, identityVerificationDesc)
                    )
                } else {
                    (binding as BkeActivityCustomerServiceBeginBinding).tvCustomerServiceDesc.setText(
                        Html.fromHtml(identityVerificationDesc)
                    )
                }
            }
            // Runs for the help-center scene too, so the step-based layout changes apply whatever
            // the scene.
            changeUIByStep()
        }
        // Start tracking, and the service's initUi when a service is registered, run on every
        // path, whichever UI was applied above.
        viewModel.trackingFacialVerificationStart()

        customerServiceBeginImpl?.initUi(
            this,
            viewModel,
            binding as BkeActivityCustomerServiceBeginBinding
        )
    }

    fun initDialog(activity: Activity?) {
        // Repeated calls keep the first dialog instead of building another.
        if (dialog == null) {
            dialog = TipsDialog.Builder(activity).build()
        }
    }

    /**
     * Whether back needs confirmation is decided entirely by the view model.
     */
    override fun needConfirmBack(): Boolean {
        return viewModel.needConfirmBack()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dfm_dependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(
                Collections.singletonList(
                    dfm_dependencies
                ), null
            )
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Stops at the first permission that was denied and for which no rationale is to be shown,
        // as after a denial with "don't ask again". For example, results [GRANTED, DENIED] with no
        // rationale for the second start begin once. A denial that still has a rationale to show,
        // or all grants, start nothing here.
        for (i in grantResults.indices) {
            if (PackageManager.PERMISSION_DENIED == grantResults[i]
                && !shouldShowRequestPermissionRationale(permissions[i])
            ) {
                viewModel.begin(this)
                break
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSeabankClick(target: View) {
        if (target.id == R.id.btn_begin) {
            viewModel.trackingFacialVerificationNextClick()
            // With permission granted, verification starts at once. Otherwise the service's
            // isShowPermissionDialog chooses between requesting permissions (false) and starting
            // anyway (true); the `!!` means this branch needs a registered service.
            if (PermissionUtils.checkFacialPermission(this)) {
                viewModel.begin(this)
            } else if (!customerServiceBeginImpl!!.isShowPermissionDialog) {
                PermissionUtils.requestFacialPermission(this)
            } else {
                viewModel.begin(this)
            }
        }
    }

    override fun onToolbarBackPressed() {
        // The back-click tracking runs after the base back handling.
        super.onToolbarBackPressed()
        viewModel.trackingFacialVerificationBackClick()
    }
}
