package com.dalveren.bke.lib.commonui.interfaces;

/** A page that shows toasts. */
public interface IToast {
    void showToast(String content);
}
