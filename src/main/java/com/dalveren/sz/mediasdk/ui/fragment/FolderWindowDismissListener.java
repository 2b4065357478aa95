package com.dalveren.sz.mediasdk.ui.fragment;

import android.widget.PopupWindow;

import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarViewImpl;

/** The folder list closed: the title's arrow points down again. */
public class FolderWindowDismissListener implements PopupWindow.OnDismissListener {
    private final SSZNewMediaFragment fragment;

    public FolderWindowDismissListener(SSZNewMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (fragment.topBar instanceof TopBarViewImpl) {
            ((TopBarViewImpl) fragment.topBar).setFolderExpanded(false);
        }
    }
}
