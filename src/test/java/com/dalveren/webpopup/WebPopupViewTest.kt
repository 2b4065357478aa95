package com.dalveren.webpopup

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pop-up web view names the app, its locale and versions in its user agent once a provider is set. */
@RunWith(RobolectricTestRunner::class)
class WebPopupViewTest {
    @After
    fun clearProvider() {
        WebPopupView.userAgentProvider = null
    }

    @Test
    fun userAgentIsExtendedOnlyWithAProvider() {
        val context = RuntimeEnvironment.getApplication()
        val plain = WebPopupView(context, null)
        val plainAgent = plain.settings.userAgentString
        assertTrue(plain.settings.javaScriptEnabled)

        WebPopupView.userAgentProvider = object : WebPopupView.UserAgentProvider {}
        val agent = WebPopupView(context, null).settings.userAgentString
        val locale = context.resources.configuration.locales[0].toString()
        assertTrue(agent, agent.startsWith("${plainAgent}Acme Storefront locale/$locale version=1194 appver="))
        assertEquals(agent, agent.filter { it in ' '..'~' })
    }
}
