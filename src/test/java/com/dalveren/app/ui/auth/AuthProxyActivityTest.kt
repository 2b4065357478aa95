package com.dalveren.app.ui.auth

import android.app.Activity
import android.widget.TextView
import com.dalveren.app.ui.auth2.signuplogin.model.LoginNavParam
import com.dalveren.ph.R
import org.junit.Assert.assertThrows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The log-in entry, opened by its intent builder on the tab it is given. */
@RunWith(RobolectricTestRunner::class)
class AuthProxyActivityTest {
    @Test
    fun opensOnTheGivenTabWithTheAccount() {
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        AuthProxyActivity_.intentBuilder(from).setTabIndex(1).setExistedAccount("ana@example.com").start()
        val intent = shadowOf(from).nextStartedActivity
        val screen = Robolectric.buildActivity(AuthProxyActivity_::class.java, intent).setup().get()
        assertEquals("sign up\naccount: ana@example.com", screen.findViewById<TextView>(R.id.app_screen_text).text.toString())
    }

    @Test
    fun loginNavParamPackedIntoTheBuilderFillsTheScreen() {
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        val builder = LoginNavParam(existedAccount = "bo", acquisitionSource = "chat").newBuilder(AuthProxyActivity_.intentBuilder(from))
        builder.hideSignUp = true
        val intent = builder.pack().get()
        val screen = Robolectric.buildActivity(AuthProxyActivity_::class.java, intent).setup().get()
        assertEquals("log in\naccount: bo\nsource: chat", screen.findViewById<TextView>(R.id.app_screen_text).text.toString())
        // packing needs the screen's intent builder
        assertThrows(IllegalArgumentException::class.java) { LoginNavParam().newBuilder(null).pack() }
    }
}
