package com.dalveren.live.livestreaming.data.entity;

import com.google.gson.Gson;

/** Names one voucher: its promotion, code and signature. */
public class VoucherIdentifierEntity {
    private final long promotion_id;
    private final String voucher_code;
    private final String signature;

    public VoucherIdentifierEntity(long promotion_id, String voucher_code, String signature) {
        this.promotion_id = promotion_id;
        this.voucher_code = voucher_code;
        this.signature = signature;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
