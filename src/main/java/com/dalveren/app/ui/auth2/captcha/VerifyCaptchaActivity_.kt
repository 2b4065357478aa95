package com.dalveren.app.ui.auth2.captcha

import android.content.Context
import android.os.Bundle
import com.dalveren.app.ui.activity.ActivityIntentBuilder

/**
 * The captcha screen as it is started (AndroidAnnotations' form): the scenario, captcha id and
 * session come from the intent's extras before the base class creates the screen; a missing or
 * unknown scenario is OTHERS.
 */
internal class VerifyCaptchaActivity_ : VerifyCaptchaActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        readIntentExtras()
        super.onCreate(savedInstanceState)
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        val value = extras?.getString(SCENARIO_EXTRA)
        scenario = ScenarioType.values().firstOrNull { it.value == value } ?: ScenarioType.OTHERS
        if (extras == null) return
        if (extras.containsKey(CAPTCHA_ID_EXTRA)) captchaId = extras.getString(CAPTCHA_ID_EXTRA)
        if (extras.containsKey(CAPTCHA_SESSION_ID_EXTRA)) captchaSessionId = extras.getString(CAPTCHA_SESSION_ID_EXTRA)
    }

    class IntentBuilder_(context: Context) :
        ActivityIntentBuilder<IntentBuilder_>(context, VerifyCaptchaActivity_::class.java) {
        fun scenario(scenario: ScenarioType): IntentBuilder_ = extra(SCENARIO_EXTRA, scenario.value)

        fun captchaId(captchaId: String?): IntentBuilder_ = extra(CAPTCHA_ID_EXTRA, captchaId)

        fun captchaSessionId(captchaSessionId: String?): IntentBuilder_ = extra(CAPTCHA_SESSION_ID_EXTRA, captchaSessionId)
    }

    companion object {
        const val SCENARIO_EXTRA = "scenario"
        const val CAPTCHA_ID_EXTRA = "captchaId"
        const val CAPTCHA_SESSION_ID_EXTRA = "captchaSessionId"

        @JvmStatic
        fun intent(context: Context): IntentBuilder_ = IntentBuilder_(context)
    }
}
