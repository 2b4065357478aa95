package com.dalveren.sz.mediasdk.ui.fragment;

import com.dalveren.sz.mediauicomponent.dialog.ProgressDialog;

/** The one-clip progress was cancelled: the run is dropped and the cancel reported. */
public class ConfirmDialogListener implements ProgressDialog.Listener {
    private final SSZNewMediaFragment owner;

    public ConfirmDialogListener(SSZNewMediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.oneClipSession = null;
        SSZNewMediaFragment.cancelLoadingTrack(owner);
    }
}
