package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/** Digits only: 1-9, 0, delete and confirm. */
public class KeyboardDigitalNumView extends KeyboardBaseView {

    public KeyboardDigitalNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildKeys(new String[][]{
                {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {KEY_DELETE, "0", KEY_CONFIRM}});
    }
}
