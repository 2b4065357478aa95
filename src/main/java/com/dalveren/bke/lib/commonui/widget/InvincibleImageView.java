package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the facial verification's face outline (its pictures and animations). */
public class InvincibleImageView extends AppCompatImageView {

    public InvincibleImageView(Context context) {
        super(context);
    }

    public InvincibleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvincibleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
