package com.dalveren.bke.biz.base.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Dims a view while it is pressed, as feedback for a tap; the touch goes on to the view. */
public class OpacityTouchListener implements View.OnTouchListener {
    static final float PRESSED_ALPHA = 0.5f;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
