/*
 * Runs a face verification screen. It sizes a square camera frame, binds a view model, and turns
 * that view model's live-data signals into UI changes: outline flashes, a loading ring, Lottie
 * prompts, background colour, brightness and a set of error dialogs, most of which end by calling
 * viewModel.closeActivity. initContentView registers for EventBus, wires every observer, starts
 * the camera view and then checks camera permission; onDestroy stops the animations and
 * unregisters. RNToFacialEvent messages can report an error or close the page. A boolean kept in
 * the default MMKV records that a login token existed, so a restored instance that has lost its
 * token is passed to handleAbnormalRestart.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.event.RNToFacialEvent
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.biz.user.user_facial.BR
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialVerificationBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.storage.StorageManager
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.lib.toolkit.util.ActivityUtils
import com.dalveren.bke.lib.toolkit.util.DensityUtils
import com.dalveren.bke.lib.toolkit.util.PermissionUtils
import com.dalveren.bke.lib.toolkit.util.ScreenUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered with the app's router under this path.
 */
@Route(path = "/user/facial_verification")
class FacialVerificationActivity : BaseMvvmActivity<BkeActivityFacialVerificationBinding, FacialVerificationViewModel>() {

    /**
     * Set to true only when a permission denial leads to showPermissionDialog, and cleared on a
     * grant. onResume shows the settings dialog again only while this is true and the camera
     * permission is still missing.
     */
    private var needShowCustomPopup: Boolean = false

    /**
     * Both services are looked up once, through SPIManager, when the activity object is
     * constructed, and either can be null.
     */
    private val facialVerificationActivityImpl: IFacialVerificationActivity? = SPIManager.get().getService(IFacialVerificationActivity::class.java)
    private val iUserManager: IUserManager? = SPIManager.get().getService(IUserManager::class.java)

    /**
     * Last status passed to updateLoadingDialog; it is read only by that method's log line.
     */
    private var oldStatus: FacialVerificationViewModel.VerifyStatus? = null

    private fun initUI() {
        val screenWidth = ScreenUtils.getScreenWidth2(this)
        // The padding comes from the application's resources and is set on flFacial before sizing,
        // so the frame holds the square plus padding on both sides.
        val innerPadding = AppProxy.getInstance().application.resources.getDimensionPixelSize(R.dimen.bke_camera_layout_inner_padding)
        binding.flFacial.setInnerPadding(innerPadding)
        //生成边长为屏幕宽度64%的矩形，用整个宽度来生成，宽高一致
        val length = (screenWidth * 0.64).toInt()
        val layoutParams = binding.flFacial.layoutParams
        // Example: a screen width of 1080 px and padding of 24 px give length 691 (691.2
        // truncated), so both width and height become 691 + 48 = 739 px.
        layoutParams.width = length + innerPadding * 2
        layoutParams.height = length + innerPadding * 2
        binding.flFacial.layoutParams = layoutParams
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_facial_verification
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The order matters: EventBus registration and the bundle come first, observers are attached
     * next, and the camera view and permission check come last, so every signal the view model
     * emits already has a listener.
     */
    override fun initContentView(bundle: Bundle?) {
        AdapterCore.getLogHandler().d(TAG, "initContentView ~")
        EventBus.getDefault().register(this)
        viewModel.setBundle(intent.extras)
        initUI()

        // oneTimeDialog payloads are handed as they are to OneTimeHelper, which shows the dialog
        // on this activity.
        viewModel.base.oneTimeDialog.observe(this, Observer {
            AdapterCore.getLogHandler().d(TAG, "verify pin oneTimeDialog:${it.toString()}")
            OneTimeHelper.get().showOneTimeDialog(this@FacialVerificationActivity, it)
        })

        //loading dialog显示facial的校验进度
        val loadingDialog = CommonDialog.Builder(this).build()
        // The verifyStatus observer captures this one dialog instance. updateLoadingDialog
        // compares it with confirmDialog to tell whether it is still the dialog on screen.
        loadingDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.bke_dialog_fical_verification_loading, null))

        viewModel.uc.verifyStatus.observe(this, {
            updateLoadingDialog(loadingDialog, it)
        })

        viewModel.uc.facialFailedTooMuckError.observe(this, Observer {
            showFailedTooMuckErrorDialog(it)
        })

        viewModel.uc.facialDAError.observe(this, Observer {
            showDADialog(it)
        })

        viewModel.uc.facialSAError.observe(this, Observer {
            showSADialog(it)
        })

        viewModel.uc.facialTitleMessageAlertError.observe(this) {
            showTitleMessageAlertDialog(it)
        }

        // FLASH resets the normal outline and starts the flash animation, STABLE keeps the normal
        // outline without animation, and ERROR stops the animation before switching to the red
        // outline; any other value, such as null, is only logged.
        viewModel.uc.facialFaceFlash.observe(this, Observer {
            when (it) {
                FacialVerificationViewModel.FacialFlashStatus.FLASH -> {
                    val animation = AnimationUtils.loadAnimation(AppProxy.getInstance().application, R.anim.bke_facial_flash)
                    binding.facialOutline.setImageResource(R.drawable.bke_ic_face_outline)
                    binding.facialOutline.startAnimation(animation)
                }
                FacialVerificationViewModel.FacialFlashStatus.STABLE -> {
                    binding.facialOutline.setImageResource(R.drawable.bke_ic_face_outline)
                    binding.facialOutline.clearAnimation()
                }
                FacialVerificationViewModel.FacialFlashStatus.ERROR -> {
                    binding.facialOutline.clearAnimation()
                    binding.facialOutline.setImageResource(R.drawable.bke_ic_face_outline_red)
                }
                else -> {
                    AdapterCore.getLogHandler().d(TAG, "un expected error")
                }
            }
        })

        // startLoading is called only when the ring is not already loading, so repeated true
        // values do not restart it; false always stops it.
        viewModel.uc.auroraLoading.observe(this, Observer {
            if (it) {
                if (!binding.flFacial.isLoading()) {
                    binding.flFacial.startLoading()
                }
            } else {
                binding.flFacial.stopLoading()
            }
        })

        // A null duration is logged and dropped; otherwise the ring restarts with the given
        // duration.
        viewModel.uc.facialInteractionLoadingRestart.observe(this, Observer {
            if (it == null) {
                AdapterCore.getLogHandler().w(TAG, "facialInteractionLoadingRestart ignored: durationMs is null")
                return@Observer
            }
            binding.flFacial.restartLoading(it)
        })

        viewModel.uc.facialShowAlert.observe(this, Observer {
            showAlertDialog(it)
        })

        viewModel.uc.facialMBBError.observe(this, Observer {
            // Only a bundle whose "code" is "4022022" gets the two-button dialog. Any other code,
            // a missing code or a null bundle closes the activity instead. Bundle.getString yields
            // null for a missing key, and "4022022".equals(null) is false.
            if (it != null && "4022022".equals(it.getString("code"))) {
                val tryAgainText = resources.getString(R.string.bke_btn_fv_mismatch_try_again)
                val learnMoreText = resources.getString(R.string.bke_btn_fv_mismatch_learn_more)
                showMBBErrorDialog(it, tryAgainText, learnMoreText)
            } else {
                AdapterCore.getLogHandler().w(TAG, "facialMBBError --> code is not FACIAL_MISMATCHED_NEW")
                viewModel.closeActivity(this)
            }
        })

        // The value is a colour int applied to the root layout.
        viewModel.uc.bgColor.observe(this) {
            binding.rlFacialBase.setBackgroundColor(it)
        }

        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting; the attributes
        // object has to be assigned back to window.attributes before the change takes effect.
        viewModel.uc.resetBrightness.observe(this) {
            val attributes = window.attributes
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.attributes = attributes
        }

        viewModel.uc.facialInteractionStart.observe(this, Observer {
            // An empty or null asset name hides the Lottie view; any other name is loaded and
            // looped forever, restarting from the first frame each time.
            if (TextUtils.isEmpty(it)) {
                binding.lavInteractionView.visibility = View.GONE
            } else {
                binding.lavInteractionView.visibility = View.VISIBLE
                binding.lavInteractionView.setAnimation(it)
                binding.lavInteractionView.repeatCount = LottieDrawable.INFINITE
                binding.lavInteractionView.repeatMode = LottieDrawable.RESTART
                binding.lavInteractionView.playAnimation()
            }
        })

        viewModel.tipsMarginTopObserver.observe(this, Observer {
            // The top margin arrives in dp and is converted to px; the cast assumes tvTipsTitle
            // sits inside a RelativeLayout.
            val layoutParams = binding.tvTipsTitle.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = DensityUtils.dp2px(it.toFloat())
            binding.tvTipsTitle.layoutParams = layoutParams
        })

        // The camera view is initialised and tied to this activity's lifecycle before the
        // permission check below, which may call onPermissionGranted at once.
        viewModel.initCameraView(this, binding.cvFacialVerification)
        binding.cvFacialVerification.setLifecycleOwner(this)

        // 处理亮度
        val attributes = window.attributes
        // 最高亮度是1.0
        attributes.screenBrightness = 1.0f
        viewModel.trackingFacialVerificationCameraView()
        // If permission is already held, viewModel.onPermissionGranted runs here; otherwise a
        // request starts and onRequestPermissionsResult continues the flow.
        surePermission()

        // 记录当前是否为登录态
        if (!TextUtils.isEmpty(iUserManager!!.getToken())) {
            // The flag is written only when a token is present, and is cleared only in
            // onRestoreInstanceState.
            StorageManager.getInstance().getDefaultMMKV().putBoolean(facialIsLogin, true)
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // The split's activity resources are installed into this context right after the base
        // context is attached. Base UI resources are refreshed only when AppUtils asks for it.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The split install and the resource refresh are repeated here, before super, so they run
        // ahead of the framework's handling of the new configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When the intent names a module in "dfm_dependencies", that single module is requested
        // for install before super.onCreate, which comes before the base class builds the content
        // view.
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val featureName = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(featureName), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                        AppContextHolder.get().resources
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Overriding without calling super makes the back key do nothing, so the screen closes only
     * through dialogs, closeActivity or finish.
     */
    override fun onBackPressed() {
        // 禁用 back 按键
    }

    public override fun onDestroy() {
        // The ring and the outline animation are stopped while the binding is still in use, before
        // super.onDestroy. The view model is told afterwards, and EventBus unregistration is
        // guarded by isRegistered so it cannot run twice.
        binding.flFacial.stopLoading()
        binding.facialOutline.clearAnimation()
        super.onDestroy()
        viewModel.onDestory()
        if (EventBus.getDefault().isRegistered(this)) {
            AdapterCore.getLogHandler().d(TAG, "unregister facial verification eventbus")
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 处理 RN 发来的 facial 事件：1 为错误，2 为关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rnToFacialEvent(event: RNToFacialEvent) {
        when (event.type) {
            1 -> {
                val message = event.data
                // The camera is closed before the payload is parsed, so it is off even when the
                // JSON is malformed; in that case the activity simply finishes.
                viewModel.closeCameraView()

                try {
                    val messageObject = JSONObject(message)
                    val errorCode = messageObject.optString("code")
                    val errorMsg = messageObject.optString("message")
                    // Code "4020064" sends the message through facialFailedTooMuckError, whose
                    // observer shows showFailedTooMuckErrorDialog. Other codes go to
                    // handleErrorCode. optString returns "" for missing keys, so a payload without
                    // "code" reaches handleErrorCode with an empty code.
                    if ("4020064".equals(errorCode)) {
                        viewModel.uc.facialFailedTooMuckError.value = errorMsg
                    } else {
                        viewModel.handleErrorCode(this, errorCode, errorMsg)
                    }
                } catch (e: JSONException) {
                    AdapterCore.getLogHandler().w(TAG, "RNToFacialEvent.TYPE_ERROR:${Log.getStackTraceString(e)}")
                    finish()
                }
            }
            2 -> {
                // Event types other than 1 and 2 are ignored.
                finish()
            }
        }
    }

    /**
     * 展示报警错误弹框
     */
    private fun showAlertDialog(bundle: Bundle) {
        AdapterCore.getLogHandler().d(TAG, "showNADialog:$bundle")
        val code = bundle.getString("code", "")
        val msg = bundle.getString("msg", "")
        val title = bundle.getString("title", "")
        val positiveId = bundle.getInt("positiveId", 0)
        // A missing "positiveId" reads as 0. A nonzero id builds a CommonDialog with that string
        // resource on the positive button and a centred title; zero falls back to the plain
        // title-and-message helper. Both paths close the activity from their callback.
        if(positiveId != 0){
            val dialog: CommonDialog = CommonDialog.Builder(this).setTitleMsg(title).setMsg(msg).setPositiveId(positiveId).build()
            dialog.setTitleGravity(Gravity.CENTER)
            DialogUtils.showAlertDialog(this, dialog) { viewModel.closeActivity(this) }
        }else {
            DialogUtils.showAlertDialog(this, title, msg) {
                viewModel.closeActivity(this)
            }
        }
    }

    /**
     * 展示无法检测人脸的错误弹框
     */
    private fun showDADialog(bundle: Bundle) {
        AdapterCore.getLogHandler().d(TAG, "showDADialog:$bundle")
        val code = bundle.getString("code", "")
        val msg = bundle.getString("msg", "")
        // The fixed "unable to detect" title and the message are joined with a <br> tag into one
        // text, and the dialog's callback closes the activity.
        DialogUtils.showDotAlertDialog(this, "${application.resources.getString(R.string.bke_title_facial_unable_detect)}<br>$msg") {
            viewModel.closeActivity(this)
        }
    }

    /**
     * 展示单按钮错误弹框
     */
    private fun showSADialog(bundle: Bundle) {
        AdapterCore.getLogHandler().d(TAG, "showSADialog:$bundle")
        val code = bundle.getString("code", "")
        val msg = bundle.getString("msg", "")
        // Only the message is shown, on a single-button dialog whose callback closes the activity.
        DialogUtils.showSingleAlertDialog(this, msg) {
            viewModel.closeActivity(this)
        }
    }

    private fun showTitleMessageAlertDialog(bundle: Bundle) {
        AdapterCore.getLogHandler().d(TAG, "showTitleMessageAlertDialog:$bundle")
        val code = bundle.getString("code", "")
        val msg = bundle.getString("msg", "")
        // Only "msg" is passed on, and the callback closes the activity the same way the other
        // error dialogs do.
        DialogUtils.showTitleMessageAlertDialog(this, msg) {
            viewModel.closeActivity(this)
        }
    }

    /**
     * facial 校验失败太多次，弹框提示
     */
    private fun showFailedTooMuckErrorDialog(msg: String?) {
        // While an advice or forced update is pending, the dialog is skipped entirely and the
        // activity stays open.
        if (AppProxy.getInstance().adviceUpdate || AppProxy.getInstance().getForcedUpdate()) {
            AdapterCore.getLogHandler().w(TAG, "It is can not show gms error dialog because of force or advice upgrade status.")
            return
        }
        // Any dialog currently held as confirmDialog, such as the loading dialog, is cancelled
        // before it is replaced, so only one shows.
        cancelDialog()
        confirmDialog = CommonDialog.Builder(this)
                .setMsg(msg).setPositiveId(R.string.bke_btn_unable_facial_verification)
                .setHasTitle(false)
                .build()
        val confirmBtn: Button = confirmDialog.findViewById(R.id.btn_dialog_confirm)!!
        val descView: TextView = confirmDialog.findViewById(R.id.dialog_desc)!!
        descView.gravity = Gravity.CENTER
        descView.setTextColor(resources.getColor(R.color.bke_type_primary))
        descView.typeface = Typeface.create(resources.getString(R.string.bke_sans_serif), Typeface.NORMAL)

        val btnLayout: LinearLayout = confirmDialog.findViewById(R.id.btnLayout)!!
        val btnLayoutParams = btnLayout.layoutParams as RelativeLayout.LayoutParams
        // Margins of 20 dp above and below the button row; the cast assumes the row's parent is a
        // RelativeLayout.
        btnLayoutParams.topMargin = DensityUtils.dip2px(this, 20f)
        btnLayoutParams.bottomMargin = DensityUtils.dip2px(this, 20f)
        btnLayout.layoutParams = btnLayoutParams

        confirmBtn.typeface = Typeface.create(resources.getString(R.string.bke_sans_serif), Typeface.NORMAL)
        // The click handler reads commonDialogClickCallback when clicked, so assigning the
        // callback after this line still works.
        confirmBtn.setOnClickListener { v -> confirmDialog.commonDialogClickCallback?.positiveButtonClick() }
        confirmDialog.commonDialogClickCallback = object : CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {}
            // Order on confirm: dismiss the dialog, jump to the begin activity only when
            // baseModelData.type is 1, let the service choose the next step, then finish this
            // activity.
            override fun positiveButtonClick() {
                cancelDialog()
                if (viewModel.baseModelData.type == 1) {
                    viewModel.jumpToBeginActivity(this@FacialVerificationActivity)
                }
                facialVerificationActivityImpl!!.tooMuchErrorToNextStep(this@FacialVerificationActivity)
                finish()
            }
        }
        showConfirmDialog()
    }

    /**
     * 显示MBB错误Dialog
     */
    private fun showMBBErrorDialog(bundle: Bundle, tryAgainText: String, learnMoreText: String) {
        AdapterCore.getLogHandler().d(TAG, "showMBBErrorDialog:$bundle")
        val msg = bundle.getString("msg", "")
        // Both buttons close the camera and the activity. Only the negative button also calls
        // mismatchHandle, and only when the service is present.
        DialogUtils.showCustomMBBDialog(this, msg, tryAgainText, learnMoreText, object : CommonDialog.CommonDialogClickCallback {
            override fun positiveButtonClick() {
                viewModel.closeCameraView()
                viewModel.closeActivity(this@FacialVerificationActivity)
            }

            override fun negativeButtonClick() {
                viewModel.closeCameraView()
                viewModel.closeActivity(this@FacialVerificationActivity)
                if (facialVerificationActivityImpl != null) {
                    facialVerificationActivityImpl.mismatchHandle(this@FacialVerificationActivity)
                }
            }
        })
    }

    private fun updateLoadingDialog(dialog: CommonDialog, status: FacialVerificationViewModel.VerifyStatus) {
        AdapterCore.getLogHandler().d(TAG, "--updateLoadingDialog-- old status:$oldStatus, new status:$status")
        oldStatus = status
        // SHOW_COMPLETE and HIDE are ignored unless this dialog is still confirmDialog. For
        // example, if showFailedTooMuckErrorDialog has replaced it, a later HIDE leaves the error
        // dialog on screen.
        if (status == FacialVerificationViewModel.VerifyStatus.SHOW_COMPLETE || status == FacialVerificationViewModel.VerifyStatus.HIDE) {
            if (confirmDialog != dialog) {
                AdapterCore.getLogHandler().w(TAG, "loadingDialog is not current confirmDialog")
                return
            }
        }
        when(status) {
            // The loading dialog becomes confirmDialog and is shown only while the activity is
            // active and no forced or advice update is pending.
            FacialVerificationViewModel.VerifyStatus.SHOW_PROCESS -> {
                if (ActivityUtils.isActivityActive(this)
                        && !AppProxy.getInstance().getForcedUpdate()
                        && !AppProxy.getInstance().getAdviceUpdate()) {
                    //设置新的dialog
                    setConfirmDialog(dialog)
                    showConfirmDialog()
                } else {
                    AdapterCore.getLogHandler().w(TAG, "not show SHOW_PROCESS for isFinishing:${isFinishing}, forcedUpdate:${AppProxy.getInstance().getForcedUpdate()}, adviceUpdate:${AppProxy.getInstance().getAdviceUpdate()}")
                }
            }
            FacialVerificationViewModel.VerifyStatus.SHOW_COMPLETE -> {
                val avProgress = dialog.findViewById<LottieAnimationView>(R.id.av_progress)!!
                val dialogTitle = dialog.findViewById<TextView>(R.id.dialog_title)!!
                val dialogDesc = dialog.findViewById<TextView>(R.id.dialog_desc)!!
                // The progress animation switches to the success asset, played once with no
                // repeats, and the texts switch to the completed strings.
                avProgress.setAnimation("bke_facial_loading_success.json")
                avProgress.repeatCount = 0
                avProgress.playAnimation()
                dialogTitle.text = getString(R.string.bke_verification_completed_title)
                dialogDesc.text = getString(R.string.bke_verification_completed_msg)
            }
            FacialVerificationViewModel.VerifyStatus.HIDE -> {
                // Cancels the dialog and then runs the dismiss hook for it.
                if (confirmDialog == dialog) {
                    cancelDialog()
                    onConfirmDialogDismiss(dialog)
                } else {
                    AdapterCore.getLogHandler().w(TAG, "HIDE loadingDialog is not current confirmDialog")
                }
            }
            else -> {
                AdapterCore.getLogHandler().w(TAG, "Unknown status:$status")
            }
        }
    }

    /** 确保已授予facial所需权限. */
    private fun surePermission() {
        // If the facial permissions are already held, viewModel.onPermissionGranted runs at once;
        // otherwise a runtime request is started.
        if (PermissionUtils.checkFacialPermission(this)) {
            viewModel.onPermissionGranted()
        } else {
            PermissionUtils.requestFacialPermission(this)
        }
    }

    /** PERMISSION DENIED. */
    private fun showPermissionDeniedDialog() {
        // Used when the service does not want the custom dialog: a single-button notice whose
        // button closes the activity.
        DialogUtils.showSingleAlertDialog(this, getString(R.string.bke_desc_tilte_camera_permissions)) {
            viewModel.closeActivity(this)
        }
    }

    private fun showPermissionDialog() {
        cancelDialog()
        confirmDialog = CommonDialog.Builder(this)
                .setTitleId(R.string.bke_title_authen_liveness_no_camera_permission)
                .setMsg(resources.getString(R.string.bke_subtitle_authen_liveness_no_camera_permission))
                .setPositiveId(R.string.bke_btn_open_settings)
                .setNegativeId(R.string.bke_btn_learn_more)
                .verticalBtn(true)
                .build()
        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL)

        // Clicks on views that are not Buttons are ignored. Confirm opens this app's system
        // settings page in a new task, and onResume checks again on return. Cancel closes the
        // activity and, when the service exists, calls handlePermissionDenied.
        DialogUtils.showFacialVerifyPermissionDialog(this, confirmDialog, View.OnClickListener { v ->
            if (v is Button) {
                if (v.id == R.id.btn_dialog_confirm) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else if (v.id == R.id.btn_dialog_cancel) {
                    viewModel.closeActivity(this@FacialVerificationActivity)
                    if (facialVerificationActivityImpl != null) {
                        facialVerificationActivityImpl.handlePermissionDenied(this@FacialVerificationActivity)
                    }
                }
            }
        })
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any request code other than 1000 are ignored.
        if (1000 != requestCode) {
            return
        }
        // A single denied entry counts as a denial. An empty grantResults array means the request
        // was cancelled, so it counts as a denial too.
        var hasPermissionDismissed = grantResults.isEmpty()
        // Examples: [GRANTED, DENIED] counts as denied, [] counts as denied, and [GRANTED] counts
        // as granted.
        for (result in grantResults) {
            if (PackageManager.PERMISSION_DENIED == result) {
                hasPermissionDismissed = true
                break
            }
        }

        if (hasPermissionDismissed) {
            viewModel.onPermissionDenied()
            // On denial, the service decides between the custom settings dialog, which also sets
            // needShowCustomPopup so onResume can show it again, and the plain denial notice.
            if (facialVerificationActivityImpl!!.isShowPermissionDialog()) {
                needShowCustomPopup = true
                showPermissionDialog()
            } else {
                showPermissionDeniedDialog()
            }
        } else {
            needShowCustomPopup = false
            viewModel.onPermissionGranted()
        }
    }

    override fun initToolbar() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val tipsMargintop = DensityUtils.dp2px(80f)
        val tipsLines = 4
        val tipsHeight = (tipsLines * binding.tvTipsTitle.textSize).toInt()
        // The minimum height is 80 dp + 4 lines × textSize + the frame height + 5 dp. Example at
        // density 3 with 48 px text and a 739 px frame: 240 + 192 + 739 + 15 = 1186 px. It is
        // recomputed on every focus change and then handed to the service.
        val cameraViewHeight = tipsMargintop + tipsHeight + binding.flFacial.height + DensityUtils.dp2px(5f)
        // 设置页面内容的最小高度
        binding.rlFacialAll.minimumHeight = cameraViewHeight
        facialVerificationActivityImpl!!.onWindowFocusChanged(this, binding)
    }

    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // 页面被恢复时登录态已丢失，交给实现处理
        if (StorageManager.getInstance().getDefaultMMKV().getBoolean(facialIsLogin, false)
                && TextUtils.isEmpty(iUserManager!!.getToken())) {
            AdapterCore.getLogHandler().d(TAG, "onRestoreInstanceState ~ ")
            facialVerificationActivityImpl!!.handleAbnormalRestart()
            StorageManager.getInstance().getDefaultMMKV().putBoolean(facialIsLogin, false)
        }
    }

    public override fun onResume() {
        super.onResume()
        if (facialVerificationActivityImpl != null) {
            // This applies only when the service wants the custom dialog. It is shown again if
            // permission is still missing after a denial; otherwise whatever dialog is held as
            // confirmDialog is cancelled, for example after permission was granted in settings.
            if (facialVerificationActivityImpl.isShowPermissionDialog()) {
                // 回到页面时检查相机权限，决定是否展示权限弹框
                if (!PermissionUtils.checkFacialPermission(this) && needShowCustomPopup) {
                    showPermissionDialog()
                } else {
                    cancelDialog()
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "FacialVerificationActivity"

        // 保存当前的登录状态，用于页面被恢复时判断
        private const val facialIsLogin: String = "FACIAL_IS_LOGIN"
    }
}
