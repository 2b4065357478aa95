package com.dalveren.app.ui.auth2.flow

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.biz.user.api.service.LOGIN_REQUEST_CODE
import com.dalveren.app.biz.user.api.service.UserServiceProvider
import com.dalveren.app.biz.user.api.service.client.LoginLaunchRequest
import com.dalveren.app.data.store.UserInfo
import com.dalveren.app.ui.auth2.login.LoginActivity_
import com.dalveren.app.ui.auth2.otp.VerifyOtpActivity_
import com.dalveren.ph.R
import com.dalveren.stubserver.AuthEndpoints
import com.dalveren.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The login page opened for a result: a wrong password is refused; on a new device the right one
 * asks for the code that the server sent, which may come again over another channel; the right
 * code signs the user in and the screens close with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithPasswordFlowTest {
    private val auth = AuthEndpoints.register(StubServer.get())
    private val store = ShopeeApplication.get().component.userStore()

    @After
    fun signOut() = store.setUserInfo(UserInfo(0L))

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aNewDeviceSignsInWithThePasswordAndTheCodeThatWasSent() {
        auth.addAccount("ana@example.com", "secret1")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserServiceProvider.get().loginNavigationService.startLogin(from, LoginLaunchRequest(false, false, false, true, 3, null))
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(LOGIN_REQUEST_CODE, started.requestCode)
        // the same start stays in the list of plain starts too: off it, so the next one read is the code screen's
        shadowOf(from).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity_::class.java, started.intent).setup().get()

        login.loginId.setText("ana@example.com")
        login.password.setText("wrong")
        login.loginButton.performClick()
        waitFor { login.error.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(login.getString(R.string.sp_invalid_account_or_password), login.error.text.toString())

        login.password.setText("secret1")
        login.loginButton.performClick()
        val otpIntent = waitFor { shadowOf(login).nextStartedActivity?.takeIf { it.component?.className == VerifyOtpActivity_::class.java.name } }
        val otpScreen = Robolectric.buildActivity(VerifyOtpActivity_::class.java, otpIntent).setup()
        var otp = otpScreen.get()
        waitFor { otp.message.text.takeIf { it.isNotEmpty() } }
        assertEquals(login.getString(R.string.sp_label_verification_code_sent_by_sms_no_phone), otp.message.text.toString())
        assertEquals(1, auth.sent.single().channel)

        otp.channelButton.performClick()
        waitFor { auth.sent.getOrNull(1) }
        waitFor { otp.message.text.takeIf { it == login.getString(R.string.sp_label_verification_code_sent_by_voice_call_no_phone) } }
        assertEquals(2, auth.sent[1].channel)
        // the code screen made anew (a turn) sends no code of its own
        otp = otpScreen.recreate().get()

        otp.code.setText(auth.sent[0].code)
        otp.verifyButton.performClick()
        waitFor { otp.message.text.takeIf { it == login.getString(R.string.sp_error_wrong_otp) } }
        assertFalse(store.userInfo.isLoggedIn)

        otp.code.setText(auth.sent[1].code)
        otp.verifyButton.performClick()
        waitFor { true.takeIf { login.isFinishing && otp.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(store.userInfo.isLoggedIn)
        assertEquals(2, auth.sent.size)
    }
}
