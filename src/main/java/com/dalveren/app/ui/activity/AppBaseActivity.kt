package com.dalveren.app.ui.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.dalveren.app.appuser.UserComponent
import com.dalveren.app.ui.base.BaseActionActivity
import com.dalveren.navigator.routing.ApprlRoute
import com.dalveren.ph.R

/**
 * The base of the app's plain screens: the bar with the screen's label over a text that says what
 * the screen was opened with (contentText: by default the route's params and the intent's extras).
 */
open class AppBaseActivity : BaseActionActivity() {
    override fun onCreateComponent(component: UserComponent) {
    }

    override fun onCreateContent(bundle: Bundle?) {
        val text = TextView(this)
        text.id = R.id.app_screen_text
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = contentText()
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContent(scroll)
    }

    open fun contentText(): CharSequence {
        val extras = intent?.extras ?: return ""
        val lines = StringBuilder()
        for (key in extras.keySet().sorted()) {
            @Suppress("DEPRECATION")
            val value = extras.get(key)
            lines.append(if (key == ApprlRoute.PUSH_DATA_KEY) "params" else key).append(": ").append(value).append('\n')
        }
        return lines.toString().trimEnd()
    }
}
