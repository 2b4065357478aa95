package com.dalveren.live.livestreaming.ui.voucher;

import com.dalveren.live.livestreaming.data.entity.VoucherEntity;

import java.util.List;

/** What the voucher picker's presenter shows. */
public interface VoucherView {
    void initViews();

    void showVouchers(List<VoucherEntity> voucherDatas, int minimumSpending);

    void refreshList();

    void updateTitleCount(int selectCount);

    void clearSelection();

    void showLoading();

    void hideLoading();

    void closePage();

    /** The picks that were put on the session, handed back to the host screen. */
    void setSentPicks(long[] promotionIds);

    void showToast(String msg);

    void showDiscardDialog();
}
