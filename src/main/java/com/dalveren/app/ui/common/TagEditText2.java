package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field for hash tags. Its mode is 0 while the user types plain text and 1 while a tag is
 * being typed (after a '#' with no space since); LockingScrollView keeps still in mode 0.
 */
public class TagEditText2 extends AppCompatEditText {

    public TagEditText2(Context context) {
        super(context);
    }

    public TagEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMode() {
        CharSequence text = getText();
        int end = getSelectionEnd() < 0 ? (text == null ? 0 : text.length()) : getSelectionEnd();
        for (int i = end - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '#') {
                return 1;
            }
            if (Character.isWhitespace(c)) {
                return 0;
            }
        }
        return 0;
    }
}
