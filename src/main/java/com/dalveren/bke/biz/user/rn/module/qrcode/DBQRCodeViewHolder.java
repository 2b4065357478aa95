package com.dalveren.bke.biz.user.rn.module.qrcode;

import java.lang.ref.WeakReference;

/** Keeps the QR view that is on screen, so that the album screens can hand it their result. */
public final class DBQRCodeViewHolder {
    private static final DBQRCodeViewHolder INSTANCE = new DBQRCodeViewHolder();

    private WeakReference<DBQRCodeView> view = new WeakReference<>(null);

    public static DBQRCodeViewHolder get() {
        return INSTANCE;
    }

    public DBQRCodeView getView() {
        return view.get();
    }

    public void setView(DBQRCodeView view) {
        this.view = new WeakReference<>(view);
    }
}
