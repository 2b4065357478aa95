package com.dalveren.app.ui.auth2.otp

import com.dalveren.app.network.data.common.ResponseCommonData
import com.dalveren.app.network.data.otp.OtpRequestEvent
import com.dalveren.protocol.shop.VcodeActionType
import com.dalveren.ph.R
import com.garena.android.appkit.tools.BBAppResource

/**
 * Runs the one-time code screen for the flow (listener): verify, resend and another channel go
 * to the flow; a code that went out shows the flow's message and the channels left to switch to;
 * a failed verify or resend shows its error.
 */
class VerifyOtpPresenter(private val view: OtpView, private val listener: OtpListener) {
    /** The channels of the last code that went out, the one it went over first. */
    var channels: List<Int> = emptyList()
        private set

    fun getOtpView(): OtpView = view

    fun verify() = listener.onVerifyOtp(this)

    fun resend() = listener.onResendOtp(this)

    /** Sends the code again over another of the channels (the next one after the current). */
    fun changeChannel() {
        if (channels.size < 2) return
        val next = channels[1]
        listener.onChangeOtpChannel(this, next, next == VcodeActionType.SEND_VOICE_OTP.value)
    }

    fun onOtpRequested(event: OtpRequestEvent?) {
        if (event == null) return
        channels = listOf(event.deliveryChannel) + event.availableChannels.filter { it != event.deliveryChannel }
        view.hideLoading()
        view.showMessage(listener.getOtpSentMessage(this) + listener.getDisplayPhoneNumber(this))
    }

    fun handleResponse(data: ResponseCommonData) {
        view.hideLoading()
        view.showError(if (data.errorMsg.isNotEmpty()) data.errorMsg else BBAppResource.string(when (data.errorCode) {
            -100 -> R.string.sp_network_error
            3 -> R.string.sp_error_wrong_otp
            else -> R.string.sp_system_error
        }))
    }
}
