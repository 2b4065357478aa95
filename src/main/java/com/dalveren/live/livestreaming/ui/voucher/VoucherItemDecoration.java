package com.dalveren.live.livestreaming.ui.voucher;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces the voucher rows 8dp apart. */
public class VoucherItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VoucherItemDecoration(Context context) {
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, 0);
    }
}
