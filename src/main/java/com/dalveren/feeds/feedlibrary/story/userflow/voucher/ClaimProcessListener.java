package com.dalveren.feeds.feedlibrary.story.userflow.voucher;

/** Follows a voucher claim: started, claimed, or failed with the server's error code (-1 when no answer came). */
public interface ClaimProcessListener {
    void onClaimStart(VoucherClaimInfo entry);

    void onClaimSuccess(VoucherClaimInfo entry);

    void onClaimFailed(VoucherClaimInfo entry, int result);
}
