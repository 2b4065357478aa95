package com.dalveren.feeds.feedlibrary.story.createflow.pick.select;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.feeds.feedlibrary.picture.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media in a grid of four; a tap checks or unchecks one (checked ones are dimmed). */
public class FeedStoryGalleryView extends RecyclerView {
    public interface MediaCheckListener {
        void onMediaChecked(LocalMedia media, boolean checked);
    }

    private final List<LocalMedia> medias = new ArrayList<>();
    private final List<String> checked = new ArrayList<>();
    private MediaCheckListener listener;

    public FeedStoryGalleryView(Context context) {
        this(context, null);
    }

    public FeedStoryGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
                image.setLayoutParams(new LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(Color.DKGRAY);
                return new ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                LocalMedia media = medias.get(position);
                ImageView image = (ImageView) holder.itemView;
                image.setImageURI(Uri.fromFile(new File(media.getPath())));
                image.setAlpha(checked.contains(media.getPath()) ? 0.5f : 1f);
                image.setOnClickListener(v -> toggle(media));
            }

            @Override
            public int getItemCount() {
                return medias.size();
            }
        });
    }

    public void setMediaCheckListener(MediaCheckListener listener) {
        this.listener = listener;
    }

    public void setMedias(List<LocalMedia> list) {
        medias.clear();
        medias.addAll(list);
        getAdapter().notifyDataSetChanged();
    }

    public List<LocalMedia> getMedias() {
        return medias;
    }

    /** Unchecks a medium that was taken off elsewhere (the bottom bar). */
    public void uncheck(String path) {
        checked.remove(path);
        getAdapter().notifyDataSetChanged();
    }

    private void toggle(LocalMedia media) {
        boolean nowChecked = !checked.remove(media.getPath());
        if (nowChecked) {
            checked.add(media.getPath());
        }
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onMediaChecked(media, nowChecked);
        }
    }
}
