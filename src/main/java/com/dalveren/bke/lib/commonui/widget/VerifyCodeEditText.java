package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

/**
 * A row of code boxes (six by default) that shows each entered character as a dot. When the last
 * box is filled the OnCompleteInputListener hears it; a bound bank keyboard types into it.
 */
public class VerifyCodeEditText extends LinearLayout {

    public interface OnCompleteInputListener {
        void onCompleteInput(VerifyCodeEditText view);
    }

    public static final int DEFAULT_LENGTH = 6;

    private final TextView[] boxes;
    private String text = "";
    private OnCompleteInputListener onCompleteInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        boxes = new TextView[DEFAULT_LENGTH];
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        int margin = size / 8;
        for (int i = 0; i < boxes.length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.max(1, margin / 2), Color.GRAY);
            border.setColor(Color.WHITE);
            box.setBackground(border);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    /** The code entered so far. */
    public String getText() {
        return text;
    }

    /** Replaces the code (cut to the number of boxes); a full code is told to the listener. */
    public void setText(String value) {
        String next = value == null ? "" : value;
        if (next.length() > boxes.length) {
            next = next.substring(0, boxes.length);
        }
        text = next;
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < text.length() ? "\u2022" : "");
        }
        if (text.length() == boxes.length && onCompleteInputListener != null) {
            onCompleteInputListener.onCompleteInput(this);
        }
    }

    public void setOnCompleteInputListener(OnCompleteInputListener listener) {
        this.onCompleteInputListener = listener;
    }

    /** The keyboard's keys type into this code: a key adds, delete removes the last one. */
    public void bindWithKeyboardView(KeyboardBaseView keyboardView) {
        keyboardView.bindWidthEditText(this);
        keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
            @Override
            public void onKeyAdd(String key) {
                if (text.length() < boxes.length) {
                    setText(text + key);
                }
            }

            @Override
            public void onKeyDelete() {
                if (!text.isEmpty()) {
                    setText(text.substring(0, text.length() - 1));
                }
            }
        });
    }
}
