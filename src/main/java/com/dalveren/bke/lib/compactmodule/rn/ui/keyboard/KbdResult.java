package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

/** What show() hands back to JS: the keyboard's height in dp. */
public class KbdResult {
    public int kbdHeight;
}
