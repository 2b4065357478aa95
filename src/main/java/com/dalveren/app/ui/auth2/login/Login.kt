package com.dalveren.app.ui.auth2.login

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dalveren.app.ui.dialog.OtpChannelDialog
import com.dalveren.ph.R

/** What the login screen asks of the flow behind it. */
interface LoginListener {
    fun getLoginMethod(): String

    fun getTitleRes(): Int
}

/** A screen that logs in, through its presenter. */
interface LoginView {
    fun getLoginPresenter(): LoginPresenter?
}

/** Shows the state of a login on its screen: progress, errors and the questions the server asks. */
class LoginPresenter(
    val activity: Activity,
    private val progress: ProgressBar,
    private val error: TextView,
) {
    fun showProgress() {
        progress.visibility = View.VISIBLE
        error.visibility = View.GONE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    fun showError(message: String) {
        error.text = message
        error.visibility = View.VISIBLE
    }

    fun onAccountBanned() = showError(activity.getString(R.string.sp_error_account_banned))

    fun onVerifyPhoneNumber() = showError(activity.getString(R.string.sp_login_verify_phone_number))

    fun onWrongPhoneNumber() = showError(activity.getString(R.string.sp_login_wrong_phone_number))

    fun showOtpChannelDialog(loginId: String, listener: OtpChannelDialog.Listener) {
        OtpChannelDialog(activity, loginId, listener).show()
    }
}
