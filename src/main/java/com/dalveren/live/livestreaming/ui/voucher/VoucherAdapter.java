package com.dalveren.live.livestreaming.ui.voucher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.data.entity.VoucherEntity;

import java.util.ArrayList;
import java.util.List;

/** The voucher rows: code, minimum spending and a check that follows the presenter's picks. */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.Holder> {
    private final Context context;
    private final List<VoucherEntity> data = new ArrayList<>();
    private VoucherPresenter presenter;
    private int minimumSpending;
    private boolean cleared;

    public VoucherAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(VoucherPresenter presenter) {
        this.presenter = presenter;
    }

    public void setMinimumSpending(int minimumSpending) {
        this.minimumSpending = minimumSpending;
    }

    public void setData(List<VoucherEntity> vouchers) {
        data.clear();
        data.addAll(vouchers);
        cleared = false;
        notifyDataSetChanged();
    }

    /** Shows every row unchecked until the next data. */
    public void clearSelection() {
        cleared = true;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.live_streaming_item_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final VoucherEntity voucher = data.get(position);
        holder.code.setText(voucher.getVoucher_code());
        holder.minimum.setText(context.getString(R.string.live_streaming_host_min_spend, minimumSpending));
        holder.check.setChecked(!cleared && presenter.isSelected(voucher));
        holder.itemView.setOnClickListener(v -> {
            cleared = false;
            presenter.toggle(voucher);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView minimum;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.tv_voucher_code);
            minimum = itemView.findViewById(R.id.tv_voucher_min_spend);
            check = itemView.findViewById(R.id.cb_voucher);
        }
    }
}
