package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;

/** The live screens' text view for user text (comments, names), which may hold emoji. */
public class RobotoSupportEmojiTextView extends RobotoTextView {
    public RobotoSupportEmojiTextView(Context context) {
        super(context);
    }

    public RobotoSupportEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoSupportEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
