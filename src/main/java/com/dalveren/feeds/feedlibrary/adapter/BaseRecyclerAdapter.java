package com.dalveren.feeds.feedlibrary.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a copy of the data it is given, whose rows report clicks to one listener. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    protected BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Makes the row's view report a click of this position. */
    protected void bindClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClicked(position);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, data.get(position), view);
            }
        });
    }

    /** A row was clicked, before the listener hears of it. */
    protected void onItemClicked(int position) {
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data, View view);
    }
}
