package com.dalveren.feeds.feedlibrary.editor.sticker.info;

/** A voucher that viewers claim into their wallet; an exclusive one has its own look. */
public class StickerEditVoucherInfo extends StickerEditInfo {
    private boolean is_exclusive;
    private String promotion_id;
    private String voucher_code;
    private String signature;
    private String title;

    public boolean is_exclusive() {
        return is_exclusive;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public String getSignature() {
        return signature;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
