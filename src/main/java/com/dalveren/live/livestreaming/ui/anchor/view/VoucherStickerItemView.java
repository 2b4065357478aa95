package com.dalveren.live.livestreaming.ui.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalveren.live.livestreaming.data.entity.VoucherEntity;

/**
 * The voucher that the host shows to viewers: a sticker that folds to its code alone (a touch
 * elsewhere folds it, a tap on it opens it) and goes away on hideVoucher.
 */
public class VoucherStickerItemView extends AppCompatTextView {
    private VoucherCallback voucherCallback;
    private VoucherEntity voucher;
    private boolean folded;

    public VoucherStickerItemView(Context context) {
        this(context, null);
    }

    public VoucherStickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        setOnClickListener(v -> setFolded(!folded, true));
    }

    public void setVoucherCallback(VoucherCallback voucherCallback) {
        this.voucherCallback = voucherCallback;
    }

    public void showVoucher(VoucherEntity voucherEntity) {
        voucher = voucherEntity;
        if (voucherEntity == null) {
            hideVoucher();
            return;
        }
        folded = false;
        animate().cancel();
        setAlpha(1f);
        bind();
        setVisibility(View.VISIBLE);
        if (voucherCallback != null) {
            voucherCallback.onShow();
        }
    }

    public void hideVoucher() {
        boolean shown = getVisibility() == View.VISIBLE;
        voucher = null;
        setVisibility(View.GONE);
        if (shown && voucherCallback != null) {
            voucherCallback.onDismiss();
        }
    }

    public void setFolded(boolean folded, boolean animate) {
        if (voucher == null || this.folded == folded) {
            return;
        }
        this.folded = folded;
        if (animate) {
            animate().alpha(folded ? 0.6f : 1f).start();
        } else {
            setAlpha(folded ? 0.6f : 1f);
        }
        bind();
    }

    public boolean isFolded() {
        return folded;
    }

    private void bind() {
        setText(folded ? voucher.getVoucher_code() : voucher.getVoucher_code() + "\n#" + voucher.getPromotion_id());
    }

    public void release() {
        animate().cancel();
        voucher = null;
    }

    public interface VoucherCallback {
        void onShow();

        void onDismiss();
    }
}
