/*
 * A FrameLayout that inflates a layout holding an EditText and a row container, then fills that
 * row with six PassCodeDotView cells sized from the screen width. Edits to the EditText go to a
 * PasswordTextWatcher that is given this view. A finished password enters through setPasswordData,
 * also reachable via the companion. That path locks input and, after a fixed 500 ms, publishes the
 * value on passwordLiveData. clearPassword undoes this: it re-enables input, empties the text and
 * resets every dot at once. disableInput saves the field's input type and enableInput restores it,
 * so the two work as a pair.
 */
package com.dalveren.shopeepaysdk.auth.password.ui.view

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalveren.ph.dfpluginshopeepay.R
import com.dalveren.shopeepaysdk.auth.PassCodeStyleable
import com.dalveren.shopeepaysdk.common.util.DensityUtil
import com.dalveren.sz.szthreadkit.Logger

class PassCodeInputView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private lateinit var mPasswordEditText: EditText
    val passwordEditText: EditText
        get() = mPasswordEditText
    private val dotViews: MutableList<PassCodeDotView> = mutableListOf()
    /**
     * Delay in milliseconds for delayed dot resets; defaults to 500 and can be overridden by
     * styled attribute index 1.
     */
    private var animationDelay: Int = 500
    /**
     * Read from styled attribute index 0, false when absent.
     */
    private var maskPassword: Boolean = false
    /**
     * Stays null until the first disableInput; while null, enableInput leaves the input type as it
     * is.
     */
    private var savedInputType: Int? = null
    private val passwordData = MutableLiveData<String>()
    val passwordLiveData: LiveData<String> = passwordData

    /**
     * Input is locked before the wait, so no further digits arrive during the fixed 500 ms before
     * observers see the value; this wait ignores animationDelay.
     */
    private fun setPasswordData(pwd: String) {
        disableInput()
        postDelayed({
            passwordData.value = pwd
        }, 500)
    }

    /**
     * Dots are unselected before the immediate reset, so DotResetAction hides each dot image right
     * away.
     */
    fun clearPassword() {
        enableInput()
        mPasswordEditText.setText(null)
        dotViews.forEach {
            it.isSelected = false
            resetDot(it, false)
        }
    }

    /**
     * Clears the dot's text and shows its dot image only while the dot is selected; otherwise the
     * image becomes GONE.
     */
    private class DotResetAction(val dot: PassCodeDotView) : () -> Unit {
        override fun invoke() {
            dot.setText(null)
            val selected = dot.isSelected
            val visibility = if (selected) View.VISIBLE else View.GONE
            dot.mIvDot.visibility = visibility
        }
    }

    private class DelayedRunnable(val action: () -> Unit) : Runnable {
        override fun run() {
            action()
        }
    }

    /**
     * With delay the reset is posted to the dot's own handler after animationDelay ms (500 by
     * default); the selected state is read when it runs, not when posted.
     */
    fun resetDot(passCodeDotView: PassCodeDotView, delay: Boolean) {
        val action = DotResetAction(passCodeDotView)
        if (delay) {
            passCodeDotView.postDelayed(DelayedRunnable(action), animationDelay.toLong())
        } else {
            action()
        }
    }

    /**
     * Saves whatever type the field has at this moment; after an earlier disableInput with no
     * enableInput between, that is TYPE_NULL.
     */
    fun disableInput() {
        Logger.debug(TAG, "[disableInput]")
        savedInputType = mPasswordEditText.inputType
        mPasswordEditText.inputType = InputType.TYPE_NULL
        mPasswordEditText.isEnabled = false
    }

    fun enableInput() {
        Logger.debug(TAG, "[enableInput]")
        savedInputType?.let {
            mPasswordEditText.inputType = it
        }
        mPasswordEditText.isEnabled = true
    }

    companion object {
        private val TAG = "PassCodeInputView"
        /**
         * Lets outside code push a password through the same lock-and-delay path as the private
         * setter.
         */
        fun setPasswordDataFromOuter(passCodeInputView: PassCodeInputView, pwd: String) {
            passCodeInputView.setPasswordData(pwd)
        }
    }

    init {
        // Attributes are read only when XML supplied them; recycle releases the TypedArray after
        // both reads.
        attrs?.let {
            val ta: TypedArray =
                getContext().obtainStyledAttributes(it, PassCodeStyleable.PassCodeInputView)
            maskPassword = ta.getBoolean(
                0,
                maskPassword
            )
            animationDelay = ta.getInteger(
                1,
                animationDelay
            )
            ta.recycle()
        }

        View.inflate(getContext(), R.layout.spp_widget_pass_code_input_view_layout, this)
        // The !! throws if the inflated layout lacks this id.
        mPasswordEditText = findViewById<EditText>(R.id.edit_password)!!
        val layout = findViewById<LinearLayout>(R.id.pass_code_layout)!!
        var padding = DensityUtil.dpToPx(getContext(), 12)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Uses the full display width, not this view's width; e.g. 1080 px with 12 dp = 36 px at
        // density 3 gives (1080 - 72) / 6 = 168 px square cells.
        val dotWidth = (screenWidth - padding * 2) / 6
        val layoutParams = LinearLayout.LayoutParams(dotWidth, dotWidth)

        // All six dots share one LayoutParams instance; only the last, i == 5, is built with true.
        for (i in 0..5) {
            val dotView = if (i == 5) PassCodeDotView(getContext(), true) else PassCodeDotView(
                getContext(),
                false
            )
            dotView.layoutParams = layoutParams
            dotViews.add(dotView)
            layout.addView(dotView)
        }
        mPasswordEditText.addTextChangedListener(PasswordTextWatcher(this))

        // Keeps the frame itself from taking focus.
        isFocusable = false
    }
}
