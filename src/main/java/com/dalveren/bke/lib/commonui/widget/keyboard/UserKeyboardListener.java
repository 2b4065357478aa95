package com.dalveren.bke.lib.commonui.widget.keyboard;

/** Hears the keys of a UserKeyboardView: a digit, "finger" or "delete". */
public interface UserKeyboardListener {
    void clickAction(String action);
}
