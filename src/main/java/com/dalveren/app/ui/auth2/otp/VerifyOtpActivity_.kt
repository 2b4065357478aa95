package com.dalveren.app.ui.auth2.otp

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.network.data.common.ResponseCommonData
import com.dalveren.app.network.data.otp.OtpRequestEvent
import com.dalveren.app.ui.activity.ActivityIntentBuilder
import com.dalveren.app.ui.auth2.flow.BaseLoginFlow
import com.dalveren.ph.R
import com.garena.framework.event.handler.EventHandler

/**
 * The one-time code screen of the running login flow (started by its intent builder): it attaches
 * to the flow, which has the code sent, and takes the code that the user types. Without a flow
 * that takes codes it closes.
 */
class VerifyOtpActivity_ : AppCompatActivity(), OtpView {
    lateinit var code: EditText
        private set
    lateinit var message: TextView
        private set
    lateinit var verifyButton: Button
        private set
    lateinit var resendButton: Button
        private set
    lateinit var channelButton: Button
        private set
    private lateinit var progress: ProgressBar
    var presenter: VerifyOtpPresenter? = null
        private set
    private var flow: BaseLoginFlow? = null
    private val otpSent: (OtpRequestEvent?) -> Unit = { presenter?.onOtpRequested(it) }
    private val responses = EventHandler.get(Responses())

    /** The answers that went wrong while this screen is up. */
    inner class Responses {
        fun handleResponse(data: ResponseCommonData) {
            presenter?.handleResponse(data)
        }
    }

    override val verifyCode: String
        get() = code.text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val running = BaseLoginFlow.current
        if (running !is OtpListener) {
            finish()
            return
        }
        code = EditText(this).apply { setHint(R.string.sp_otp_hint) }
        message = TextView(this)
        verifyButton = Button(this).apply { setText(R.string.sp_verify) }
        resendButton = Button(this).apply { setText(R.string.sp_resend_otp) }
        channelButton = Button(this).apply { setText(R.string.sp_otp_other_channel) }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(message, code, verifyButton, resendButton, channelButton, progress).forEach { addView(it) }
        })
        val presenter = VerifyOtpPresenter(this, running)
        this.presenter = presenter
        verifyButton.setOnClickListener { presenter.verify() }
        resendButton.setOnClickListener { presenter.resend() }
        channelButton.setOnClickListener { presenter.changeChannel() }
        ShopeeApplication.get().component.dataEventBus().events().otpRequestEvent.listen(otpSent)
        responses.register()
        flow = running
        running.attachActivity(this)
    }

    override fun onDestroy() {
        ShopeeApplication.get().component.dataEventBus().events().otpRequestEvent.unlisten(otpSent)
        responses.unregister()
        flow?.detachActivity(this)
        super.onDestroy()
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        this.message.text = message
    }

    override fun showError(message: String) {
        this.message.text = message
    }

    class IntentBuilder_(context: Context) : ActivityIntentBuilder<IntentBuilder_>(context, VerifyOtpActivity_::class.java)

    companion object {
        @JvmStatic
        fun intent(context: Context): IntentBuilder_ = IntentBuilder_(context)
    }
}
