/*
 * Runs the enter-mobile-number screen and adapts its title, contract text and dialogs to the scene
 * string the view model reads from the intent extras. Most input handling is delegated to an
 * IPhoneNumActivity service fetched from SPIManager. initContentView first passes the extras to
 * the view model and inserts the service's phone input view. It then wires the error observers and
 * lets the service initialise and update the UI. Only when the service's updateUI returns false
 * does the activity draw its own clickable terms and privacy text, and only for the registration
 * scenes. Click, back, and window-focus callbacks go to the same service, while onCreate,
 * attachBaseContext and onConfigurationChanged install dynamic feature code and refresh resources.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.base.util.OpacityTouchListener
import com.dalveren.bke.biz.user.user_common.BR
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPhoneNumBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.util.MyLinkMovementMethod
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.interfaces.SeabankSpanClickListener
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

@Route(path = "/user/entermobilenumber")
open class PhoneNumActivity : BaseMvvmActivity<BkeActivityEnterPhoneNumBinding, PhoneNumViewModel>(),
    SeabankClickListener {
    companion object {
        private const val TAG = "PhoneNumActivity"
    }
    /**
     * Service that holds most of this screen's behaviour; every forwarding method below passes it
     * this activity, and most also pass the view model and the binding.
     */
    private val phoneNumActivityImpl =
        SPIManager.get().getService<IPhoneNumActivity>(IPhoneNumActivity::class.java)
    /**
     * Built by drawContractText, which attaches the terms and privacy spans to this same instance
     * before setting it on tvContract.
     */
    private lateinit var contractSpanString: SpannableString
    /**
     * Builds "<agreement text> <terms> & <privacy> " and measures each link's range back from the
     * end. Example: start "A " (2), tos "Tos" (3), " & " (3), pp "Pri." (4) and end (1) give
     * length 13, so terms spans 13-1-4-3-3=2 to 5 and privacy spans 13-1-4=8 to 12.
     */
    private fun drawContractText() {
        val start = resources.getString(R.string.bke_field_software_agreement_seabank) + " "
        val tos = resources.getString(R.string.bke_btn_sa_tos)
        // Appends a period to the privacy label unless it already ends with one, so the sentence
        // ends with a full stop before the trailing space.
        val pp = resources.getString(R.string.bke_btn_sa_pp).let {
            if (it.substring(it.length - 1) != ".") {
                it + "."
            } else {
                it
            }
        }
        val and = " & "
        val end = " "

        contractSpanString = SpannableString(StringBuffer(start).append(tos).append(and).append(pp).append(end).toString())

        // If setSpan rejects a range, the failure is only logged and the text is still shown,
        // possibly without links or colour.
        try {
            contractSpanString.setSpan(termsClickListener, contractSpanString.length - end.length - pp.length - and.length - tos.length, contractSpanString.length - end.length - pp.length - and.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contractSpanString.setSpan(privacyClickListener, contractSpanString.length - end.length - pp.length, contractSpanString.length - end.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The colour spans cover exactly the same ranges as the click spans above.
            contractSpanString.setSpan(ForegroundColorSpan(resources.getColor(R.color.bke_blue)), contractSpanString.length - end.length - pp.length - and.length - tos.length, contractSpanString.length - end.length - pp.length - and.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contractSpanString.setSpan(ForegroundColorSpan(resources.getColor(R.color.bke_blue)), contractSpanString.length - end.length - pp.length, contractSpanString.length - end.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().w(TAG, "drawContractText failed:$contractSpanString")
        }
        val protocol = binding.tvContract
        // A movement method is needed for taps on the text to reach the click spans.
        protocol.movementMethod = MyLinkMovementMethod()
        protocol.setHintTextColor(Color.TRANSPARENT)
        protocol.text = contractSpanString
    }

    /**
     * Opens the terms through the view model; canClick from the base class throttles rapid
     * repeated taps, which are only logged.
     */
    private val termsClickListener = object : SeabankSpanClickListener() {
        override fun onClick(widget: View?) {
            if (super.canClick()) {
                AdapterCore.getLogHandler().d(TAG, "openTerms")
                viewModel.openTerms(this@PhoneNumActivity)
            } else {
                AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!")
            }
        }

        // Draws the link blue with no underline instead of the default link style.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.bke_blue)
            ds.isUnderlineText = false
        }
    }

    /**
     * Same as termsClickListener, but opens the privacy page.
     */
    private val privacyClickListener = object : SeabankSpanClickListener() {
        override fun onClick(widget: View?) {
            if (super.canClick()) {
                AdapterCore.getLogHandler().d(TAG, "openPrivacy")
                viewModel.openPrivacy(this@PhoneNumActivity)
            } else {
                AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = resources.getColor(R.color.bke_blue)
            ds.isUnderlineText = false
        }
    }

    /**
     * Picks the heading from the scene string. The registration, confirm, forgot-password and
     * one-time scenes set the in-layout heading. The two password-update scenes, and any other or
     * null scene, hide that heading and set the window title instead.
     */
    private fun initTitle() {
        if ("REGISTRATION" == viewModel.getBaseModelData().scene) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_sign_up_mobile_number)
        } else if ("SHOPEE_LINKAGE_REGISTRATION" == viewModel.getBaseModelData().scene || "SHOPEEPAY_SEABANK_REGISTRATION" == viewModel.getBaseModelData().scene) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_confirm_mobile_number)
        } else if ("FORGOT_PASSWORD" == viewModel.getBaseModelData().scene) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_enter_your_mobile_number)
        } else if ("ONE_TIME_PIN" == viewModel.getBaseModelData().scene || "ONE_TIME_PASSWORD" == viewModel.getBaseModelData().scene) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_title_activity_enter_phone_number)
        } else if ("UPDATE_LOGIN_PASSWORD" == viewModel.getBaseModelData().scene || "FORGOT_PASSWORD_POST_LOGIN" == viewModel.getBaseModelData().scene) {
            binding.tvEnterPhoneNumberTitle.visibility = View.GONE
            setTitle(R.string.bke_field_enter_your_mobile_number)
        } else {
            binding.tvEnterPhoneNumberTitle.visibility = View.GONE
            setTitle(R.string.bke_title_activity_enter_phone_number)
        }
    }

    /**
     * Shows a two-button confirm dialog only when neither the advice-update nor the forced-update
     * flag is set; otherwise it just logs both flags. Any earlier dialog is cancelled before
     * confirmDialog is replaced.
     */
    private fun showShopeeDialog() {
        if (!AppProxy.getInstance().getAdviceUpdate() && !AppProxy.getInstance().getForcedUpdate()) {
            cancelDialog()
            confirmDialog = CommonDialog.Builder(this).setMsgId(R.string.bke_alert_shopee_login_desc).
                setPositiveId(R.string.bke_alert_continue_login_desc).setNegativeId(R.string.bke_alert_back_signup_desc).build()
            // Hides the dialog's title view so only the message shows.
            confirmDialog.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
            // Both buttons are forwarded to the view model, which decides what happens next.
            confirmDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
                override fun negativeButtonClick() {
                    viewModel.negativeButtonClick()
                }

                override fun positiveButtonClick() {
                    viewModel.positiveButtonClick()
                }
            })
            confirmDialog.show()
        } else {
            AdapterCore.getLogHandler().e(TAG, "Cannot show dialog because getAdviceUpdate:${AppProxy.getInstance().getAdviceUpdate()}   getForcedUpdate:${AppProxy.getInstance().getForcedUpdate()}")
        }
    }

    /**
     * One-shot guard, so autoFocusEdit acts at most once per activity instance.
     */
    var autoFocused = false

    /**
     * Installs this activity's split code once the base context is attached, then refreshes the
     * application resources when AppUtils asks for it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources())
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
    }

    /**
     * Acts only on a visible field of an activity that is neither finishing nor destroyed, and
     * only the first time it is called. It makes the field focusable and requests focus. After 200
     * ms, it sends a synthetic down and up touch at point (10, 10) of the field.
     */
    override fun autoFocusEdit(editText: EditText?) {
        if (editText != null &&
            editText.visibility == View.VISIBLE && !autoFocused && !isFinishing && !isDestroyed) {
            autoFocused = true
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            // simulate a tap so the soft keyboard opens
            window.decorView.postDelayed(Runnable {
                editText.onTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        10f,
                        10f,
                        0
                    )
                )
                editText.onTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP,
                        10f,
                        10f,
                        0
                    )
                )
            }, 200)
        }
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_enter_phone_num
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }

    override fun needFixNavigationBar(): Boolean {
        return false
    }

    override fun needFixToolbar(): Boolean {
        return false
    }

    /**
     * Extras must reach the view model first, because every scene check below reads
     * getBaseModelData(). The service's input view is added before initUi and updateUI run.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        viewModel.setBundle(intent.extras)
        binding.etPhoneNumContainer.addView(phoneNumActivityImpl.bindPhoneTextInputLayoutView(this, binding, viewModel))

        // A tap anywhere on the phone row asks the service to show the soft keyboard.
        findViewById<RelativeLayout>(R.id.user_phone_rl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                phoneNumActivityImpl.showSoftInput(this@PhoneNumActivity)
            }
        })
        // Errors are observed with this activity as lifecycle owner. DA errors open a dot alert
        // dialog and SA errors open a single alert dialog.
        viewModel.uc.DAError.observe(this, androidx.lifecycle.Observer {
            AdapterCore.getLogHandler().d(TAG, "showDADialog:$it")
            DialogUtils.showDotAlertDialog(this, it)
        })
        viewModel.uc.SAError.observe(this, androidx.lifecycle.Observer {
            AdapterCore.getLogHandler().d(TAG, "showSADialog:$it")
            DialogUtils.showSingleAlertDialog(this, it)
        })
        // One scene value opens the confirm dialog here, before the title is set.
        if ("CONNECT_WITH_SHOPEE" == viewModel.getBaseModelData().scene) {
            showShopeeDialog()
        }
        initTitle()
        phoneNumActivityImpl.initUi(this, viewModel, binding)
        // When updateUI returns true, the service has handled the UI. When it returns false, the
        // activity shows its own contract text, but only for the three registration scenes.
        if (!phoneNumActivityImpl.updateUI(
                this,
                binding,
                viewModel,
                viewModel.getBaseModelData()
            )
        ) {
            if ("REGISTRATION" == viewModel.getBaseModelData().scene ||
                "SHOPEE_LINKAGE_REGISTRATION" == viewModel.getBaseModelData().scene ||
                "SHOPEEPAY_SEABANK_REGISTRATION" == viewModel.getBaseModelData().scene) {
                binding.tvContract.visibility = View.VISIBLE
                drawContractText()
            }
        }
        // downloadContract and the opacity touch feedback run in every scene, whether or not the
        // contract text is visible.
        viewModel.downloadContract(this)
        binding.tvContract.setOnTouchListener(OpacityTouchListener())
    }

    /**
     * Dispatched clicks are handled entirely by the service.
     */
    override fun onSeabankClick(view: View?) {
        phoneNumActivityImpl.onSeabankClick(this, viewModel, binding, view)
    }

    override fun onToolbarBackPressed() {
        phoneNumActivityImpl.onToolbarBackPressed(this, viewModel, binding)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        phoneNumActivityImpl.onWindowFocusChanged(this, hasFocus, viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Hands every click to SeabankClickDispatcher.dispatch together with this activity.
     */
    override fun onClick(v: View) {
        SeabankClickDispatcher.dispatch(this, v)
    }

    /**
     * Reinstalls split code and refreshes resources before super handles the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources())
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * If the launching intent names a module in the dfm_dependencies extra, that single module is
     * installed and resources are refreshed, all before super.onCreate runs the base setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            DynamicFeatureInstaller.installModules(listOf(intent.getStringExtra("dfm_dependencies")), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }
}
