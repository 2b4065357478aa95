/*
 * Collects an NIK number and a date of birth, keeps the continue button enabled only while both
 * are valid, and hands them to the view model for verification. Tapping the date row opens a date
 * picker dialog. The picked month label is turned back into a month number, and the date is
 * written into tvDobDate. Text changes from the view model re-run the same validity check that the
 * picker uses, and errors from the view model are shown as an alert dialog. The creation and
 * configuration hooks install dynamic feature modules and refresh resources before the superclass
 * code runs.
 */
package com.dalveren.bke.biz.user.ui

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.base.util.SeaBankDatePickerHelper
import com.dalveren.bke.biz.user.user_common.BR
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityVerifyNikdobBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.widget.datepicker.SeaBankDatePickDialog
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/nikdob")
class VerifyNikDobActivity :
        BaseMvvmActivity<BkeActivityVerifyNikdobBinding, VerifyNikDobViewModel>(), SeabankClickListener {

    companion object {
        private const val TAG = "VerifyNikDobActivity"
    }

    /**
     * True only when the trimmed-or-not NIK value has exactly the length held in the integer
     * resource and the date text is non-empty, so an NIK one character short keeps the button
     * disabled even after a date is picked.
     */
    private fun checkNikAndDobStatus(): Boolean {
        return viewModel.nikNumber.value.length == application.resources.getInteger(R.integer.bke_nik_number_length_max)
            && !TextUtils.isEmpty(binding.tvDobDate.text)
    }

    private fun initInputContainer() {
        // Each text change re-evaluates the button; the date path re-evaluates it separately in
        // onSelectDate, so both inputs must be set in either order.
        viewModel.uc.pAfterTextChanged.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                binding.btnContinueNikdobVerify.isEnabled = checkNikAndDobStatus()
            }
        })
        // The error Bundle supplies "title" and "msg" strings, shown in an alert with no click
        // callback.
        viewModel.uc.nikDobSAError.observe(this, object : Observer<Bundle> {
            override fun onChanged(errorBundle: Bundle) {
                val msg = errorBundle.getString("msg")
                val title = errorBundle.getString("title")
                DialogUtils.showAlertDialog(this@VerifyNikDobActivity, title, msg, null)
            }
        })
    }
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Registers this activity with the split installer as soon as the base context is
        // attached; the resource refresh below runs only when AppUtils says it is needed.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun getContentViewId() = R.layout.bke_activity_verify_nikdob

    override fun getVariableId() = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?) {
        // Extras go to the view model before the observers and the date click handler are wired.
        viewModel.setBundleData(intent.extras)

        initInputContainer()

        findViewById<RelativeLayout>(R.id.rl_dob_select_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Maps each month label to its zero-based position in the list, so the label the
                // picker returns can be turned back into a number.
                val monthMap: MutableMap<String, Int> = HashMap()
                val monthArrayList: ArrayList<String>? = SeaBankDatePickerHelper.getMonthArrayList(this@VerifyNikDobActivity)
                var i = 0
                while (monthArrayList != null && i < monthArrayList.size) {
                    monthMap[monthArrayList[i]] = i
                    i++
                }

                DialogUtils.showSeaBankDatePickerDialog(
                    this@VerifyNikDobActivity, binding.tvDobDate.text.toString(), monthArrayList!!.toTypedArray(),
                    object : SeaBankDatePickDialog.Callback {
                        override fun onSelectDate(year: String?, day: String?, month: String?, dialog: Dialog?) {
                            AdapterCore.getLogHandler().d(TAG, "year is "+ year + ", month is " + month)
                            // Converts to a 1-based month: the third label in the list (index 2)
                            // gives 3, and the date becomes day, month and year joined by hyphens,
                            // with day and month passed through formatMonthOrDay.
                            val monthCode: Int = (monthMap[month])!! + 1
                            val dobDate = DialogUtils.formatMonthOrDay(Integer.parseInt(day)) + "-" +
                                    DialogUtils.formatMonthOrDay(monthCode) + "-" + year

                            binding.tvDobDate.text = dobDate
                            // The hint label becomes visible once a date is present.
                            binding.tvDobDateHint.visibility = View.VISIBLE
                            binding.btnContinueNikdobVerify.isEnabled = checkNikAndDobStatus()
                            dialog!!.dismiss()
                        }

                        override fun onCancel(dialog: Dialog?) {
                            dialog!!.dismiss()
                        }
                    }
                )
            }
        })
    }

    override fun onClick(v: View) {
        SeabankClickDispatcher.onClick(this, v)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs before super.onConfigurationChanged, so the superclass handles the change after
        // resources are refreshed.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the intent carries a "dfm_dependencies" extra, that single module name is installed
        // and resources refreshed, all before super.onCreate.
        intent?.getStringExtra("dfm_dependencies")?.let { moduleName ->
            DynamicFeatureInstaller.installModules(Collections.singletonList(moduleName), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Only the continue button is handled: the shown date is reformatted through handleDobFormat
     * and the NIK is trimmed before verification starts.
     */
    override fun onSeabankClick(v: View) {
        when (v.id) {
            R.id.btn_continue_nikdob_verify -> {
                val dobDate = viewModel.handleDobFormat(binding.tvDobDate.text.toString())
                viewModel.startVerifyNikAndDob(this, viewModel.nikNumber.value.trim(), dobDate)
            }
        }
    }
}
