/*
 * Shows image thumbnails in a RecyclerView, optionally with multiple choice. In that mode
 * mSelectImages holds the selected items in tap order, and each item's select flag mirrors
 * membership in it. The dot on a cell shows the item's 1-based place in that order, and a tap past
 * mMaxSelectCount calls onExceedLimit instead of selecting. refreshData swaps the shown images but
 * keeps the selection, so picks made in one image set stay marked in another.
 */
package com.dalveren.bke.lib.media.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.loader.DefaultImageLoader;
import com.dalveren.bke.lib.media.loader.IImageLoader;
import com.dalveren.bke.lib.media.util.Utils;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.LinkedList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.ImageViewHolder> {

    private Activity mActivity;
    private LayoutInflater mInflater;
    private IImageLoader mImageLoader;
    private int mImageSize;

    private ArrayList<ImageItem> mImages = new ArrayList<>();
    /**
     * Selection in tap order; it outlives refreshData, which rebuilds the select flags from it.
     */
    private ArrayList<ImageItem> mSelectImages = new ArrayList<>();

    private OnImageItemClickListener listener;
    private static final int  DEFAULT_MAX_SELE_COUNT = 5;
    /**
     * Cap on selected items; setMaxSelectCount keeps it above 1.
     */
    private int               mMaxSelectCount        = DEFAULT_MAX_SELE_COUNT;
    private boolean           multipleChoice;


    public ImageRecyclerAdapter(Activity activity, ArrayList<ImageItem> images, boolean multipleChoice) {
        mActivity = activity;
        if (images != null) {
            mImages = images;
        }
        this.multipleChoice = multipleChoice;
        mImageSize = Utils.getImageItemWidth(activity);
        mInflater = LayoutInflater.from(activity);
        mImageLoader = new DefaultImageLoader();
    }

    /**
     * Matches with equals and returns the position as text, e.g. the third selected item shows
     * "3"; unselected items get an empty string.
     */
    private String getSelectPosition(ImageItem item) {
        for (int i = 0; i < mSelectImages.size(); i++) {
            if (mSelectImages.get(i).equals(item)) {
                return String.valueOf(i + 1);
            }
        }
        return "";
    }

    private void itemTapForMultipleChoice(int position) {
        ImageItem item = mImages.get(position);
        // Only adding is blocked at the cap: with 5 of 5 selected, tapping a new item calls
        // onExceedLimit, while tapping a selected one still deselects it.
        if (mSelectImages.size() >= mMaxSelectCount && !mSelectImages.contains(item)) {
            if (listener != null) {
                listener.onExceedLimit();
            }
            return;

        }
        if (item.select) {
            item.select = false;
            mSelectImages.remove(item);
        } else {
            item.select = true;
            mSelectImages.add(item);
        }
        // Every row is redrawn because removing one item renumbers the dots of the items after it.
        notifyDataSetChanged();
    }

    public ImageItem getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public final ArrayList<ImageItem> getSelectImages() {
        return mSelectImages;
    }

    public void refreshData(LinkedList<ImageItem> newImages) {
        // mImages may be the list given to the constructor, so clearing it also empties the
        // caller's list.
        if (mImages != null)
            mImages.clear();
        if (newImages != null) {
            mImages.addAll(newImages);
            // select is set from membership in mSelectImages, which relies on equals matching
            // items across lists.
            for (ImageItem image : newImages) {
                if (mSelectImages.contains(image)) {
                    image.select = true;
                } else {
                    image.select = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setMaxSelectCount(int mMaxSelectCount) {
        // Values of 1 or less fall back to 5; e.g. setMaxSelectCount(1) leaves a cap of 5.
        if (1 < mMaxSelectCount) {
            this.mMaxSelectCount = mMaxSelectCount;
        } else {
            this.mMaxSelectCount = DEFAULT_MAX_SELE_COUNT;
        }
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Dot and shade are set only in multiple choice mode; otherwise the holder constructor has
        // already hidden the dot.
        if (multipleChoice) {
            ImageItem imageItem = mImages.get(position);
            holder.tvDot.setSelected(imageItem.select);
            holder.tvDot.setText(getSelectPosition(imageItem));
            holder.shadeView.setVisibility(imageItem.select ? View.VISIBLE : View.GONE);
        }
        holder.bind(position);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(mInflater.inflate(R.layout.bke_item_image, parent, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        TextView  tvDot;
        View      shadeView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            tvDot = (TextView) itemView.findViewById(R.id.tv_dot);
            shadeView = itemView.findViewById(R.id.view_shade);

            if (tvDot != null) {
                tvDot.setVisibility(multipleChoice ? View.VISIBLE : View.GONE);
                tvDot.setSelected(false);
            }

            // Row height is fixed to mImageSize, the size thumbnails are loaded at.
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageSize));
        }

        public void bind(int position) {
            ImageItem item = getItem(position);

            ivThumb.setOnClickListener(v -> {
                if (multipleChoice) {
                    // The index is looked up at tap time, not captured at bind, so it matches the
                    // item's current place in mImages.
                    int index = mImages.indexOf(item);
                    itemTapForMultipleChoice(index);
                }

                // The listener is told of every tap, after the selection has changed in multiple
                // choice mode.
                if (listener != null) {
                    listener.onImageItemClick(item);
                }
            });

            mImageLoader.displayImage(mActivity, item.path, ivThumb, mImageSize, mImageSize);

        }
    }

    public interface OnImageItemClickListener {
        void onImageItemClick(ImageItem item);
        void onExceedLimit();
    }
}
