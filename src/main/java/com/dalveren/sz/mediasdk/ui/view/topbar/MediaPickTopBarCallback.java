package com.dalveren.sz.mediasdk.ui.view.topbar;

/** Clicks of the media pick page's top bar. */
public interface MediaPickTopBarCallback {
    void onBackClick();

    void onLibraryClick();

    void onInformationClick();
}
