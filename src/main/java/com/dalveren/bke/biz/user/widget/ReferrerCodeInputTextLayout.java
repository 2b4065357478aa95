/*
 * A text input layout that keeps its collapsed hint color fixed. After every drawable state change
 * and every error update it reaches the collapsingTextHelper field on BkeTextInputLayout's
 * superclass through reflection and sets its collapsed color to mColor. If that field is missing
 * or cannot be read, the failure is logged as a warning and the default color stays.
 */
package com.dalveren.bke.biz.user.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.internal.CollapsingTextHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;

import java.lang.reflect.Field;

public class ReferrerCodeInputTextLayout extends BkeTextInputLayout {

    public static final String TAG = "ReferrerCodeInputTextLayout";

    /**
     * Starts as the semi-transparent black resource color, read from the application's resources
     * when the layout is built.
     */
    int mColor = AppProxy.getInstance().getApplication().getResources().getColor(R.color.bke_black_alpha_small);

    public ReferrerCodeInputTextLayout(Context context) {
        super(context);
    }

    public ReferrerCodeInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReferrerCodeInputTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * State changes such as focus can restore the default hint color, so it is set again after
     * each one.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        keepHintColor();
    }

    @SuppressLint("RestrictedApi")
    public void keepHintColor() {
        try {
            // The field is looked up on the superclass of BkeTextInputLayout, not on
            // BkeTextInputLayout itself.
            Field collapsingTextHelper = BkeTextInputLayout.class.getSuperclass().getDeclaredField("collapsingTextHelper");
            collapsingTextHelper.setAccessible(true);
            ((CollapsingTextHelper) collapsingTextHelper.get(ReferrerCodeInputTextLayout.this)).setCollapsedTextColor(ColorStateList.valueOf(mColor));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "collapsingTextHelper maybe removed from system", e);
        }
    }

    @Override
    public void setError(CharSequence errorText) {
        // Showing or clearing an error can also recolor the hint, so the color is set again
        // afterwards.
        super.setError(errorText);
        keepHintColor();
    }

    /**
     * Only stores the color; it is applied on the next state change or setError call.
     */
    public void setHintColor(int color){
        mColor=color;
    }
}
