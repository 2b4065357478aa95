package com.dalveren.feeds.feedlibrary.story.userflow.voucher;

/** One claim of a story's voucher: which voucher, with the signature the story carries. */
public class VoucherClaimInfo {
    public final String promotionId;
    public final String voucherCode;
    public final String signature;

    public VoucherClaimInfo(String promotionId, String voucherCode, String signature) {
        this.promotionId = promotionId;
        this.voucherCode = voucherCode;
        this.signature = signature;
    }
}
