package com.dalveren.live.livestreaming.data.entity.require;

/** The body that shows a voucher in a session: the voucher as JSON text and its identifier. */
public class ShowVoucerParams {
    private String voucher;
    private VoucherIdentifier voucher_identifier;

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public void setVoucherIdentifier(VoucherIdentifier voucherIdentifier) {
        this.voucher_identifier = voucherIdentifier;
    }

    public static class VoucherIdentifier {
        private final long promotion_id;
        private final String voucher_code;
        private final String signature;

        public VoucherIdentifier(long promotion_id, String voucher_code, String signature) {
            this.promotion_id = promotion_id;
            this.voucher_code = voucher_code;
            this.signature = signature;
        }
    }
}
