package com.dalveren.shopeepaysdk.auth.password.ui.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import com.dalveren.ph.dfpluginshopeepay.R

/**
 * Shows a dot in each cell that holds a digit and hands the passcode on once all six are in.
 */
class PasswordTextWatcher(private val view: PassCodeInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        val layout = view.findViewById<LinearLayout>(R.id.pass_code_layout)!!
        for (i in 0 until layout.childCount) {
            val dot = layout.getChildAt(i) as PassCodeDotView
            if (i < length) {
                dot.isSelected = true
                dot.mIvDot.visibility = View.VISIBLE
            } else if (dot.isSelected) {
                dot.isSelected = false
                view.resetDot(dot, true)
            }
        }
        if (length == layout.childCount) {
            PassCodeInputView.setPasswordDataFromOuter(view, s.toString())
        }
    }
}
