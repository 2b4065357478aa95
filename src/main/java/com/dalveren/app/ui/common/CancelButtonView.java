package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalveren.ph.R;

/** The cancel control of a progress row: a word that can be tapped. */
public class CancelButtonView extends AppCompatTextView {

    public CancelButtonView(Context context) {
        this(context, null);
    }

    public CancelButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.appui_cancel);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}
