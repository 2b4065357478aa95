package com.dalveren.app.ui.auth2.otp

/** What the one-time code screen asks of the flow behind it. */
interface OtpListener {
    fun onVerifyOtp(verifyOtpPresenter: VerifyOtpPresenter)

    fun onResendOtp(verifyOtpPresenter: VerifyOtpPresenter)

    fun onChangeOtpChannel(verifyOtpPresenter: VerifyOtpPresenter, actionType: Int, voiceCall: Boolean)

    fun getOtpSentMessage(verifyOtpPresenter: VerifyOtpPresenter): String

    fun getDisplayPhoneNumber(verifyOtpPresenter: VerifyOtpPresenter): String
}

/** The one-time code screen: the code typed, and its state. */
interface OtpView {
    val verifyCode: String

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)

    fun showError(message: String)
}
