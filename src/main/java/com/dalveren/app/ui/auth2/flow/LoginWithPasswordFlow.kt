/*
 * Drives a password login. start sends an email, phone or username login request, chosen by
 * testing loginIdValue. handleLoginResponse then turns the reply's error code into an error
 * message, a presenter callback, or the OTP path. On the OTP path the server token is kept and
 * VerifyOtpActivity_ is started. When that activity attaches, attachActivity either posts the held
 * OtpRequestEvent or sends one first ResendOtpRequest. Later OTP callbacks verify, resend or
 * switch channel, all with the same requestId and flowType.
 */
package com.dalveren.app.ui.auth2.flow

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.garena.android.appkit.tools.BBAppResource
import com.garena.framework.event.handler.EventHandler
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.network.RequestId
import com.dalveren.app.network.data.common.ResponseCommonData
import com.dalveren.app.network.data.otp.OtpRequestEvent
import com.dalveren.app.network.request.LoginRequest
import com.dalveren.app.network.request.auth.EmailLoginRequest
import com.dalveren.app.network.request.auth.PhoneLoginRequest
import com.dalveren.app.network.request.auth.ResendOtpRequest
import com.dalveren.app.network.request.auth.UsernameLoginRequest
import com.dalveren.app.network.request.auth.VerifyOtpRequest
import com.dalveren.app.tracking.Tracker
import com.dalveren.app.ui.auth2.login.LoginActivity_
import com.dalveren.app.ui.auth2.login.LoginListener
import com.dalveren.app.ui.auth2.login.LoginView
import com.dalveren.app.ui.auth2.otp.OtpListener
import com.dalveren.app.ui.auth2.otp.VerifyOtpActivity_
import com.dalveren.app.ui.auth2.otp.VerifyOtpPresenter
import com.dalveren.app.ui.dialog.OtpChannelDialog
import com.dalveren.app.util.EmailUtils
import com.dalveren.app.util.PhoneUtils
import com.dalveren.ph.R
import com.dalveren.protocol.action.ResponseCommon
import com.dalveren.protocol.shop.VcodeActionType

/**
 * Serves both as LoginListener for the login screen and as OtpListener for the OTP screen, so
 * state such as token and otpActionType carries over from one screen to the other.
 */
class LoginWithPasswordFlow(
    context: Context,
    private val loginIdValue: String,
    private val password: String,
) : BaseLoginFlow(context), LoginListener, OtpListener {

    private enum class LoginType {
        email, phone, username
    }

    /**
     * Registered and unregistered only through registerEvents and unregisterEvents.
     */
    private val eventHandler = EventHandler.get(this)
    /**
     * Holds the last request sent; handleLoginResponse acts only while this is one of the three
     * login request types.
     */
    private var request: LoginRequest? = null
    private var loginType: LoginType? = null
    /**
     * Server token from a code 35 or 77 reply, passed to every ResendOtpRequest; null until one of
     * those replies arrives.
     */
    private var token: String? = null

    private var isVoiceCall = false

    // Only request OTP once
    private var otpRequested = false

    /**
     * Set only on code 35, then posted and cleared on the next VerifyOtpActivity_ attach, so it is
     * posted at most once.
     */
    private var pendingOtpRequest: OtpRequestEvent? = null

    val flowType: Int = 2
    /**
     * Created once per flow and reused by the login, verify and resend requests.
     */
    val requestId: String = RequestId().asString()

    /**
     * Starts as SMS; the channel dialog or onChangeOtpChannel can change it, and it picks the text
     * in getOtpSentMessage.
     */
    var otpActionType = VcodeActionType.SEND_SMS_OTP.value

    override fun start() {
        super.start()
        // If the current activity is not a LoginView or has no presenter, submitLogin returns and
        // nothing is sent.
        submitLogin()
    }

    override fun registerEvents() {
        eventHandler.register()
    }

    override fun unregisterEvents() {
        eventHandler.unregister()
    }

    override fun attachActivity(activity: Activity) {
        super.attachActivity(activity)
        Tracker.track(activity)
        // Code 35 leaves pendingOtpRequest set, so the event is posted and no resend follows. Code
        // 77 leaves it null, so the first attach sends one ResendOtpRequest with the chosen
        // otpActionType and token, and later attaches send nothing.
        if (activity is VerifyOtpActivity_) {
            if (pendingOtpRequest != null) {
                ShopeeApplication.get().component.dataEventBus().events().otpRequestEvent
                    .setData(pendingOtpRequest?.copy()).post()
                pendingOtpRequest = null
                otpRequested = true
            } else {
                if (!otpRequested) {
                    otpRequested = true
                    ResendOtpRequest("", requestId, flowType).send(otpActionType, token, false, true)
                }
            }
        }
    }

    override fun getLoginMethod(): String {
        // Gives "email", "phone" or "username", or "null" while submitLogin has not set a type.
        return loginType.toString()
    }

    private fun submitLogin() {
        val loginView = getCurrentActivity() as? LoginView ?: return
        val loginPresenter = loginView.getLoginPresenter() ?: return
        loginPresenter.showProgress()
        // The checks run in order, so an id accepted as an email is never tested as a phone number
        // or username.
        if (EmailUtils.isEmail(loginIdValue)) {
            loginType = LoginType.email
            val loginRequest = EmailLoginRequest()
            loginRequest.send(loginIdValue, password, requestId)
            request = loginRequest
        } else if (PhoneUtils.isPhoneNumber(loginIdValue)) {
            loginType = LoginType.phone
            val loginRequest = PhoneLoginRequest()
            loginRequest.send(loginIdValue, password, requestId)
            request = loginRequest
        } else if (Regex("[a-zA-Z0-9._]*\$").matches(loginIdValue)) {
            loginType = LoginType.username
            val loginRequest = UsernameLoginRequest()
            loginRequest.send(loginIdValue, password, requestId)
            request = loginRequest
        } else {
            // No request is sent here, so request keeps its earlier value.
            val errorMsg = BBAppResource.string(R.string.sp_invalid_account_or_password)
            loginPresenter.hideProgress()
            loginPresenter.showError(errorMsg)
        }
    }

    override fun getTitleRes(): Int {
        return R.string.sp_log_in
    }

    override fun onVerifyOtp(verifyOtpPresenter: VerifyOtpPresenter) {
        // Replacing request makes handleLoginResponse drop any later login reply through its type
        // check.
        request = VerifyOtpRequest().apply {
            send(
                    UserStore.getInstance(),
                    ShopeeApplication.get().component.deviceStore()
                            .deviceId,
                    "",
                    verifyOtpPresenter.getOtpView().verifyCode,
                    "",
                    loginIdValue,
                    requestId,
                    true)
        }
        verifyOtpPresenter.getOtpView().showLoading()
    }

    override fun onResendOtp(verifyOtpPresenter: VerifyOtpPresenter) {
        ResendOtpRequest("", requestId, flowType).send(otpActionType, token, true, true)
    }

    override fun onChangeOtpChannel(verifyOtpPresenter: VerifyOtpPresenter, actionType: Int, voiceCall: Boolean) {
        otpActionType = actionType
        isVoiceCall = voiceCall
        // The third argument is false for a voice call and true for any other channel.
        ResendOtpRequest("", requestId, flowType).send(otpActionType, token, !isVoiceCall, true)
    }

    override fun getOtpSentMessage(verifyOtpPresenter: VerifyOtpPresenter): String {
        // Any action type not listed gets the generic sent message.
        return when (otpActionType) {
            VcodeActionType.SEND_SMS_OTP.value ->
                BBAppResource.string(R.string.sp_label_verification_code_sent_by_sms_no_phone)
            VcodeActionType.SEND_VOICE_OTP.value ->
                BBAppResource.string(R.string.sp_label_verification_code_sent_by_voice_call_no_phone)
            VcodeActionType.SEND_WHATS_APP_OTP.value ->
                BBAppResource.string(R.string.sp_label_verification_code_sent_by_whatsapp_no_phone)
            else ->
                BBAppResource.string(R.string.sp_label_verification_code_sent_no_phone)
        }
    }

    override fun getDisplayPhoneNumber(verifyOtpPresenter: VerifyOtpPresenter): String {
        // Always empty in this flow.
        return ""
    }

    override fun getActivityClasses(): Array<Class<out Activity>> {
        return arrayOf(LoginActivity_::class.java, VerifyOtpActivity_::class.java)
    }

    fun handleLoginResponse(responseCommonData: ResponseCommonData) {
        // If the current activity is not LoginActivity_ or has no presenter, the reply is dropped
        // and the progress indicator stays shown.
        val loginActivity = getCurrentActivity() as? LoginActivity_ ?: return
        val loginPresenter = loginActivity.getLoginPresenter() ?: return
        if (request !is EmailLoginRequest && request !is UsernameLoginRequest && request !is PhoneLoginRequest) {
            return
        }
        val errorMessage: String
        // A non-empty server message wins over the code, so even codes 35 or 77 are then just
        // shown as an error.
        if (!TextUtils.isEmpty(responseCommonData.errorMsg)) {
            errorMessage = responseCommonData.errorMsg
        } else {
            // Example: errorCode 2 with an empty errorMsg maps through getErrorMessage(2) to the
            // invalid account or password string, and then hideProgress and showError run.
            when (responseCommonData.errorCode) {
                // network error, invalid account or password
                -100,
                2,
                4 -> {
                    errorMessage = getErrorMessage(responseCommonData.errorCode)
                }
                // account banned
                9 -> {
                    loginPresenter.hideProgress()
                    loginPresenter.onAccountBanned()
                    return
                }
                16 -> {
                    loginPresenter.hideProgress()
                    loginPresenter.onVerifyPhoneNumber()
                    return
                }
                25 -> {
                    loginPresenter.hideProgress()
                    loginPresenter.onWrongPhoneNumber()
                    return
                }
                // OTP verification needed
                35 -> {
                    loginPresenter.hideProgress()

                    val result = responseCommonData.responseCommon

                    // Kept so the resend and channel-change requests can send it.
                    token = result.m_token
                    // Null channel fields fall back to the ResponseCommon defaults.
                    val deliveryChannel =
                        if (result.otp_delivery_channel == null) {
                            ResponseCommon.DEFAULT_OTP_DELIVERY_CHANNEL
                        } else {
                            result.otp_delivery_channel
                        }
                    val availableChannels =
                        if (result.otp_available_channels == null) {
                            ResponseCommon.DEFAULT_OTP_AVAILABLE_CHANNELS
                        } else {
                            result.otp_available_channels
                        }
                    // Held rather than posted, because attachActivity posts it once
                    // VerifyOtpActivity_ attaches.
                    pendingOtpRequest =
                        OtpRequestEvent(
                            responseCommonData.responseCommon.requestid,
                            true,
                            deliveryChannel,
                            availableChannels)

                    VerifyOtpActivity_.intent(loginPresenter.activity).start()
                    return
                }
                // the user picks the OTP channel first
                77 -> {
                    // No pendingOtpRequest is set here, so the first OTP is sent from
                    // attachActivity using the channel picked in the dialog.
                    token = responseCommonData.responseCommon.m_token
                    loginPresenter.hideProgress()
                    loginPresenter.showOtpChannelDialog(
                        loginIdValue,
                        object : OtpChannelDialog.Listener {
                            override fun onWhatsAppSelected() {
                                // This value is read when attachActivity sends the first OTP for
                                // the new activity.
                                otpActionType = VcodeActionType.SEND_WHATS_APP_OTP.value
                                VerifyOtpActivity_.intent(loginPresenter.activity).start()
                            }

                            override fun onSmsSelected() {
                                otpActionType = VcodeActionType.SEND_SMS_OTP.value
                                VerifyOtpActivity_.intent(loginPresenter.activity).start()
                            }
                        })
                    return
                }
                // country restricted, account deleted
                12, 13 -> {
                    errorMessage = getErrorMessage(responseCommonData.errorCode)
                }
                else -> {
                    errorMessage = getErrorMessage(responseCommonData.errorCode)
                }
            }
        }
        loginPresenter.hideProgress()
        // An empty message only hides progress and shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            loginPresenter.showError(errorMessage)
        }
    }

    /**
     * Codes 2 and 4 share one string, and any code not listed gets the system error string.
     */
    private fun getErrorMessage(errorCode: Int): String {
        return when (errorCode) {
            2 -> BBAppResource.string(R.string.sp_invalid_account_or_password)
            9 -> BBAppResource.string(R.string.sp_error_account_banned)
            4 -> BBAppResource.string(R.string.sp_invalid_account_or_password)
            -100 -> BBAppResource.string(R.string.sp_network_error)
            12 -> BBAppResource.string(R.string.sp_login_error_country_restricted)
            13 -> BBAppResource.string(R.string.sp_error_account_deleted)
            else -> BBAppResource.string(R.string.sp_system_error)
        }
    }
}
