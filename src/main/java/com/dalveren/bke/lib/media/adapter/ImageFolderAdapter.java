/*
 * Shows image folders in a RecyclerView, each row with a cover thumbnail, the folder name and its
 * image count, and reports a tapped folder through IItemClickCB. The adapter works directly on the
 * list passed to the constructor. refreshData replaces that list's contents and then redraws every
 * row.
 */
package com.dalveren.bke.lib.media.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.loader.DefaultImageLoader;
import com.dalveren.bke.lib.media.loader.IImageLoader;
import com.dalveren.bke.lib.media.util.Utils;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ImageFolderAdapter";

    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so getItemCount is 0 when the constructor gets null.
     */
    private List<ImageFolder> mImageFolders = new ArrayList<>();
    private IImageLoader mImageLoader;
    /**
     * Thumbnail size from Utils.getImageItemWidth, used as both width and height when loading
     * covers.
     */
    private int mImageSize;
    private IItemClickCB mItemClickCB;
    private int lastSelected = 0;

    public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
        mActivity = activity;
        mImageSize = Utils.getImageItemWidth(activity);
        if (folders != null) {
            // The caller's list is kept, not copied, so later changes made through refreshData
            // also change that list.
            mImageFolders = folders;
        }
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageLoader = new DefaultImageLoader();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageFolderViewHolder(mInflater.inflate(R.layout.bke_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageFolderViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return mImageFolders.size();
    }

    public void refreshData(List<ImageFolder> folders) {
        // Passing the list already held skips both clear and addAll, since clearing it would also
        // empty the source; only the redraw happens.
        if (mImageFolders != null && mImageFolders != folders) {
            mImageFolders.clear();
        }
        // A null or empty argument leaves the adapter empty.
        if (folders != null && folders.size() > 0 && mImageFolders != folders) {
            mImageFolders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    public void setItemClickCB(IItemClickCB itemClickCB) {
        this.mItemClickCB = itemClickCB;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the folder.
        return position;
    }

    /**
     * Receives the folder of the tapped row.
     */
    public interface IItemClickCB {
        void OnItemClick(ImageFolder folder);
    }

    public class ImageFolderViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView thumbView;
        private TextView titleView;
        private TextView countView;

        public ImageFolderViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.imageIv);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.imageCountTv);
            rootView = itemView;
        }

        @SuppressLint("SetTextI18n")
        public void bindData(int position) {
            final ImageFolder folder = mImageFolders.get(position);
            String imageUrl = "";
            // Without a cover path, an empty URL is passed to the loader.
            if (folder.cover != null && folder.cover.path != null) {
                imageUrl = folder.cover.path;
            } else {
                AdapterCore.getLogHandler().d(TAG, "imageFolder cover path is null");
            }

            int count = 0;
            // A folder with a null image list shows a count of 0.
            if (folder.images != null) {
                count = folder.images.size();
            }

            mImageLoader.displayImage(mActivity, imageUrl, thumbView, mImageSize, mImageSize);
            titleView.setText(folder.name);
            countView.setText(count + "");
            // The listener is reset on every bind to capture this row's folder, and mItemClickCB
            // is read at tap time, so a callback set after binding still fires.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickCB != null) {
                        mItemClickCB.OnItemClick(folder);
                    }
                }
            });
        }
    }
}
