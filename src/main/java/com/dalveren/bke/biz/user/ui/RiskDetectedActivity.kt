/*
 * Shows a blocking risk page when the IRiskDetectedActivity service reports malware apps or active
 * screen sharing. onCreate logs out any signed-in user, builds a shared bullet span and calls
 * updateUI. onNewIntent calls updateUI again. updateUI chooses a riskType (0 for one malware app,
 * 1 for several, 2 for screen sharing), fills the single RiskUIData instance and binds it, or
 * opens the main page and finishes when no risk remains. The two option buttons then act according
 * to the stored riskType. The span helpers build the descriptive texts with bullets, a
 * medium-weight font and clickable links.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.ISeabankActivity
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.risk.bean.MalwareData
import com.dalveren.bke.biz.user.risk.bean.PkgNameData
import com.dalveren.bke.biz.user.risk.bean.RiskUIData
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData
import com.dalveren.bke.biz.user.ui.fragment.MalwareDetectedDialogFragment
import com.dalveren.bke.biz.user.ui.span.LinkSpan
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.biz.user.user_extra.BR
import com.dalveren.bke.biz.user.user_extra.databinding.BkeActivityRiskDetectedBinding
import com.dalveren.bke.biz.user.viewmodel.RiskDetectedViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.CallUtils
import com.dalveren.bke.lib.toolkit.util.DensityUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/riskDetected")
class RiskDetectedActivity : BaseMvvmActivity<BkeActivityRiskDetectedBinding, RiskDetectedViewModel<*>>(), SeabankClickListener {
    companion object {
        private const val TAG = "RiskDetectedActivity"

        /**
         * Passed to the malware dialog fragment as its maximum height ratio.
         */
        private const val FRAGMENT_MAX_HEIGHT_RATIO = 0.95f

        private const val FONT_FAMILY_WITH_500_WEIGHT = "sans-serif-medium"
    }

    /**
     * Both services are resolved lazily by the getters below, and SPIManager is asked again on
     * every call while the result is still null.
     */
    private var riskDetectedActivityImpl: IRiskDetectedActivity? = null
    private var seabankActivityImpl: ISeabankActivity? = null
    /**
     * Both lists are replaced on every updateUI run. The malware list is also what the bottom
     * button and the drawer read.
     */
    var mMalwareDataList: List<MalwareData>? = null
    var mScreenShareDataList: List<ScreenShareData>? = null
    /**
     * Assigned in onCreate before updateUI runs, so every helper that uses it must run after that
     * point. The same span instance is attached to every bulleted text on this page.
     */
    private lateinit var mBulletSpan: BulletSpan
    /**
     * Created on the first showDrawer call and reused afterwards. updateUI pushes refreshed
     * malware lists into it.
     */
    private var mDialogFragment: MalwareDetectedDialogFragment? = null
    /**
     * One instance is mutated in place and assigned to binding.data again after each update.
     */
    private val mRiskUIData: RiskUIData = RiskUIData()

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Load the dynamic feature modules this page depends on before creating it
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dependency = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(dependency), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
        // Log out any logged-in user before showing the risk page
        val userManager: IUserManager? = SPIManager.get().getService(IUserManager::class.java)
        // The logout runs only when the service exists and reports a logged-in user. A null
        // service is skipped.
        if (userManager?.isLogin() == true) {
            userManager.logout()
        }
        // On API 28 and higher the bullet radius is half the gap, using integer division: a gap of
        // 13 px gives a radius of 6 px. Older versions fall back to the two-argument constructor.
        val gap: Int = DensityUtils.dp2px(4F)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBulletSpan = BulletSpan(
                    gap,
                    getColor(R.color.bke_black_opacity_65),
                    gap / 2
            )
        } else {
            mBulletSpan = BulletSpan(gap, getColor(R.color.bke_black_opacity_65))
        }
        // Without LinkMovementMethod, the LinkSpans set by getContactCsDesc and getLearnMoreDesc
        // would not respond to taps.
        binding.tvDescContactCs.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescLearnMore.movementMethod = LinkMovementMethod.getInstance()
        updateUI()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateUI()
    }

    private fun updateUI() {
        // Without the service the page cannot know the risk, so it finishes instead of showing an
        // empty screen.
        val riskDetectedActivityImpl = getRiskDetectedActivityImpl()
        if (riskDetectedActivityImpl == null) {
            AdapterCore.getLogHandler().w(TAG, "finish because IRiskDetectedActivity is null")
            finish()
            return
        }

        mMalwareDataList = riskDetectedActivityImpl.getMalwareDataList()
        mScreenShareDataList = riskDetectedActivityImpl.getScreenShareDataList()
        // Malware takes priority: if both lists are non-empty, the screen-sharing branch is never
        // reached. For example, two malware entries give isMulti true and riskType 1.
        if (mMalwareDataList.isNullOrEmpty() == false) {
            val isMulti = mMalwareDataList!!.size > 1
            // 1: several malware apps, 0: a single malware app
            mRiskUIData.riskType = if (isMulti) { 1 } else { 0 }
            mRiskUIData.title = resources.getString(if (isMulti) { R.string.bke_title_malware_multi } else { R.string.bke_title_malware_single })
            mRiskUIData.descExplain = resources.getString(if (isMulti) { R.string.bke_desc_explain_malware_multi } else { R.string.bke_desc_explain_malware_single })
            mRiskUIData.showScreenShareUI = false
            mRiskUIData.descSafeguard = resources.getString(R.string.bke_desc_safeguard_bank_app_from_malware)
            mRiskUIData.descUninstallMalware = getUninstallMalwareDesc(isMulti)
            mRiskUIData.descTurnOffAcc = getTurnOffAccDesc(isMulti)
            // Fields that belong to the other risk type are reset, so an onNewIntent update that
            // switches the type leaves no stale text behind.
            mRiskUIData.descContactCs = ""
            mRiskUIData.textBtnTop = resources.getString(R.string.bke_btn_turn_off_acc)
            mRiskUIData.textBtnBottom = if (isMulti) { resources.getString(R.string.bke_btn_uninstall_all_malware) } else { resources.getString(R.string.bke_btn_uninstall_single_malware) }

            // Clearing the rows first stops repeated updates from adding duplicate app rows.
            binding.lvAppList.removeAllViews()
            mMalwareDataList!!.forEach {
                addAppListItem(it, binding.lvAppList)
            }
            mDialogFragment?.updateData(mMalwareDataList)
            riskDetectedActivityImpl.trackingMalware()
        } else if (mScreenShareDataList.isNullOrEmpty() == false) {
            // 2: screen sharing
            mRiskUIData.riskType = 2
            mRiskUIData.title = resources.getString(R.string.bke_title_screen_sharing_control)
            mRiskUIData.descExplain = resources.getString(R.string.bke_desc_explain_screen_sharing_control)
            mRiskUIData.showScreenShareUI = true
            mRiskUIData.descSafeguard = resources.getString(R.string.bke_desc_safeguard_bank_app_from_screen_sharing)
            // The malware-only texts are emptied here, and the top button gets no label in this
            // state.
            mRiskUIData.descUninstallMalware = ""
            mRiskUIData.descTurnOffAcc = ""
            mRiskUIData.descContactCs = getContactCsDesc()
            mRiskUIData.textBtnTop = ""
            mRiskUIData.textBtnBottom = resources.getString(R.string.bke_btn_close_app_screen_sharing)

            riskDetectedActivityImpl.trackingScreenShare()
        } else {
            AdapterCore.getLogHandler().i(TAG, "no risk anymore")

            // When both lists are empty or null, the main page is opened with this bundle and the
            // page finishes. The method returns early, so nothing is bound.
            val bundle: Bundle = Bundle()
            /**
             * Open the main page on the first tab
             */
            bundle.putString("__tabindex__", "0")

            bundle.putBoolean("key_goto_login", true)
            getSeabankActivityImpl()?.gotoMainPage(this, bundle)
            finish()
            return
        }

        // These two texts are shared by both risk types, so they are set after either branch.
        mRiskUIData.descTurnOffWifi = getTurnOffWifiDesc()
        mRiskUIData.descLearnMore = getLearnMoreDesc()
        binding.data = mRiskUIData
    }

    private fun addAppListItem(item: MalwareData, layout: LinearLayout) {
        // The row is inflated without a parent and then added with full width and a fixed height
        // of 20 dp. The bullet covers the whole name, and an empty name gives a span from 0 to 0.
        val tv = LayoutInflater.from(this).inflate(R.layout.bke_malware_app_name_list_item, null) as TextView
        val spannableString = SpannableString(item.name)
        spannableString.setSpan(mBulletSpan, 0, item.name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv.text = spannableString
        layout.addView(tv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(20F)))
    }

    /**
     * text2 is searched for inside text1, and the medium font is applied only when it is found and
     * ends before the last character. For example, with text1 of length 30 and text2 of length 8
     * at index 10, the span covers 10 to 18. The bullet is then applied over the whole text.
     */
    private fun getUninstallMalwareDesc(isMulti: Boolean): CharSequence {
        val text1: String = resources.getString(if (isMulti) { R.string.bke_desc_uninstall_malware_multi_1 } else { R.string.bke_desc_uninstall_malware_single_1 })
        val text2: String = resources.getString(if (isMulti) { R.string.bke_desc_uninstall_malware_multi_2 } else { R.string.bke_desc_uninstall_malware_single_2 })
        val spannableString: SpannableString = SpannableString(text1)
        val index = text1.indexOf(text2)
        val end = index + text2.length
        if (index >= 0 && end < spannableString.length) {
            spannableString.setSpan(TypefaceSpan(FONT_FAMILY_WITH_500_WEIGHT), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        spannableString.setSpan(mBulletSpan, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun getTurnOffAccDesc(isMulti: Boolean): CharSequence {
        val text: String = resources.getString(if (isMulti) { R.string.bke_desc_turn_off_acc_multi } else { R.string.bke_desc_turn_off_acc_single })
        val spannableString: SpannableString = SpannableString(text)
        spannableString.setSpan(mBulletSpan, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Uses the same substring emphasis as the uninstall text but adds no bullet.
     */
    private fun getTurnOffWifiDesc(): CharSequence {
        val text1: String = resources.getString(R.string.bke_desc_turn_off_wifi_data_1)
        val text2: String = resources.getString(R.string.bke_desc_turn_off_wifi_data_2)
        val spannableString: SpannableString = SpannableString(text1)
        val index = text1.indexOf(text2)
        val end = index + text2.length
        if (index >= 0 && end < spannableString.length) {
            spannableString.setSpan(TypefaceSpan(FONT_FAMILY_WITH_500_WEIGHT), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private fun getContactCsDesc(): CharSequence {
        val text1: String = resources.getString(R.string.bke_desc_screen_sharing_contact_cs_1)
        val text2: String = resources.getString(R.string.bke_desc_screen_sharing_contact_cs_2)
        val spannableString: SpannableString = SpannableString(text1)
        val index = text1.indexOf(text2)
        val end = index + text2.length
        if (index >= 0 && end < spannableString.length) {
            // The LinkSpan is given an empty url, and its onClick is overridden to start a call to
            // the customer-service number through a tel: URI.
            spannableString.setSpan(object : LinkSpan(this, "") {
                override fun onClick(widget: View) {
                    val uri: Uri = Uri.parse("tel:" + this@RiskDetectedActivity.getString(R.string.bke_field_call_customer_service_phone))
                    CallUtils.makeCall(this@RiskDetectedActivity, uri)
                }
            }, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    private fun getLearnMoreDesc(): CharSequence {
        val text1: String = resources.getString(R.string.bke_desc_learn_more_anti_malware_faq_1)
        val text2: String = resources.getString(R.string.bke_desc_learn_more_anti_malware_faq_2)
        val spannableString: SpannableString = SpannableString(text1)
        val index = text1.indexOf(text2)
        val end = index + text2.length
        if (index >= 0 && end < spannableString.length) {
            // If the service is missing or returns an empty URL, the text stays plain and nothing
            // is clickable.
            val url: String? = getRiskDetectedActivityImpl()?.getLearnMoreUrl()
            if (TextUtils.isEmpty(url) == false) {
                spannableString.setSpan(LinkSpan(this, url), index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    private fun showDrawer() {
        // A null or empty list leaves the drawer closed. The fragment receives the list at
        // creation, and later lists arrive through updateData.
        if (mMalwareDataList?.size ?: 0 > 0) {
            if (mDialogFragment == null) {
                mDialogFragment = MalwareDetectedDialogFragment(FRAGMENT_MAX_HEIGHT_RATIO, mMalwareDataList)
                mDialogFragment?.setOnItemBtnClickListener { pkgName ->
                    viewModel.gotoAppPage(this, pkgName)
                }
            }
            mDialogFragment?.show(supportFragmentManager, "malware_detected_dialog")
        }
    }

    private fun getRiskDetectedActivityImpl(): IRiskDetectedActivity? {
        if (riskDetectedActivityImpl == null) {
            riskDetectedActivityImpl = SPIManager.get().getService(IRiskDetectedActivity::class.java)
        }
        return riskDetectedActivityImpl
    }

    private fun getSeabankActivityImpl(): ISeabankActivity? {
        if (seabankActivityImpl == null) {
            seabankActivityImpl = SPIManager.get().getService(ISeabankActivity::class.java)
        }
        return seabankActivityImpl
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_risk_detected
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun interceptBackPress(): Boolean {
        // Back press is always intercepted on this page
        return true
    }

    override fun onClick(view: View) {
        SeabankClickDispatcher.dispatchClick(this, view)
    }

    override fun onSeabankClick(view: View) {
        when (view.id) {
            R.id.btn_option_top -> {
                // The top button acts only for the malware types. In the screen-sharing state it
                // has no label and does nothing.
                when (mRiskUIData.riskType) {
                    0, 1 -> {
                        viewModel.gotoAccPage(this)
                    }
                    else -> {
                    }
                }
            }
            R.id.btn_option_bottom -> {
                when (mRiskUIData.riskType) {
                    // single malware app: open its app page
                    0 -> {
                        mMalwareDataList?.run {
                            if (this.size > 0) {
                                // This assignment compiles only because MalwareData is a
                                // PkgNameData. With a single malware app, the first entry is the
                                // only one.
                                val data: PkgNameData? = this[0]
                                if (data != null) {
                                    viewModel.gotoAppPage(this@RiskDetectedActivity, data.pkgName)
                                }
                            }
                        }
                    }
                    // several malware apps: let the user pick one
                    1 -> {
                        showDrawer()
                    }
                    // screen sharing
                    2 -> {
                        // Handled by the view model, which receives the activity.
                        viewModel.killApp(this)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Same order as in attachBaseContext: split installation and the resource refresh run
        // before super applies the configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun setTheme(theme: Resources.Theme?) {
        // Ignores the requested theme and always applies one fixed style resource through the Int
        // overload.
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }
}
