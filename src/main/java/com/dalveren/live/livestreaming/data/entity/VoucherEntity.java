package com.dalveren.live.livestreaming.data.entity;

/** A voucher shown in a live session. */
public class VoucherEntity {
    private long promotion_id;
    private String voucher_code;
    private String signature;
    private int reward_type;
    private String extra_voucher;

    public long getPromotion_id() {
        return promotion_id;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public String getSignature() {
        return signature;
    }

    public int getReward_type() {
        return reward_type;
    }

    public void setExtra_voucher(String extra_voucher) {
        this.extra_voucher = extra_voucher;
    }
}
