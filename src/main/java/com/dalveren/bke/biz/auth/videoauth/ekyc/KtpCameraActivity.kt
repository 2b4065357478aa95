/*
 * Runs the camera screen that captures an identity card photo, and when needed its back side, then
 * uploads it and runs OCR before passing the result on. An IKtpCameraActivity service from
 * SPIManager supplies the per-product behaviour: APIs, hints, limits, error dialogs and
 * navigation. It must be resolved in onCreate before the camera superclass is created. After a
 * capture, upload picks one of four paths: identification upload, back-side upload, the
 * token-based path when the url scene is 4, or plain upload followed by identify. Every successful
 * path ends in next, which either switches the screen to the back side or hands a KtpIdentifyResp
 * to jumpEKYC. Private fields such as photoUrl, backPhotoFlag, the OCR error flags and
 * mUploadFileToken carry state between the asynchronous callbacks and the retake and use-photo
 * buttons, and commonParam rebuilds tracking parameters from them on each access.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.reflect.TypeToken
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.auth.auth_ktp.databinding.BkeLayoutKtpUseOrRetakeImgBinding
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod
import com.dalveren.bke.biz.auth.videoauth.data.response.GetUKycFileUploadTokenRes
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadIndentificationResp
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp
import com.dalveren.bke.biz.auth.videoauth.data.response.UploadUKycFilesRes
import com.dalveren.bke.biz.auth.videoauth.ekyc.fragment.AutoCaptureFragment
import com.dalveren.bke.biz.auth.videoauth.network.AuthBaseRespV2Observer
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService
import com.dalveren.bke.biz.auth.videoauth.token.MultiProductTokenManager
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.commonui.widget.LoadingDialog
import com.dalveren.bke.lib.media.activity.CameraActivity
import com.dalveren.bke.lib.media.fragment.Camera2Fragment
import com.dalveren.bke.lib.media.widget.ExpandedRectView
import com.dalveren.bke.lib.media.widget.RectView
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.ApiUtils
import com.dalveren.bke.lib.toolkit.util.DensityUtils
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

/**
 * KTP/UMID，Driving license 拍照
 */
@Route(path = "/me/takecertificatephoto")
class KtpCameraActivity : CameraActivity() {

    /**
     * Holds the retake and use-photo buttons. Its visibility is read by the tracking code:
     * "before_ocr" events are only posted while it is visible and no photo url exists yet.
     */
    private lateinit var btnContainerLayout: View
    private lateinit var errorTipsLayout: View
    /**
     * Set true by identify's onSuccess and false by its onError. Reported as is_ocr_success in the
     * retake and confirm click events.
     */
    private var ocrSuccess = false
    /**
     * True after an identify error until the next showPreview resets it. Decides whether
     * "ocr_failed" back, retake and use-photo events are posted.
     */
    private var showOrcError = false
    /**
     * Set only for the OCR security error code and cleared in showPreview. Drives the
     * "ocr_antifraud_check" click events.
     */
    private var showOrcAntiFraudCheck = false
    private lateinit var bottomLayout: View
    lateinit var bottomLayoutBinding: BkeLayoutKtpUseOrRetakeImgBinding
    private lateinit var retakeTv: TextView
    private lateinit var usePhotoTv: TextView

    /**
     * Url of the uploaded front photo. It stays null until an upload or OCR step succeeds, and
     * showPreview clears it when the front side is retaken. When it is non-empty on the front
     * side, the use-photo button continues with this url instead of uploading again.
     */
    private var photoUrl: String? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds one of the companion codes as a string and is compared through toString, so "2" means
     * DRIVER_LICENSE. It only changes from "" when parseAndUpdateBundle runs, and that only
     * happens when the impl wants tips shown.
     */
    private var idType: String? = ""
    private var idSubCategory: String? = ""
    private var applicationId: String? = ""
    private var trackData: String? = ""
    /**
     * Extra tracking fields parsed from the trackData extra. commonParam merges them only in the
     * UKYC scene.
     */
    private var trackDataMap: MutableMap<String, Any> = HashMap()
    private var ticketId = ""
    /**
     * False while the front side is captured. Only next sets it, to true, when needUploadBack
     * requires a back photo. From then on uploads go to the back-side paths and hintBox returns
     * back-side boxes.
     */
    private var backPhotoFlag = false

    /**
     * Url of the uploaded back photo. next copies it into the result as idBackPhotoUrl;
     * showPreview clears it when the back side is retaken.
     */
    private var backPhotoUrl: String? = ""
    /**
     * Identifier supplied through setAutoCaptureUUid. It is added to tracking as "uuid" and to the
     * result as ocrUUID.
     */
    private var autoCaptureUUid = ""
    /**
     * Maps the string id type to a tracking name. It is filled in processMore; a type missing from
     * the map is tracked as "unknown".
     */
    private var idTypeMap = HashMap<String?, String>()
    private lateinit var ktpCameraActivityImpl: IKtpCameraActivity
    /**
     * Front-side OCR result kept while the back side is captured. The back-side upload callbacks
     * pass it to next so one response carries both urls.
     */
    private var ktpIdentifyResp: KtpIdentifyResp? = null
    /**
     * Count of shutter presses in tracking. It starts from the impl's value and is written back on
     * each capture in showPreview.
     */
    private var photoSeq = 0

    /**
     * Read from the urlScene extra with default 1. The value 4 makes isUkyc true; every other
     * value is treated as the ekyc flow.
     */
    private var mUrlScene: Int = 1
    /**
     * Business type from the extras, default 0. Only the BANK code makes bankAsMainProduct true.
     */
    private var mBusinessType: Int = KtpRequestService.TokenBusinessType.BANK.code

    /**
     * Chooses how the request service sends UKYC calls. It also decides whether a 401 is answered
     * with a silent token refresh (non-bank) or with default error handling (bank), and whether
     * upload requires a logged-in user.
     */
    private var bankAsMainProduct: Boolean = true

    private var mNextPageUrl: String? = null
    private var mPopCountToProgress: Int = 1

    /**
     * Upload token for UKYC files. It is fetched on demand, reused by later front and back
     * uploads, and cleared when a file upload returns an error code, so the next upload fetches a
     * fresh one.
     */
    private var mUploadFileToken: String? = null
    private var nextPageExtraParams: String? = null

    /**
     * The impl's hintBox wins, but only after idType parses as an integer. An empty or non-numeric
     * idType is caught and yields null, so the override is never consulted then. Otherwise the box
     * and image are chosen per type and, for some types, per side: idType "2" with backPhotoFlag
     * true gives the back driver-license box.
     */
    private val hintBox: ExpandedRectView.HintBox?
        get() {
            try {
                val intIdType = Integer.parseInt(idType)
                if (ktpCameraActivityImpl.hintBox != null) {
                    return ktpCameraActivityImpl.hintBox
                }
                when (intIdType) {
                    UMID -> return ExpandedRectView.HintBox(84, 111, 6, 52, R.mipmap.bke_ic_umid)
                    DRIVER_LICENSE -> return if (!backPhotoFlag) {
                        ExpandedRectView.HintBox(80, 104, 17, 43, R.mipmap.bke_ic_driver)
                    } else {
                        ExpandedRectView.HintBox(198, 84, 73, 90, R.mipmap.bke_ic_back_driver)
                    }
                    PASSPORT -> return ExpandedRectView.HintBox(
                        80,
                        104,
                        15,
                        40,
                        R.mipmap.bke_ic_driver
                    )
                    // For PHILLD the sub-category string "401" selects the printed-card images;
                    // any other value selects the default ones. Both choices split again on
                    // backPhotoFlag.
                    PHILLD -> return if ("401" == idSubCategory) {
                        if (!backPhotoFlag) {
                            ExpandedRectView.HintBox(
                                239,
                                146,
                                35,
                                11,
                                R.mipmap.bke_ic_printed_phil
                            )
                        } else {
                            ExpandedRectView.HintBox(
                                0,
                                0,
                                0,
                                0,
                                R.mipmap.bke_ic_printed_phil
                            )
                        }
                    } else {
                        if (!backPhotoFlag) {
                            ExpandedRectView.HintBox(
                                60,
                                69,
                                17,
                                71,
                                R.mipmap.bke_ic_phil
                            )
                        } else {
                            ExpandedRectView.HintBox(
                                136,
                                136,
                                139,
                                10,
                                R.mipmap.bke_ic_back_phil
                            )
                        }
                    }
                    PHILHEALTH_ID -> return ExpandedRectView.HintBox(
                        224,
                        109,
                        35,
                        52,
                        R.mipmap.bke_ic_phil_new
                    )
                    POSTAL_ID -> return ExpandedRectView.HintBox(
                        71,
                        95,
                        11,
                        46,
                        R.mipmap.bke_ic_postal
                    )
                    PRC_ID -> return ExpandedRectView.HintBox(
                        277,
                        138,
                        6,
                        40,
                        R.mipmap.bke_ic_prc_ukyc
                    )
                    SSS_ID -> return ExpandedRectView.HintBox(
                        64,
                        83,
                        15,
                        45,
                        R.mipmap.bke_ic_sssid
                    )
                    TIN_ID -> return ExpandedRectView.HintBox(
                        86,
                        86,
                        191,
                        66,
                        R.mipmap.bke_ic_tin
                    )
                    // All three ACR types share one front box and switch to the printed-card image
                    // with an all-zero box on the back side.
                    ACR_WORKER, ACR_PERMANENT_RESIDENT, ACR_NATIVE_BORN -> return if (!backPhotoFlag) {
                        ExpandedRectView.HintBox(84, 111, 6, 52, R.mipmap.bke_ic_umid)
                    } else {
                        ExpandedRectView.HintBox(0, 0, 0, 0, R.mipmap.bke_ic_printed_phil)
                    }
                    else -> {
                        AdapterCore.getLogHandler().d(TAG, "unsupported type")
                    }
                }
            } catch (e: NumberFormatException) {
                AdapterCore.getLogHandler().w(TAG, "NumberFormatException: $e")
            }
            return null
        }

    /**
     * Priority order: the impl's non-empty text, then the passport wording for idType "3", then
     * the generic card wording.
     */
    private val hintText: String?
        get() {
            val customHintText = ktpCameraActivityImpl.hintText
            return when {
                !TextUtils.isEmpty(customHintText) -> {
                    customHintText
                }
                PASSPORT.toString() == idType -> {
                    getString(R.string.bke_desc_put_passport_in_frame)
                }
                else -> {
                    getString(R.string.bke_desc_put_card_in_frame)
                }
            }
        }

    /**
     * Upper limit for stored OCR-unclear failures, read from the impl on each access. identify
     * compares the user manager's persisted count against it.
     */
    private val oCRCount: Int
        get() = ktpCameraActivityImpl.ocrCount

    /**
     * Aspect ratio (width, height) for the capture frame. The ACR types, unknown types and a
     * non-numeric idType all give null, so parseAndUpdateBundle leaves the ratio unset.
     */
    private val rectSize: IntArray?
        get() {
            try {
                when (Integer.parseInt(idType)) {
                    UMID -> return intArrayOf(285, 179)
                    DRIVER_LICENSE -> return intArrayOf(285, 184)
                    PASSPORT -> return intArrayOf(295, 200)
                    PHILLD -> return intArrayOf(285, 181)
                    PHILHEALTH_ID -> return intArrayOf(289, 185)
                    POSTAL_ID -> return intArrayOf(285, 180)
                    PRC_ID -> return intArrayOf(285, 179)
                    SSS_ID -> return intArrayOf(285, 181)
                    TIN_ID -> return intArrayOf(289, 185)
                    else -> {
                        AdapterCore.getLogHandler().d(TAG, "unsupported type for size")
                    }
                }
            } catch (e: NumberFormatException) {
                AdapterCore.getLogHandler().w(TAG, "NumberFormatException: $e")
            }
            return null
        }

    /**
     * First step of the UKYC upload when no token is cached. On success it stores the token and
     * continues into uploadUKycFile with the same file, for either side. Each failure branch hides
     * the loading dialog.
     */
    private fun getUKycKtpToken(file: File) {
        AdapterCore.getLogHandler().d(TAG, "getUKycKtpToken $file")
        val deviceFingerPrint = AdapterCore.getSecurityAdapterHandler().deviceFingerPrint
        KtpRequestService.getUKycKtpToken(
            applicationId,
            idType,
            deviceFingerPrint,
            bankAsMainProduct
        )
            .subscribe(object :
                AuthBaseRespV2Observer<GetUKycFileUploadTokenRes>("getUKycKtpToken") {
                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    // The UKYC security code is routed to the impl's anti-fraud dialog; every
                    // other code goes to the impl's retake dialog.
                    if (KtpIdentifyResp.UKYC_CODE_SECURITY_ERROR.toString() == code) {
                        ktpCameraActivityImpl.onAntiFraudError(
                            this@KtpCameraActivity,
                            R.string.bke_title_antifraud_photo_upload,
                            msg
                        )
                    } else {
                        ktpCameraActivityImpl.onErrorToRetake(
                            this@KtpCameraActivity,
                            R.string.bke_title_photo_upload_failed,
                            msg
                        )
                    }
                }

                override fun onSuccess(data: GetUKycFileUploadTokenRes) {
                    super.onSuccess(data)
                    // A missing or empty token ends the flow with a server-error toast. No upload
                    // is attempted, and mUploadFileToken keeps its previous value.
                    if (data == null || TextUtils.isEmpty(data.token)) {
                        ToastUtils.showToast(
                            ToastData(
                                getString(R.string.bke_toast_http_server_error_msg),
                                "failure"
                            )
                        )
                        hideLoading()
                        return
                    }
                    mUploadFileToken = data.token
                    uploadUKycFile(file)
                }

                // For a non-bank main product, a throwable that isUnifiedKyc401 accepts triggers a
                // token refresh and just hides loading instead of the default observer handling.
                // Bank products always fall through to super.onError.
                override fun onError(e: Throwable) {
                    if (!bankAsMainProduct && KtpRequestService.isUnifiedKyc401(this@KtpCameraActivity, e)) {
                        AdapterCore.getLogHandler().d(
                            TAG,
                            "getUKycKtpToken onError: 401 error, need to refresh token, no need to show login for non-bank main product"
                        )
                        MultiProductTokenManager.getInstance().refreshToken(null)
                        hideLoading()
                    } else {
                        super.onError(e)
                    }
                }
            })
    }

    /**
     * Runs OCR on an already uploaded image url in the ekyc flow. It reports the capture method as
     * AUTO when the current fragment is AutoCaptureFragment and MANUAL otherwise. Success feeds
     * next; failure chooses among retake-only, two-button, use-photo-only, popup or finish
     * outcomes from the error code, the capture mode and the stored failure count.
     */
    @SuppressLint("CheckResult")
    private fun identify(image: String) {
        val identifyUrl = ApiUtils.addPrefixHost(ktpCameraActivityImpl.identifyApi)
        val ocrCaptureMethod =
            if (isAutoCapture) EkycCaptureMethod.AUTO.value else EkycCaptureMethod.MANUAL.value
        // ACR cards skip OCR entirely. A response holding only the photo url goes straight to
        // next.
        if (needSkipOcrType()) {
            hideLoading()
            AdapterCore.getLogHandler().d(TAG, "needSkipOcrType ", idType)
            photoUrl = image
            val ktpIdentifyResp = KtpIdentifyResp().apply {
                idPhotoUrl = image
            }
            next(ktpIdentifyResp)
            return
        }

        KtpRequestService.identify(
            image,
            AdapterCore.getSecurityAdapterHandler().deviceFingerPrint,
            idType,
            identifyUrl,
            ocrCaptureMethod
        ).subscribe(object : BaseRespV2Observer<KtpIdentifyResp>() {
            override fun onError(code: String?, msg: String?) {
                super.onError(code, msg)
                hideLoading()
                // When the impl's identifyError returns true it has handled the error itself, and
                // none of the state or UI below changes.
                if (ktpCameraActivityImpl.identifyError(
                        this@KtpCameraActivity,
                        image,
                        code,
                        msg
                    )
                ) {
                    return
                }
                // Storing the url before branching means a later use-photo tap takes the
                // click-handler branch that continues with this url and no OCR data, rather than
                // uploading again.
                photoUrl = image
                AdapterCore.getTraceIdHandler().triggerAction("IDENTIFY_KTP_FAIL")
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "ocr_failed",
                    "confirm_btn",
                    "impression",
                    commonParam
                )

                ocrSuccess = false
                showOrcError = true
                if (KtpIdentifyResp.CODE_OCR_ERROR.toString() == code ||
                    KtpIdentifyResp.CODE_OCR_ERROR_2.toString() == code
                ) {
                    // In auto capture an unclear photo never counts toward the limit. The user is
                    // offered a switch to manual capture, and the popup is tagged as an OCR
                    // failure.
                    if (isAutoCapture) {
                        pupUpToManualCapture(
                            getString(R.string.bke_title_auto_capture_fail_icqc),
                            getString(
                                R.string.bke_subtitle_auto_capture_fail_icqc
                            ),
                            true
                        )
                        return
                    }
                    val userManager: IUserManager =
                        SPIManager.get().getService(IUserManager::class.java)
                    // The failure count lives in the user manager, so it persists beyond this
                    // activity. Example with a limit of 1 and a stored count of 0: the first
                    // failure stores 1 and shows retake only; the second stores 2, exceeds the
                    // limit and offers both buttons with use-photo relabelled to fill in manually.
                    val ocrFailCount = userManager.ocrCount + 1
                    AdapterCore.getLogHandler().d(TAG, "ocr not clear count %s", ocrFailCount)
                    userManager.ocrCount = ocrFailCount
                    if (ocrFailCount <= oCRCount) {
                        onlyOnRetakeView()
                        if (ktpCameraActivityImpl.enableKtpTipsSupportSuccess()) {
                            showTips(
                                false,
                                getString(R.string.bke_label_ekyc_photo_bad_quality_error_msg),
                                getString(R.string.bke_desc_ekyc_photo_bad_quality_error_msg)
                            )
                        } else {
                            showErrorTips(getString(R.string.bke_ekyc_photo_bad_quality_error_msg))
                        }
                    } else {
                        usePhotoTv.setText(R.string.bke_ekyc_btn_fill_in_manually)
                        showTwoBtnView()
                        if (ktpCameraActivityImpl.enableKtpTipsSupportSuccess()) {
                            showTips(
                                false,
                                getString(R.string.bke_label_ekyc_identity_photo_error_msg),
                                getString(R.string.bke_desc_ekyc_identity_photo_error_msg)
                            )
                        } else {
                            showErrorTips(getString(R.string.bke_ekyc_identity_photo_error_msg))
                        }
                    }
                } else if (KtpIdentifyResp.CODE_SECURITY_ERROR.toString() == code) {
                    AdapterCore.getTraceIdHandler().triggerAction("IDENTIFY_KTP_ANTIFRAUD")
                    val message = if (TextUtils.isEmpty(msg)) getString(R.string.bke_AF_U0011_ERROR_MESSAGE) else msg
                    showErrorTips(message)
                    showOrcAntiFraudCheck = true
                    if (isAutoCapture) {
                        ToastUtils.showToast(ToastData(message))
                        finish()
                        return
                    }
                    val userManager: IUserManager =
                        SPIManager.get().getService(IUserManager::class.java)
                    AdapterCore.getLogHandler()
                        .d(TAG, "now ocr count is " + userManager.ocrCount)
                    if (userManager.ocrCount <= oCRCount) {
                        if (btnContainerLayout != null) {
                            btnContainerLayout.visibility = View.GONE
                        }
                    } else {
                        usePhotoTv.setText(R.string.bke_ekyc_btn_fill_in_manually)
                        onlyOnUsePhotoView()
                    }
                } else {
                    ToastUtils.showToast(
                        ToastData(
                            if (TextUtils.isEmpty(msg))
                                getString(R.string.bke_toast_http_server_error_msg)
                            else msg, "failure"
                        )
                    )
                    if (isAutoCapture) {
                        finish()
                    } else {
                        showTwoBtnView()
                    }
                }
            }

            // A successful OCR records the url and hands the response to next, which may switch to
            // the back side instead of leaving.
            override fun onSuccess(data: KtpIdentifyResp) {
                hideLoading()
                AdapterCore.getLogHandler()
                    .d(TAG, "ktp identify result is %s", GsonUtils.toJson(data))
                AdapterCore.getTraceIdHandler().triggerAction("IDENTIFY_KTP_SUCCESS")
                ocrSuccess = true
                showOrcError = false
                photoUrl = image
                next(data)
            }
        })
    }

    /**
     * UKYC counterpart of identify. It posts the uploaded url to the fixed
     * "/ukyc/sdk/v1/ocr/id-photo" path, and ACR types skip OCR exactly as in identify.
     */
    private fun identifyUKycKtp(image: String?) {
        AdapterCore.getLogHandler().d(TAG, "identifyUKycKtp photoUrl is %s", image)
        if (needSkipOcrType()) {
            hideLoading()
            AdapterCore.getLogHandler().d(TAG, "needSkipOcrType ", idType)
            photoUrl = image
            val ktpIdentifyResp = KtpIdentifyResp().apply {
                idPhotoUrl = image
            }
            next(ktpIdentifyResp)
            return
        }

        KtpRequestService.identifyUKycKtpImg(
            applicationId,
            image,
            AdapterCore.getSecurityAdapterHandler().deviceFingerPrint,
            idType,
            ApiUtils.addPrefixHost("/ukyc/sdk/v1/ocr/id-photo"),
            "",
            bankAsMainProduct
        ).subscribe(object : BaseRespV2Observer<KtpIdentifyResp>() {
            override fun onError(code: String?, msg: String?) {
                super.onError(code, msg)
                AdapterCore.getLogHandler().d(TAG, "identifyUKycKtp onError result code: $code msg: $msg")
                hideLoading()
                // Error handling is left wholly to the impl, and its boolean result is not used
                // here. Unlike identify, no flags or buttons change.
                ktpCameraActivityImpl.identifyError(this@KtpCameraActivity, image, code, msg)
            }

            override fun onSuccess(data: KtpIdentifyResp) {
                super.onSuccess(data)
                AdapterCore.getLogHandler()
                    .d(TAG, "identifyUKycKtp result is %s", GsonUtils.toJson(data))
                hideLoading()
                // Success with a null body only toasts; the screen stays as it is with loading
                // hidden.
                if (data != null) {
                    next(data)
                } else {
                    ToastUtils.showToast(
                        ToastData(
                            getString(R.string.bke_toast_http_server_error_msg),
                            "failure"
                        )
                    )
                }
            }

            override fun onError(e: Throwable) {
                if (!bankAsMainProduct && KtpRequestService.isUnifiedKyc401(this@KtpCameraActivity, e)) {
                    AdapterCore.getLogHandler().d(TAG, "identifyUKycKtp onError: 401 error, need to refresh token, no need to show login for non-bank main product")
                    MultiProductTokenManager.getInstance().refreshToken(null)
                    hideLoading()
                } else {
                    super.onError(e)
                }
            }
        })
    }

    /**
     * The map is replaced before parsing. Empty input or a parse failure therefore leaves it empty
     * rather than keeping entries from an earlier call.
     */
    private fun initTrackDataMap(trackData: String?) {
        trackDataMap = HashMap()
        if (TextUtils.isEmpty(trackData)) {
            return
        }
        try {
            val trackDataMap = parseObjectMap(trackData)
            this.trackDataMap.putAll(trackDataMap)
            AdapterCore.getLogHandler().d(TAG, "initTrackDataMap: %s", this.trackDataMap)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "initTrackDataMap error: %s", e.message)
        }
    }

    /**
     * Depends on the fragment shown right now, so it turns false once switchToManualCapture
     * replaces the auto-capture fragment.
     */
    private val isAutoCapture: Boolean
        get() = fragment is AutoCaptureFragment

    private val isEkyc: Boolean
        get() = !isUkyc

    /**
     * The scene value 4 selects the UKYC upload path (token plus file upload) and the UKYC
     * tracking names.
     */
    private val isUkyc: Boolean
        get() = mUrlScene == 4

    /**
     * 是否是ACR卡，不需要OCR识别
     */
    private fun needSkipOcrType(): Boolean {
        // Compares string forms, so idType must hold the bare number, for example "11".
        return ACR_WORKER.toString() == idType || ACR_PERMANENT_RESIDENT.toString() == idType ||
            ACR_NATIVE_BORN.toString() == idType
    }

    /**
     * A back photo is requested only when the impl allows it and the type is PHILLD, driver
     * license or one of the ACR types.
     */
    private fun needUploadBack(): Boolean {
        return ktpCameraActivityImpl.needUploadBack() &&
            (PHILLD.toString() == idType
            ||
            DRIVER_LICENSE.toString() == idType
            ||
            ACR_WORKER.toString() == idType
            ||
            ACR_PERMANENT_RESIDENT.toString() == idType
            ||
            ACR_NATIVE_BORN.toString() == idType)
    }

    /**
     * Replaces any open dialog with a retake/choose-another prompt. Retake restarts capture; the
     * other button closes the activity.
     */
    private fun onErrorToRetake(titleId: Int, msg: String?) {
        cancelDialog()
        confirmDialog = CommonDialog.Builder(this)
                .setTitleId(titleId)
                .setMsg(msg)
                .setPositiveId(R.string.bke_bt_retake)
                .setNegativeId(R.string.bke_bt_choose_another_id)
                .build()
        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        // A message containing line breaks is rendered as one row per line through
        // inflateCustomDotView, in addition to the plain message.
        if (msg != null && msg.contains("\n")) {
            confirmDialog.setView(inflateCustomDotView(this, msg))
        }
        confirmDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {
                cancelDialog()
                finish()
            }

            override fun positiveButtonClick() {
                cancelDialog()
                retake()
            }
        })

        showConfirmDialog()
    }


    /**
     * Centres the retake button by constraining all four sides to the container and hides
     * use-photo.
     */
    private fun onlyOnRetakeView() {
        bottomLayout.visibility = View.VISIBLE
        usePhotoTv.visibility = View.GONE
        retakeTv.visibility = View.VISIBLE

        val rLp = retakeTv.layoutParams as ConstraintLayout.LayoutParams
        rLp.leftToLeft = R.id.btnContainerLayout
        rLp.rightToRight = R.id.btnContainerLayout
        rLp.topToTop = R.id.btnContainerLayout
        rLp.bottomToBottom = R.id.btnContainerLayout

        retakeTv.layoutParams = rLp
    }

    /**
     * Mirror of onlyOnRetakeView: centres use-photo alone in the container and hides retake.
     */
    private fun onlyOnUsePhotoView() {
        bottomLayout.visibility = View.VISIBLE
        usePhotoTv.visibility = View.VISIBLE
        retakeTv.visibility = View.GONE

        val usePhotoLp = usePhotoTv.layoutParams as ConstraintLayout.LayoutParams
        usePhotoLp.leftToLeft = R.id.btnContainerLayout
        usePhotoLp.rightToRight = R.id.btnContainerLayout
        usePhotoLp.topToTop = R.id.btnContainerLayout
        usePhotoLp.bottomToBottom = R.id.btnContainerLayout

        usePhotoTv.layoutParams = usePhotoLp
    }

    /**
     * parse the params in main module
     */
    private fun parseAndUpdateBundle() {
        // Reads the routing extras into fields and builds the capture frame description for the
        // superclass. The rect data is written back under "extra_rect_data", replacing the minimal
        // one processMore put there. Runs only when the impl wants tips shown.
        val bundle = intent.extras
        if (bundle != null) {
            idType = bundle.getString(EXTRA_KEY_ID_TYPE)
            idSubCategory = bundle.getString(EXTRA_KEY_ID_SUB_CATEGORY)
            applicationId = bundle.getString("applicationId")
            trackData = bundle.getString(EXTRA_KEY_TRACK_DATA)
            initTrackDataMap(trackData)
            // The numeric extras arrive as strings. A non-numeric value makes toInt throw, and
            // nothing here catches it.
            mUrlScene = bundle.getString(URL_SCENE, "1").toInt()
            mBusinessType = bundle.getString("businessType", "0").toInt()
            // For example businessType "0", the default, is only bank when the BANK code is 0; any
            // other code makes the product non-bank.
            bankAsMainProduct = mBusinessType == KtpRequestService.TokenBusinessType.BANK.code
            mNextPageUrl = bundle.getString(NEXT_PAGE_URL)
            nextPageExtraParams = bundle.getString(NEXT_PAGE_PARAMS)
            mPopCountToProgress = bundle.getString(KEY_POP_COUNT_TO_PROGRESS, "1").toInt()
            AdapterCore.getLogHandler().d(TAG, "mUrlScene: $mUrlScene")
            AdapterCore.getLogHandler().d(TAG, "idType: $idType")
            AdapterCore.getLogHandler().d(TAG, "idSubCategory: $idSubCategory")
            AdapterCore.getLogHandler().d(TAG, "mBusinessType: $mBusinessType")
            AdapterCore.getLogHandler().d(TAG, "bankAsMainProduct: $bankAsMainProduct")
            AdapterCore.getLogHandler().d(TAG, "mPopCountToProgress: $mPopCountToProgress")
            AdapterCore.getLogHandler().d(TAG, "trackData: $trackData")
            //for Ktp
            val extraRectData = ExpandedRectView.RectData()
            // The front-of-card title appears only when a back photo will follow. Otherwise the
            // title is empty.
            extraRectData.hintTitle = if (needUploadBack()) {
                getString(R.string.bke_title_front_of_card)
            } else {
                ""
            }
            extraRectData.hintText = hintText
            extraRectData.hintBox = hintBox
            val rectSize = rectSize

            // Ratios are set only for types with a known size; ACR and unknown types keep
            // RectData's defaults.
            if (rectSize?.size == 2) {
                extraRectData.ratioWidth = rectSize[0]
                extraRectData.ratioHeight = rectSize[1]
            }
            // Auto capture gets a rounded, thicker frame: 18 dp radius and 2 dp border, matching
            // processMore.
            if (ktpCameraActivityImpl.enableAutoCapture()) {
                extraRectData.rectRadiusDp = 18
                extraRectData.rectBorderWidthDp = 2
            }

            bundle.putString(
                "extra_rect_data",
                GsonUtils.toJson(extraRectData)
            )
            // The extras bundle is modified locally, so it must be put back on the intent for the
            // new rect data to be seen by later readers of the intent.
            intent.putExtras(bundle)
            setIntent(intent)
        } else {
            AdapterCore.getLogHandler().e(TAG, "---oh~ no bundle for ktp camera activity---")
        }
    }

    /**
     * Returns an empty map for empty input, a null parse result or a conversion error, so callers
     * never receive null.
     */
    private fun parseObjectMap(jsonString: String?): Map<String, Any> {
        if (TextUtils.isEmpty(jsonString)) {
            return HashMap()
        }
        return try {
            GsonUtils.fromJson<Map<String, Any>>(jsonString!!, TRACK_DATA_MAP_TYPE) ?: return HashMap()
        } catch (e: GsonUtils.JsonConvertException) {
            AdapterCore.getLogHandler().e(TAG, "parseObjectMap error: %s", e.message)
            HashMap()
        }
    }

    /**
     * Sets up intent extras and parsed state after the views exist. The round-rect flag and the
     * auto-capture frame are always written. Bundle parsing, id-type names and the camera view
     * event only happen when the impl wants tips.
     */
    private fun processMore() {
        intent.putExtra(
            "extra_use_round_rect",
            ktpCameraActivityImpl.needShowRoundRect()
        )
        if (ktpCameraActivityImpl.enableAutoCapture()) {
            val rectData = ExpandedRectView.RectData()
            rectData.rectRadiusDp = 18
            rectData.rectBorderWidthDp = 2
            intent.putExtra("extra_rect_data", GsonUtils.toJson(rectData))
        }

        // Without tips the routing extras are never parsed: idType stays "", mUrlScene stays 1
        // (ekyc) and bankAsMainProduct stays true.
        if (!ktpCameraActivityImpl.needShowTips()) {
            return
        }

        parseAndUpdateBundle()

        // TIN, PHILHEALTH and ACR codes are not mapped, so commonParam reports them as "unknown".
        idTypeMap[UMID.toString()] = "UMID"
        idTypeMap[DRIVER_LICENSE.toString()] = "DRIVER_LICENSE"
        idTypeMap[PASSPORT.toString()] = "PASSPORT"
        idTypeMap[PHILLD.toString()] = "PHILSYS_ID"
        idTypeMap[POSTAL_ID.toString()] = "POSTAL_ID"
        idTypeMap[PRC_ID.toString()] = "PRC_ID"
        idTypeMap[SSS_ID.toString()] = "SSS_ID"
        if (isEkyc) {
            AdapterCore.getTrackingHandler().customPost(
                "ekyc_upload_id_camera",
                "camera",
                "",
                "view",
                commonParam
            )
        }
    }

    /**
     * Error form of showTips: failure styling with no title, so the title view is hidden.
     */
    private fun showErrorTips(msg: String?) {
        showTips(false, null, msg)
    }

    /**
     * Places retake on the left and use-photo on the right. The opposite-side constraint of each
     * is unset so neither stays centred from an earlier single-button layout.
     */
    private fun showTwoBtnView() {
        bottomLayout.visibility = View.VISIBLE
        retakeTv.visibility = View.VISIBLE
        usePhotoTv.visibility = View.VISIBLE

        val rLp = retakeTv.layoutParams as ConstraintLayout.LayoutParams
        rLp.leftToLeft = R.id.btnContainerLayout
        rLp.topToTop = R.id.btnContainerLayout
        rLp.bottomToBottom = R.id.btnContainerLayout
        rLp.rightToRight = ConstraintLayout.LayoutParams.UNSET
        retakeTv.layoutParams = rLp

        val takePhotoLp = usePhotoTv.layoutParams as ConstraintLayout.LayoutParams
        takePhotoLp.leftToLeft = ConstraintLayout.LayoutParams.UNSET
        takePhotoLp.rightToRight = R.id.btnContainerLayout
        takePhotoLp.topToTop = R.id.btnContainerLayout
        takePhotoLp.bottomToBottom = R.id.btnContainerLayout
        usePhotoTv.layoutParams = takePhotoLp
    }

    /**
     * 切换到手动拍照的相机
     */
    private fun switchToManualCapture() {
        // Swaps the auto-capture fragment for the manual camera in the same container. It reuses
        // the cached instance while the WeakReference still holds it and creates and caches a new
        // one otherwise.
        hideTips()
        fragment = (mFragmentCache["Camera2Fragment"])?.get()
        if (fragment == null) {
            fragment = Camera2Fragment()
            mFragmentCache["Camera2Fragment"] = WeakReference(fragment)
        }
        (fragment as Camera2Fragment).needPreview(isNeedPreview)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment!!, null)
        transaction.commit()
    }

    /**
     * Back-side upload. In UKYC it shares the token path with the front side, and uploadUKycFile
     * stores the result in backPhotoUrl because backPhotoFlag is set. Otherwise it calls the
     * impl's back-image API.
     */
    private fun uploadBackPhoto(file: File) {
        AdapterCore.getLogHandler().d(TAG, "---uploadBackPhoto---")
        if (isUkyc) {
            if (TextUtils.isEmpty(mUploadFileToken)) {
                AdapterCore.getLogHandler().d(TAG, "uploadBackPhoto~ mUploadFileToken is null, need to get token first")
                getUKycKtpToken(file)
            } else {
                uploadUKycFile(file)
            }
            return
        }

        val imageApi = ApiUtils.addPrefixHost(ktpCameraActivityImpl.uploadBackImgApi)
        KtpRequestService.uploadBackImg(
            file,
            AdapterCore.getSecurityAdapterHandler().deviceFingerPrint,
            idType,
            applicationId,
            imageApi
        ).subscribe(object : BaseRespV2Observer<KtpUploadPhotoResp>() {
                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    onErrorToRetake(R.string.bke_title_photo_upload_failed, msg)
                }

                override fun onSuccess(data: KtpUploadPhotoResp) {
                    super.onSuccess(data)
                    hideLoading()
                    AdapterCore.getLogHandler()
                        .d(TAG, "upload back photo result is %s", GsonUtils.toJson(data))
                    // Only a non-empty back url advances. An empty one leaves the screen with
                    // loading hidden and no message.
                    if (!TextUtils.isEmpty(data!!.idBackPhotoUrl)) {
                        backPhotoUrl = data.idBackPhotoUrl
                        next(ktpIdentifyResp)
                    }
                }

                // Transport failures reset the button label to confirm and show the generic
                // server-error toast, so the user can tap again.
                override fun onError(e: Throwable) {
                    hideLoading()
                    usePhotoTv.setText(R.string.bke_bt_confirm)
                    ToastUtils.showToast(
                        ToastData(
                            getString(R.string.bke_toast_http_server_error_msg),
                            "failure"
                        )
                    )
                }
            })
    }

    /**
     * Uploads a single file with the cached token. The first returned url becomes the back url,
     * which completes the flow through next, or the front url, which goes on to UKYC OCR.
     */
    private fun uploadUKycFile(file: File) {
        val files = ArrayList<File>()
        files.add(file)
        AdapterCore.getLogHandler().d(TAG, "uploadUKycFiles file: $file")
        KtpRequestService.uploadUKycFiles(files, mUploadFileToken, bankAsMainProduct)
            .subscribe(object : BaseRespV2Observer<UploadUKycFilesRes>() {
                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    // Dropping the token forces the next upload attempt through getUKycKtpToken
                    // again.
                    mUploadFileToken = null
                    AdapterCore.getLogHandler().d(TAG, "uploadUKycFiles onError result code: $code msg: $msg")
                    hideLoading()
                    ToastUtils.showToast(ToastData(msg, "failure"))
                }

                override fun onSuccess(data: UploadUKycFilesRes) {
                    super.onSuccess(data)
                    AdapterCore.getLogHandler()
                        .d(TAG, "uploadUKycFiles result is %s", GsonUtils.toJson(data))
                    // A null body or an empty url list is treated as a server error, and the flow
                    // stops there.
                    if (data == null || data.fileUrlList == null || data.fileUrlList.size <= 0) {
                        hideLoading()
                        ToastUtils.showToast(
                            ToastData(
                                getString(R.string.bke_toast_http_server_error_msg),
                                "failure"
                            )
                        )
                        return
                    }

                    if (backPhotoFlag) {
                        backPhotoUrl = data.fileUrlList[0]
                        next(ktpIdentifyResp)
                    } else {
                        photoUrl = data.fileUrlList[0]
                        identifyUKycKtp(photoUrl)
                    }
                }

                override fun onError(e: Throwable) {
                    if (!bankAsMainProduct && KtpRequestService.isUnifiedKyc401(this@KtpCameraActivity, e)) {
                        AdapterCore.getLogHandler().d(TAG, "uploadUKycFiles onError: 401 error, need to refresh token, no need to show login for non-bank main product")
                        MultiProductTokenManager.getInstance().refreshToken(null)
                        hideLoading()
                    } else {
                        super.onError(e)
                    }
                }
            })
    }

    /**
     * Installs the dynamic-feature split for this activity as soon as the base context exists, so
     * its resources and classes are reachable, then refreshes shared resources when required.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    /**
     * Builds a new map on every access. Keys a caller adds to one returned map therefore appear
     * only in events posted with that same map, never in later commonParam reads. In UKYC,
     * trackDataMap is merged last and replaces same-named keys: a trackData of {"uid":"x"}
     * overrides the user id.
     */
    val commonParam: HashMap<String, Any?>
        get() {
            val commonParam = hashMapOf<String, Any?>().apply {
                put("uid", AdapterCore.getUserHandler().userId)
                put("photo_seq", photoSeq)
                put("application_id", applicationId)
                if (!TextUtils.isEmpty(autoCaptureUUid)) {
                    put("uuid", autoCaptureUUid)
                }

                if (idTypeMap.containsKey(idType)) {
                    val idTypeName = idTypeMap[idType]
                    put("id_type", idTypeName)
                } else {
                    put("id_type", "unknown")
                }
                if (isUkyc) {
                    if (trackDataMap.isNotEmpty()) {
                        putAll(trackDataMap)
                    }
                }
            }
            return commonParam
        }

    /**
     * Uses the impl's preview text when non-empty, otherwise the default check-text wording.
     */
    override fun getPreviewHintText() =
        ktpCameraActivityImpl.previewHintText.takeIf { !TextUtils.isEmpty(it) }
            ?: getString(R.string.bke_desc_check_text_in_frame)

    /**
     * If the impl's handleBack returns true, the superclass handles the back action. Otherwise, in
     * manual preview, it posts a back event tagged as error or normal depending on whether the
     * tips are showing, then cancels and finishes.
     */
    override fun handleBack(): Boolean {
        if (ktpCameraActivityImpl.handleBack(this)) {
            return super.handleBack()
        }
        if (fragment is Camera2Fragment) {
            if ((fragment as Camera2Fragment).isInPreview) {
                val map = commonParam
                if (errorTipsLayout.visibility == View.VISIBLE && isEkyc) {
                    map[KEY_OCR_EXTRACT_STATUS] = OCR_UNABLE_EXTRACT
                    AdapterCore.getTrackingHandler().customPost(
                        "ekyc_upload_id_camera",
                        PAGE_TAKE_PHOTO_ERROR,
                        "back_btn",
                        "click",
                        map
                    )
                } else if (isEkyc) {
                    AdapterCore.getTrackingHandler().customPost(
                        "ekyc_upload_id_camera",
                        PAGE_TAKE_PHOTO,
                        "back_btn",
                        "click",
                        map
                    )
                }
            }
        }
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    /**
     * Also dismisses this activity's own LoadingDialog, which showLoading creates alongside the
     * superclass indicator.
     */
    override fun hideLoading() {
        super.hideLoading()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dimiss()
        }
    }

    fun hideTips() {
        errorTipsLayout.visibility = View.GONE
    }

    /**
     * Builds a vertical list with one row per line of msg. The "\\n" regex matches a newline and
     * trailing empty pieces are dropped, so "A\nB\n" yields two rows, A and B.
     */
    fun inflateCustomDotView(context: Context, msg: String): View {
        val container = LinearLayout(context)
        val containerLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        container.layoutParams = containerLayoutParams
        container.orientation = LinearLayout.VERTICAL
        val msgList = msg.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }
        for (desc in msgList) {
            val commonIvWithTvItem =
                LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item, null)
            val itemViewDes = commonIvWithTvItem.findViewById<TextView>(R.id.item_view_des)
            itemViewDes.text = desc
            itemViewDes.typeface = Typeface.create(
                context.resources.getString(R.string.bke_sans_serif),
                Typeface.NORMAL
            )
            container.addView(commonIvWithTvItem)
        }
        return container
    }

    /**
     * Guarded because onCreate still runs the superclass when the impl lookup fails, and the
     * superclass may call these overrides before the field is set.
     */
    override fun needSetBgToBlack(): Boolean {
        return this::ktpCameraActivityImpl.isInitialized && ktpCameraActivityImpl.needSetBgToBlack()
    }

    override fun needShowTips(): Boolean {
        return this::ktpCameraActivityImpl.isInitialized && ktpCameraActivityImpl.needShowTips()
    }

    /**
     * Single exit for every successful capture. The first call on a back-capable type only
     * switches the screen to the back side. The later call, or the only one for other types,
     * completes the response and navigates.
     */
    fun next(data: KtpIdentifyResp?) {
        // backPhotoFlag is set before hintBox is read, so the rect data gets the back-side box and
        // image.
        if (!backPhotoFlag && needUploadBack()) {
            backPhotoFlag = true
            ktpIdentifyResp = data
            // 切换到拍摄背面fragment
            val bundle = Bundle()
            val extraRectData = ExpandedRectView.RectData()
            extraRectData.hintText = getString(R.string.bke_desc_put_card_in_frame)
            extraRectData.hintTitle = getString(R.string.bke_title_back_of_card)
            extraRectData.hintBox = hintBox
            bundle.putString(
                "extra_rect_data",
                GsonUtils.toJson(extraRectData)
            )
            bundle.putBoolean("extra_back_arrow", needSetBgToBlack())
            // Restarts capture with the back-side frame; this call returns without navigating.
            retakeAndUpdateUI(bundle)
            return
        }

        // The capture method, back url and uuid are written onto whichever response arrives. A
        // null response, as sent by uploadIdentification, is passed on as it is.
        data?.let {
            it.ocrCaptureMethod =
                if (isAutoCapture) EkycCaptureMethod.AUTO.value else EkycCaptureMethod.MANUAL.value
            it.idBackPhotoUrl = backPhotoUrl
            it.ocrUUID = autoCaptureUUid
        }
        ktpCameraActivityImpl.jumpEKYC(this, data, mNextPageUrl, nextPageExtraParams)
        // When the impl asks for it, capture is reset and the activity closes after the impl's
        // navigation.
        if (ktpCameraActivityImpl.needFinish()) {
            retake()
            finish()
        }
    }

    /**
     * If the impl's onBackPressed returns true, the superclass handles the press. In manual
     * preview the press posts view and back events and returns to capture instead of leaving.
     * Otherwise it posts the event for the current fragment type and falls through to the
     * superclass.
     */
    override fun onBackPressed() {
        if (ktpCameraActivityImpl.onBackPressed(this)) {
            super.onBackPressed()
            return
        }
        AdapterCore.getLogHandler().d(TAG, "onBackPressed")
        if (fragment is Camera2Fragment) {
            if ((fragment as Camera2Fragment).isInPreview) {
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "",
                    "",
                    "view",
                    commonParam
                )
                // The before_ocr back event is only sent while the photo is previewed and not yet
                // uploaded.
                if (photoUrl == null && btnContainerLayout.visibility == View.VISIBLE) {
                    AdapterCore.getTrackingHandler().customPost(
                        EKYC_VERIFY_ID_CAMERA,
                        "before_ocr",
                        "back_btn",
                        "click",
                        commonParam
                    )
                    if (showOrcError) {
                        AdapterCore.getTrackingHandler().customPost(
                            EKYC_VERIFY_ID_CAMERA,
                            "ocr_failed",
                            "back_btn",
                            "click",
                            commonParam
                        )
                    }
                    if (showOrcAntiFraudCheck) {
                        AdapterCore.getTrackingHandler().customPost(
                            EKYC_VERIFY_ID_CAMERA,
                            "ocr_antifraud_check",
                            "back_btn",
                            "click",
                            commonParam
                        )
                    }
                }
                retake()
                return
            }
        }

        if (fragment is AutoCaptureFragment) {
            val param = HashMap<String, Any?>()
            param["uid"] = AdapterCore.getUserHandler().userId
            param["uuid"] = autoCaptureUUid
            AdapterCore.getTrackingHandler().customPost("", "", "button_back", "click", param)
        }

        if (fragment is Camera2Fragment) {
            AdapterCore.getTrackingHandler().customPost(
                EKYC_VERIFY_ID_CAMERA,
                "",
                "back_btn",
                "click",
                commonParam
            )
        }

        super.onBackPressed()
    }

    /**
     * Reinstalls the split and refreshes resources before the superclass applies the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        // A "dfm_dependencies" extra names one dynamic module to install before anything else.
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dfmDependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(listOf(dfmDependencies), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }

        AdapterCore.getRouterAdapterHandler().wrapOutput(this)
        // The impl must be resolved before super.onCreate, because the superclass may call
        // showFragment, needShowTips and needSetBgToBlack, which read it.
        val impl = SPIManager.get().getService(IKtpCameraActivity::class.java)
        if (impl == null) {
            AdapterCore.getLogHandler().e(TAG, "IKtpCameraActivity is null, finish directly")
            // Without an impl, super.onCreate still runs to meet the Activity contract, then the
            // screen closes at once and none of the view setup below happens.
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        ktpCameraActivityImpl = impl
        photoSeq = ktpCameraActivityImpl.getPhotoSeq()
        ktpCameraActivityImpl.onCreate(this, savedInstanceState)

        isNeedPreview = true
        intent?.putExtra(
            "extra_compress_photo_size",
            ktpCameraActivityImpl.getEkycPhotoLimitSize()
        )

        // The compress-size extra and isNeedPreview are set first so they are in place when the
        // superclass sets up the camera.
        super.onCreate(savedInstanceState)
        val content = findViewById<FrameLayout>(android.R.id.content)
        // 初始化重新拍照和使用照片的view
        bottomLayoutBinding = BkeLayoutKtpUseOrRetakeImgBinding.inflate(LayoutInflater.from(this), null, false)
        // The retake/use-photo overlay is added on top of the content frame and starts hidden;
        // showPreview reveals it after a capture.
        bottomLayout = bottomLayoutBinding.root
        btnContainerLayout = bottomLayout.findViewById(R.id.btnContainerLayout)
        errorTipsLayout = bottomLayout.findViewById(R.id.tipsLayout)
        content.addView(bottomLayout)
        bottomLayout.findViewById<View>(R.id.retake).setOnClickListener(this)
        retakeTv = bottomLayout.findViewById(R.id.retake)
        usePhotoTv = bottomLayout.findViewById(R.id.usePhoto)
        usePhotoTv.setText(R.string.bke_bt_confirm)
        usePhotoTv.setOnClickListener(this)
        bottomLayout.visibility = View.GONE
        // Must run after the overlay views exist, because it leads into code that reads the tips
        // layout and fragment state.
        processMore()

        // 相机页曝光埋点
        if (fragment is Camera2Fragment) {
            if (isEkyc) {
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "",
                    "",
                    "view",
                    commonParam
                )
            } else {
                AdapterCore.getTrackingHandler().customPost(
                    UKYC_ONB_VERIF,
                    "id_photo",
                    "",
                    "view",
                    commonParam
                )
            }
        }
        // 支持成功提示时的提示样式
        if (ktpCameraActivityImpl.enableKtpTipsSupportSuccess()) {
            // The success-capable style drops the arrow, top-aligns the icon, shows a title and
            // uses dark text, matching showTips' icon and background choices.
            bottomLayoutBinding.ivTipsArrow.visibility = View.GONE
            val lp = bottomLayoutBinding.ivTipsIcon.layoutParams as LinearLayout.LayoutParams
            lp.gravity = Gravity.TOP
            bottomLayoutBinding.ivTipsIcon.layoutParams = lp
            bottomLayoutBinding.tvTipsTitle.visibility = View.VISIBLE
            bottomLayoutBinding.errorTips.setTextColor(resources.getColor(R.color.bke_black_opacity_87))
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::errorTipsLayout.isInitialized) {
            AdapterCore.getLogHandler().d(
                TAG,
                "the result of tipsLayout %s",
                errorTipsLayout.visibility
            )
        }
    }

    /**
     * Click handler for the overlay. Retake posts the events that match the current OCR state and
     * restarts capture. Use-photo either uploads the capture or continues with the already
     * uploaded front url.
     */
    override fun onSeabankClick(v: View) {
        if (v.id == R.id.retake) {
            AdapterCore.getTraceIdHandler().triggerAction("RETAKE_KTP")
            if (isEkyc) {
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "",
                    "",
                    "view",
                    commonParam
                )
            }
            val map = commonParam
            // A null url with visible buttons means the capture is previewed but not yet uploaded.
            if (photoUrl == null && btnContainerLayout.visibility == View.VISIBLE) {
                map["is_ocr_success"] = ocrSuccess
                if (isUkyc) {
                    AdapterCore.getTrackingHandler().customPost(
                        UKYC_ONB_VERIF,
                        ID_PHOTO_CONFIRM,
                        "retake_btn",
                        "click",
                        commonParam
                    )
                } else {
                    AdapterCore.getTrackingHandler().customPost(
                        EKYC_VERIFY_ID_CAMERA,
                        "before_ocr",
                        "retake_btn",
                        "click",
                        map
                    )
                }
            }
            if (showOrcError && isEkyc) {
                map["is_ocr_success"] = false
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "ocr_failed",
                    "retake_btn",
                    "click",
                    map
                )
            }
            if (showOrcAntiFraudCheck && isEkyc) {
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "ocr_antifraud_check",
                    "retake_btn",
                    "click",
                    commonParam
                )
            }

            // retake runs before the error-tips check below, so that check sees the tips
            // visibility as it is after retake.
            retake()
            if (errorTipsLayout.visibility == View.VISIBLE && isEkyc) {
                map[KEY_OCR_EXTRACT_STATUS] = OCR_UNABLE_EXTRACT
                AdapterCore.getTrackingHandler().customPost(
                    "ekyc_upload_id_camera",
                    PAGE_TAKE_PHOTO_ERROR,
                    "retake_btn",
                    "click",
                    map
                )
            } else if (isEkyc) {
                AdapterCore.getTrackingHandler().customPost(
                    "ekyc_upload_id_camera",
                    PAGE_TAKE_PHOTO,
                    "retake_btn",
                    "click",
                    map
                )
            }
        } else if (v.id == R.id.usePhoto) {
            // Back side, or front side with no uploaded url: show loading and let the superclass
            // use the capture, which leads to the upload flow. A front url already present, after
            // an OCR failure or skip, continues without OCR data.
            if (backPhotoFlag || TextUtils.isEmpty(photoUrl)) {
                if (isEkyc) {
                    showLoading()
                    usePhoto()
                    if (photoUrl == null && btnContainerLayout.visibility == View.VISIBLE) {
                        val map = commonParam
                        map["is_ocr_success"] = ocrSuccess
                        AdapterCore.getTrackingHandler().customPost(
                            EKYC_VERIFY_ID_CAMERA,
                            "before_ocr",
                            "confirm_btn",
                            "click",
                            map
                        )
                    }
                    AdapterCore.getTrackingHandler().customPost(
                        "ekyc_upload_id_camera",
                        PAGE_TAKE_PHOTO,
                        "confirm_btn",
                        "click",
                        commonParam
                    )
                } else {
                    showLoading()
                    usePhoto()
                    AdapterCore.getTrackingHandler().customPost(
                        UKYC_ONB_VERIF,
                        ID_PHOTO_CONFIRM,
                        "confirm_btn",
                        "click",
                        commonParam
                    )
                }
            } else {
                // ekyc 相机事件
                if (showOrcError && isEkyc) {
                    AdapterCore.getTrackingHandler().customPost(
                        EKYC_VERIFY_ID_CAMERA,
                        "ocr_failed",
                        "use_photo_btn",
                        "click",
                        commonParam
                    )
                }
                if (showOrcAntiFraudCheck && isEkyc) {
                    AdapterCore.getTrackingHandler().customPost(
                        EKYC_VERIFY_ID_CAMERA,
                        "ocr_antifraud_check",
                        "use_photo_btn",
                        "click",
                        commonParam
                    )
                }

                // Builds a response holding only the front url; next then either moves to the back
                // side or navigates.
                val resp = KtpIdentifyResp()
                resp.idPhotoUrl = photoUrl
                next(resp)
                if (errorTipsLayout.visibility == View.VISIBLE && isEkyc) {
                    val map = commonParam
                    map[KEY_OCR_EXTRACT_STATUS] = OCR_UNABLE_EXTRACT
                    AdapterCore.getTrackingHandler().customPost(
                        "ekyc_upload_id_camera",
                        PAGE_TAKE_PHOTO_ERROR,
                        "use_photo_btn",
                        "click",
                        map
                    )
                }
            }
        } else {
            super.onSeabankClick(v)
        }
    }

    /**
     * Public form of the auto-capture failure popup, tagged as a general failure rather than an
     * OCR failure.
     */
    fun pupUpToManualCapture(title: String, message: String) {
        pupUpToManualCapture(title, message, false)
    }

    /**
     * Empty ids are ignored, so a previously set uuid is kept.
     */
    fun setAutoCaptureUUid(autoCaptureUUid: String?) {
        if (!TextUtils.isEmpty(autoCaptureUUid)) {
            this.autoCaptureUUid = autoCaptureUUid!!
        }
    }

    fun setPhotoUrl(photoUrl: String?) {
        this.photoUrl = photoUrl
    }

    fun showBubbleRectView(msg: String?) {
        showErrorTips(msg)
    }

    /**
     * Shows the auto-capture fragment when auto capture is requested and enabled, reusing the
     * weakly cached instance if it still exists. The manual case goes to the superclass.
     */
    override fun showFragment(isManual: Boolean) {
        if (!this::ktpCameraActivityImpl.isInitialized) {
            return
        }
        if (!isManual && ktpCameraActivityImpl.enableAutoCapture()) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            fragment = (mFragmentCache["AutoCaptureFragment"])?.get()
            if (fragment == null) {
                fragment =
                    AutoCaptureFragment()
                mFragmentCache["AutoCaptureFragment"] =
                    WeakReference(fragment)
            }
            // Auto capture shows the first back icon and hides the alternative one.
            findViewById<View>(R.id.iv_back).visibility = View.VISIBLE
            findViewById<View>(R.id.iv_back_1).visibility = View.GONE
            transaction.replace(R.id.content, fragment!!, null)
            transaction.commit()
            AdapterCore.getTrackingHandler().customPost(
                "auto_capture",
                "",
                "",
                "impression",
                commonParam
            )
        } else {
            super.showFragment(isManual)
        }
    }

    /**
     * Creates the LoadingDialog lazily and shows it only if it is not already visible, so repeated
     * calls do not stack dialogs.
     */
    override fun showLoading() {
        super.showLoading()
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * The superclass is always called with false; this override then sets the overlay from
     * takePhoto. takePhoto true means a photo was just captured; false means capture restarted,
     * which clears the url of the side in progress.
     */
    override fun showPreview(takePhoto: Boolean) {
        super.showPreview(false)

        // With no id type the front url is cleared whatever the side.
        if (TextUtils.isEmpty(idType)) {
            photoUrl = null
        }

        if (!takePhoto) {
            if (backPhotoFlag) {
                backPhotoUrl = null
            } else {
                photoUrl = null
            }
        } else {
            // Each capture advances the sequence, for example from 2 to 3, and stores it in the
            // impl so the count continues from there.
            photoSeq++
            ktpCameraActivityImpl.setPhotoSeq(photoSeq)
            // The OCR status added to this map only reaches the photo_taken view event; the
            // shutter event posts a fresh commonParam.
            val map = commonParam
            map["photo_seq"] = photoSeq
            if (errorTipsLayout.visibility == View.VISIBLE) {
                map[KEY_OCR_EXTRACT_STATUS] = OCR_UNABLE_EXTRACT
            }
            if (isEkyc) {
                AdapterCore.getTrackingHandler().customPost(
                    EKYC_VERIFY_ID_CAMERA,
                    "",
                    "shutter_btn",
                    "click",
                    commonParam
                )
                AdapterCore.getTrackingHandler().customPost(
                    "ekyc_upload_id_camera",
                    PAGE_TAKE_PHOTO,
                    "",
                    "view",
                    map
                )
            } else {
                AdapterCore.getTrackingHandler().customPost(
                    UKYC_ONB_VERIF,
                    ID_PHOTO_CONFIRM,
                    "",
                    "view",
                    commonParam
                )
            }

            AdapterCore.getLogHandler().d(TAG, "has take %s photos", photoSeq)
        }
        usePhotoTv.setText(R.string.bke_bt_confirm)

        errorTipsLayout.visibility = View.GONE
        bottomLayout.visibility = if (takePhoto) View.VISIBLE else View.GONE
        // Both buttons are shown here only when tips are off; with tips on, the OCR outcome
        // decides the button layout.
        if (takePhoto && !ktpCameraActivityImpl.needShowTips()) {
            showTwoBtnView()
        }

        // Both error flags reset, so tracking for the new capture starts clean.
        btnContainerLayout.visibility = if (takePhoto) View.VISIBLE else View.GONE
        showOrcError = false
        showOrcAntiFraudCheck = false
    }

    /**
     * Shows the tips panel just below the preview frame. The success-capable style swaps the icon
     * and background by outcome and, in auto capture, reveals the overlay without its buttons.
     */
    fun showTips(success: Boolean, title: String?, message: String?) {
        val rectView: RectView? = findViewById(provideRectViewId())
        val tipsTopMargin = if (ktpCameraActivityImpl.enableKtpTipsSupportSuccess()) {
            bottomLayoutBinding.ivTipsIcon.setImageResource(if (success) R.drawable.bke_ic_ktp_success_tips else R.drawable.bke_ic_ktp_error_tips)
            bottomLayoutBinding.llTipsContent.setBackgroundResource(if (success) R.drawable.bke_bg_ktp_success_tips else R.drawable.bke_bg_ktp_error_tips)
            if (fragment is AutoCaptureFragment) {
                bottomLayout.visibility = View.VISIBLE
                btnContainerLayout.visibility = View.GONE
            }
            24
        } else {
            20
        }
        rectView?.let {
            // Offset example: previewCropTop 300 px, previewHeight 600 px and a 24 dp margin at
            // density 3 (about 72 px) place the tips at about 972 px.
            val top = it.previewCropTop + it.previewHeight + DensityUtils.dip2px(this, tipsTopMargin.toFloat())
            val lp = errorTipsLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = top
            errorTipsLayout.layoutParams = lp
        }

        errorTipsLayout.visibility = View.VISIBLE
        // The title is hidden when empty; the message always replaces the previous text.
        if (this::bottomLayoutBinding.isInitialized) {
            bottomLayoutBinding.tvTipsTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
            bottomLayoutBinding.tvTipsTitle.text = title
            bottomLayoutBinding.errorTips.text = message
        }
    }

    /**
     * Dispatch point for a captured file, in this order: login check (bank products only),
     * identification upload, tracking, back-side upload, UKYC token path, and finally the plain
     * upload followed by identify.
     */
    @SuppressLint("CheckResult")
    override fun upload(file: File) {
        super.upload(file)
        if (file == null) {
            hideLoading()
            ToastUtils.showToast(ToastData("image file not exits", "failure"))
            return
        }
        // Non-bank products may upload without a logged-in user; bank products hand off to the
        // impl's login handling and stop.
        if (!AdapterCore.getUserHandler().isLogin && bankAsMainProduct) {
            ktpCameraActivityImpl.unLogin(this)
            return
        }

        // 上传身份证件
        if (ktpCameraActivityImpl.uploadIdentification()) {
            // Identification uploads bypass OCR and the back-side logic entirely.
            uploadIdentification(file)
            return
        }

        // ekyc 上传照片埋点
        val params = commonParam
        // The tips being visible means the previous attempt failed, so the upload event carries
        // the unable-to-extract status.
        if (errorTipsLayout.visibility == View.VISIBLE) {
            params[KEY_OCR_EXTRACT_STATUS] = OCR_UNABLE_EXTRACT
        }
        AdapterCore.getTrackingHandler().customPost(
            "ekyc_upload_id_camera",
            "",
            "",
            "action_upload_photo",
            params
        )

        // On the back side the back flow takes over, even in UKYC.
        if (backPhotoFlag) {
            uploadBackPhoto(file)
            return
        }
        val imageApi = ApiUtils.addPrefixHost(ktpCameraActivityImpl.uploadApi)
        AdapterCore.getLogHandler().d(TAG, "origin file is %s", file.absolutePath)
        if (isUkyc) {
            if (TextUtils.isEmpty(mUploadFileToken)) {
                AdapterCore.getLogHandler().d(TAG, "upload~ mUploadFileToken is null, need to get token first")
                getUKycKtpToken(file)
            } else {
                uploadUKycFile(file)
            }
            return
        }

        KtpRequestService.uploadKtpImg(
            file,
            AdapterCore.getSecurityAdapterHandler().deviceFingerPrint,
            imageApi
        ).subscribe(object : BaseRespV2Observer<KtpUploadPhotoResp>() {
                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    // Anti-fraud rejection of the upload goes first to the impl's dialog. If the
                    // impl does not handle it, a bubble with the message or a default appears and
                    // the buttons are hidden; auto capture also toasts and closes.
                    if (KtpIdentifyResp.CODE_SECURITY_ERROR.toString() == code) {
                        AdapterCore.getTraceIdHandler().triggerAction("UPLOAD_KTP_ANTIFRAUD")
                        hideLoading()
                        if (ktpCameraActivityImpl.onAntiFraudError(
                                this@KtpCameraActivity,
                                R.string.bke_title_antifraud_photo_upload,
                                msg
                            )
                        ) {
                            return
                        }
                        val message = if (TextUtils.isEmpty(msg)) getString(R.string.bke_AF_U0102_ERROR_MESSAGE) else msg
                        showBubbleRectView(message)
                        if (btnContainerLayout != null) {
                            btnContainerLayout.visibility = View.GONE
                        }
                        AdapterCore.getTrackingHandler().customPost(
                            EKYC_VERIFY_ID_CAMERA,
                            "upload_antifraud_check",
                            "",
                            "impression",
                            commonParam
                        )
                        // if upload anti fraud in auto capture mode, show toast message
                        if (isAutoCapture) {
                            ToastUtils.showToast(ToastData(message, "failure"))
                            finish()
                        }
                    } else {
                        // Other codes go to the impl's retake dialog first. Otherwise the button
                        // resets, a server-error toast shows and auto capture closes.
                        if (ktpCameraActivityImpl.onErrorToRetake(
                                this@KtpCameraActivity,
                                R.string.bke_title_photo_upload_failed,
                                msg
                            )
                        ) {
                            return
                        }
                        AdapterCore.getTraceIdHandler().triggerAction("UPLOAD_KTP_FAIL")
                        hideLoading()
                        usePhotoTv.setText(R.string.bke_bt_confirm)
                        ToastUtils.showToast(
                            ToastData(
                                getString(R.string.bke_toast_http_server_error_msg),
                                "failure"
                            )
                        )
                        if (isAutoCapture) {
                            finish()
                        }
                    }
                }

                override fun onSuccess(data: KtpUploadPhotoResp) {
                    super.onSuccess(data)
                    AdapterCore.getLogHandler()
                        .d(TAG, "upload result is %s", GsonUtils.toJson(data))
                    // Only a non-empty photo url moves on to OCR; anything else is treated as a
                    // failed upload.
                    if (data != null && !TextUtils.isEmpty(data.idPhotoUrl)) {
                        AdapterCore.getTraceIdHandler().triggerAction("UPLOAD_KTP_SUCCESS")
                        identify(data.idPhotoUrl)
                    } else {
                        AdapterCore.getTraceIdHandler().triggerAction("UPLOAD_KTP_FAIL")
                        ToastUtils.showToast(
                            ToastData(
                                getString(R.string.bke_toast_http_server_error_msg),
                                "failure"
                            )
                        )
                        hideLoading()
                        if (isAutoCapture) {
                            finish()
                        }
                    }
                }
            })
    }

    /**
     * 上传身份证件
     */
    fun uploadIdentification(file: File) {
        AdapterCore.getLogHandler().i(TAG, "uploadIdentification")
        // Any id type other than driver license is sent with the passport type string.
        KtpRequestService.uploadIdentificationImg(
            file,
            ApiUtils.addPrefixHost(ktpCameraActivityImpl.uploadIdentificationApi),
            applicationId,
            if (DRIVER_LICENSE.toString() == idType) TYPE_DRIVER_LICENSE else TYPE_PASSPORT
        ).subscribe(object : BaseRespV2Observer<KtpUploadIndentificationResp>() {
                override fun onError(code: String?, msg: String?) {
                    super.onError(code, msg)
                    AdapterCore.getLogHandler().d(TAG, "uploadIdentification onError result code: $code msg: $msg")
                    AdapterCore.getTraceIdHandler().triggerAction("UPLOAD_IDENTIFICATION_FILE_FAIL")
                    hideLoading()
                    usePhotoTv.setText(R.string.bke_bt_confirm)
                    val message = if (TextUtils.isEmpty(msg)) getString(R.string.bke_toast_http_server_error_msg) else msg
                    ToastUtils.showToast(ToastData(message, "failure"))
                }

                override fun onSuccess(data: KtpUploadIndentificationResp) {
                    super.onSuccess(data)
                    AdapterCore.getLogHandler()
                        .d(TAG, "uploadIdentification result is %s", GsonUtils.toJson(data))

                    AdapterCore.getTraceIdHandler().triggerAction("UPLOAD_IDENTIFICATION_FILE_SUCCESS")
                    // Success carries no OCR data, so next receives null; hideLoading runs after
                    // next has switched sides or navigated.
                    next(null)
                    hideLoading()
                }
            })
    }

    /**
     * Offers to switch from auto to manual capture. The tracking event name tells OCR failures
     * apart from other auto-capture failures. Taking manual replaces the fragment; taking auto
     * restarts auto capture if that fragment is still current.
     */
    private fun pupUpToManualCapture(title: String, message: String, ocrFail: Boolean) {
        val eventName = if (ocrFail) {
            "auto_capture_ocr_fail_pop_up"
        } else {
            "auto_capture_fail_pop_up"
        }
        val manualDialog = CommonDialog.Builder(this)
            .setTitleMsg(title)
            .setMsg(message)
            .setPositiveId(R.string.bke_btn_take_manual)
            .setNegativeId(R.string.bke_btn_take_auto)
            .build()

        manualDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        manualDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {
                if (fragment is AutoCaptureFragment) {
                    (fragment as AutoCaptureFragment).startAutoCapture()
                } else {
                    AdapterCore.getLogHandler()
                        .w(TAG, "fragment is not AutoCaptureFragment")
                }
                AdapterCore.getTrackingHandler().customPost(
                    eventName,
                    "",
                    "button_takeautomatically",
                    "click",
                    commonParam
                )
            }

            override fun positiveButtonClick() {
                switchToManualCapture()
                AdapterCore.getTrackingHandler().customPost(
                    eventName,
                    "",
                    "button_takemanually",
                    "click",
                    commonParam
                )
            }
        })
        // Any open dialog is cancelled first so this popup replaces it rather than stacking.
        cancelDialog()
        setConfirmDialog(manualDialog)
        showConfirmDialog()
        AdapterCore.getTrackingHandler()
            .customPost(eventName, "", "", "impression", commonParam)
    }

    /**
     * Id type codes, extra keys, tracking names and defaults shared by the activity and its
     * callers.
     */
    companion object {
        const val TAG = "KtpCameraActivity"

        /**
         * idType arrives as a string and is matched through toString, so "4" selects PHILLD.
         */
        const val UMID = 1
        const val DRIVER_LICENSE = 2
        const val PASSPORT = 3
        const val PHILLD = 4
        const val PHILHEALTH_ID = 5
        const val POSTAL_ID = 6
        const val PRC_ID = 7
        const val SSS_ID = 8
        const val TIN_ID = 9

        const val ACR_WORKER = 11
        const val ACR_PERMANENT_RESIDENT = 12
        const val ACR_NATIVE_BORN = 13

        private const val EXTRA_KEY_ID_TYPE = "idType"
        private const val EXTRA_KEY_ID_SUB_CATEGORY = "idSubCategory"
        private const val EXTRA_KEY_TRACK_DATA = "trackData"
        private const val EXTRA_KEY_TICKET_ID = "ticketId"

        const val PAGE_TAKE_PHOTO_ERROR = "photo_taken_error"
        private const val PAGE_TAKE_PHOTO = "photo_taken"
        private const val PAGE_CAMERA = "camera"
        const val EKYC_VERIFY_ID_CAMERA = "ekyc_verify_id_camera"
        const val KEY_OCR_EXTRACT_STATUS = "ocr_extract_status"
        private const val KEY_PHOTO_SEQ = "photo_seq"
        const val OCR_UNABLE_EXTRACT = "UNABLE_TO_EXTRACT"
        private const val PR_SCENE = 2
        const val TYPE_DRIVER_LICENSE = "Driving license"
        const val TYPE_PASSPORT = "Passport"

        const val URL_SCENE = "urlScene"

        /**
         * ukyc验证id的场景
         */
        const val UKYC_ONB_VERIF = "sdk_ukyc_onb_verif"
        const val ID_PHOTO_CONFIRM = "id_photo_confirm"

        // 动态化下一个页面跳转的具体路由地址
        const val NEXT_PAGE_URL = "nextPageUrl"
        const val NEXT_PAGE_PARAMS = "nextPageExtraParams"

        // 默认ocr次数
        const val DEFAULT_OCR_COUNT = 1
        const val DEFAULT_PHOTO_LIMIT_SIZE = 0
        const val KEY_POP_COUNT_TO_PROGRESS = "popCountToProgress"

        /**
         * The TypeToken keeps the generic Map<String, Any> type, which a plain class literal
         * cannot express, so Gson can parse trackData into a map.
         */
        private val TRACK_DATA_MAP_TYPE: Type = object : TypeToken<Map<String, Any>>() {}.type
    }
}
