package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/** Digits with one extra key left of 0 (such as "." or "000"), then delete and confirm. */
public class KeyboardNumView extends KeyboardBaseView {
    private String endKeyContent = ".";

    public KeyboardNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    /** Sets the extra key's text; an empty value keeps the current one. */
    public void updateEndKeyContent(String content) {
        if (content != null && !content.isEmpty()) {
            endKeyContent = content;
            build();
        }
    }

    private void build() {
        buildKeys(new String[][]{
                {"1", "2", "3", KEY_DELETE}, {"4", "5", "6", KEY_CONFIRM}, {"7", "8", "9"}, {endKeyContent, "0"}});
    }
}
