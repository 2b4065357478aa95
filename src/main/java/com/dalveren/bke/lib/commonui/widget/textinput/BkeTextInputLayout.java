package com.dalveren.bke.lib.commonui.widget.textinput;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;

/**
 * The bank's text field. The page hears the focus of the field's input through a delegate; an
 * input that uses the bank keyboard opens it when it gets the focus (after the delegate has set
 * the keyboard up). With the clear icon on, the end icon empties the input.
 */
public class BkeTextInputLayout extends TextInputLayout {

    private View.OnFocusChangeListener editTextFocusChangeDelegate;

    public BkeTextInputLayout(Context context) {
        super(context);
    }

    public BkeTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BkeTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    public void setOnEditTextFocusChangeDelegate(View.OnFocusChangeListener delegate) {
        this.editTextFocusChangeDelegate = delegate;
        EditText input = getEditText();
        if (input == null) {
            return;
        }
        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (editTextFocusChangeDelegate != null) {
                editTextFocusChangeDelegate.onFocusChange(v, hasFocus);
            }
            Activity activity = activityOf(getContext());
            if (hasFocus && activity != null && KeyboardViewManager.getInstance().isUsingSafeEditText(v)) {
                KeyboardViewManager.getInstance().showKbd(activity, v);
            }
        });
    }

    /** Told when the end icon (the eye of a password, or the clear icon) has been tapped. */
    public interface OnEndIconClickListener {
        void onEndIconClick();
    }

    /** The end icon keeps its own job (shows/hides the password, or empties the input), then tells the listener. */
    public void setOnEndIconClickListener(OnEndIconClickListener listener) {
        setEndIconOnClickListener(v -> {
            EditText input = getEditText();
            if (input != null && getEndIconMode() == END_ICON_PASSWORD_TOGGLE) {
                int selection = input.getSelectionEnd();
                boolean hidden = input.getTransformationMethod() instanceof PasswordTransformationMethod;
                input.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
                if (selection >= 0) {
                    input.setSelection(selection);
                }
            } else if (input != null && getEndIconMode() == END_ICON_CLEAR_TEXT) {
                input.setText(null);
            }
            if (listener != null) {
                listener.onEndIconClick();
            }
        });
    }

    public void setShowClearIconEnabled(boolean enabled) {
        setEndIconMode(enabled ? END_ICON_CLEAR_TEXT : END_ICON_NONE);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
