package com.dalveren.feeds.feedlibrary.story.createflow.edit;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.entity.FeedStoryEditBottomBarEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The picked media as small previews; a tap or long press goes to the listener. */
public class SelectMediaPreviewAdapter extends RecyclerView.Adapter<SelectMediaPreviewAdapter.Holder> {
    public interface PreviewItemListener {
        void onItemClick(int position, Object item, View view);

        void onItemLongClick(int position, Object item, View view);
    }

    private final Context context;
    private final List<FeedStoryEditBottomBarEntity> datas = new ArrayList<>();
    private PreviewItemListener listener;
    private boolean needBorder;

    public SelectMediaPreviewAdapter(Context context) {
        this.context = context;
    }

    public void setPreviewItemListener(PreviewItemListener listener) {
        this.listener = listener;
    }

    public void setNeedBorder(boolean needBorder) {
        this.needBorder = needBorder;
        notifyDataSetChanged();
    }

    public void setDatas(List<FeedStoryEditBottomBarEntity> items) {
        List<FeedStoryEditBottomBarEntity> copy = new ArrayList<>(items);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int width = context.getResources().getDimensionPixelSize(R.dimen.feed_story_preview_media_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.feed_story_preview_media_height);
        image.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final FeedStoryEditBottomBarEntity item = datas.get(position);
        ImageView image = (ImageView) holder.itemView;
        image.setImageURI(Uri.fromFile(new File(item.getPath())));
        image.setBackgroundResource(needBorder ? R.drawable.feeds_story_bg_color_gray_rect : 0);
        image.setPadding(needBorder ? 2 : 0, needBorder ? 2 : 0, needBorder ? 2 : 0, needBorder ? 2 : 0);
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), item, v);
            }
        });
        image.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(holder.getAdapterPosition(), item, v);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
