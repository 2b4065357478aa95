package com.dalveren.app.ui.auth2.login

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.app.ui.auth2.flow.LoginWithPasswordFlow
import com.dalveren.ph.R

/**
 * The login screen (the route "n/LOGIN_PAGE"): a login id (email, phone or user name) and a password,
 * logged in by LoginWithPasswordFlow; it closes with RESULT_OK once the user is signed in.
 */
class LoginActivity_ : AppCompatActivity(), LoginView {
    lateinit var loginId: EditText
        private set
    lateinit var password: EditText
        private set
    lateinit var loginButton: Button
        private set
    lateinit var error: TextView
        private set
    private var presenter: LoginPresenter? = null
    var flow: LoginWithPasswordFlow? = null
        private set

    override fun getLoginPresenter(): LoginPresenter? = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.sp_log_in)
        loginId = EditText(this).apply { setHint(R.string.sp_login_id_hint) }
        password = EditText(this).apply {
            setHint(R.string.sp_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        loginButton = Button(this).apply { setText(R.string.sp_log_in) }
        error = TextView(this).apply { visibility = View.GONE }
        val progress = ProgressBar(this).apply { visibility = View.GONE }
        presenter = LoginPresenter(this, progress, error)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(loginId, password, loginButton, progress, error).forEach { addView(it) }
        })
        loginButton.setOnClickListener { login() }
    }

    private fun login() {
        flow?.detachActivity(this)
        val next = LoginWithPasswordFlow(this, loginId.text.toString().trim(), password.text.toString())
        flow = next
        next.attachActivity(this)
        setTitle(next.getTitleRes())
        next.start()
    }

    override fun onDestroy() {
        flow?.detachActivity(this)
        super.onDestroy()
    }
}
