/*
 * Shows a large preview and a strip of thumbnail slots for images held by CameraActivity, either
 * taken photos as bitmaps or album picks as paths, and supports selecting, deleting, adding more
 * and uploading. onCreateView takes the lists and listener from the activity, reads the count and
 * size limits from the intent, and builds one slot per allowed image before refreshUI paints them.
 * Throughout, the image count is the larger of the two list sizes. getBitmap maps an index to a
 * bitmap and decodes and caches album images by path. Deletions remove items from the lists
 * obtained from the activity and then repaint.
 */
package com.dalveren.bke.lib.media.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.util.BitmapUtil;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 预览上传图片的界面
 */

public class ImagesPreviewFragment extends Fragment implements SeabankClickListener {
    public static final String TAG = "ImagesPreviewFragment";

    /** 大预览图 */
    private CropImageView imageView;
    /** 包含所有图片的容器 */
    private LinearLayout imagesListLayout;
    /** 图片数量的最大值 */
    private int imagesLimit = 5;

    /** 图片大小的最大值（KB） */
    private int imageSizeLimit = 5 * 1024;
    /**
     * Both lists are replaced in onCreateView by the ones CameraActivity returns.
     */
    private ArrayList<Bitmap> mTakenPhotoList = new ArrayList<>();
    private ArrayList<ImageItem> mAlbumPhotoList = new ArrayList<>();

    /** 缓存相册图片，避免预览的时候重复解码 */
    private final HashMap<String, Bitmap> mAlbumPhotoBmpMap = new HashMap<>();

    /** 当前大预览图的下标 */
    private int selectedIdx = -1;
    private TextView uploadBtn;
    private ImageView deleteView;
    /** 预览的图片是从相机还是相册来的 */
    public enum ImagesSource {
        FROM_CAMERA,
        FROM_ALBUM,
    }
    /**
     * Set in onCreateView: FROM_ALBUM when there are no taken photos, otherwise FROM_CAMERA.
     */
    private ImagesSource curImagesSource = ImagesSource.FROM_CAMERA;

    /**
     * Optional hooks from CameraActivity; when null, the fragment's own handling still runs.
     */
    private IListener mListener;
    private View mView;

    /**
     * Returns the cache map itself, so callers see and change the same entries this fragment uses.
     */
    public HashMap<String, Bitmap> getAlbumPhotoBmpMap() {
        return mAlbumPhotoBmpMap;
    }

    public boolean isFromAlbum() {
        return curImagesSource == ImagesSource.FROM_ALBUM;
    }

    @Override
    public void onClick(View v) {
        SeabankClickDispatcher.dispatchClick(this,v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.bke_fragment_images_preview, container, false);
        imageView = mView.findViewById(R.id.image_preview);
        imageView.setFocusStyle(CropImageView.Style.NONE);
        deleteView = mView.findViewById(R.id.iv_delete);
        uploadBtn = mView.findViewById(R.id.tv_upload);
        imagesListLayout = mView.findViewById(R.id.ll_images);

        mTakenPhotoList = ((CameraActivity)getActivity()).getTakenPhotoList();
        mAlbumPhotoList = ((CameraActivity)getActivity()).getAlbumPhotoList();
        mListener = ((CameraActivity)getActivity()).getImagePreviewListener();
        // Each new view starts with an empty cache, so album images are decoded again for it.
        mAlbumPhotoBmpMap.clear();
        curImagesSource = mTakenPhotoList.size() == 0 ? ImagesSource.FROM_ALBUM : ImagesSource.FROM_CAMERA;

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                imagesLimit = intent.getIntExtra("extra_key_max_choices_count", 5);
                imageSizeLimit = intent.getIntExtra("extra_image_size_limit", 5 * 1024);
            }
        }
        // The last image starts selected; for example, 3 photos give index 2, and no images give
        // -1, leaving no slot selected.
        selectedIdx = Math.max(mTakenPhotoList.size(), mAlbumPhotoList.size()) - 1;
        uploadBtn.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // All imagesLimit slots are created up front; refreshUI fills the first count slots with
        // images and the rest with an add icon.
        for (int idx = 0; idx < imagesLimit; ++idx) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.bke_item_preview_image, null, false);
            // The slot index stored in the tag is read back on tap, and the cast is guarded by the
            // ClassCastException catch.
            itemView.setTag(idx);
            itemView.setOnClickListener((View view) -> {
                try {
                    // A slot holds an image when its index is below the image count; for example,
                    // with 2 images a tap on index 2 is an add tap.
                    boolean isImage = ((int)itemView.getTag() < Math.max(mTakenPhotoList.size(), mAlbumPhotoList.size()));
                    // The listener is told about the tap before the fragment changes the
                    // selection.
                    if (mListener != null) {
                        mListener.onClickImageItem(this, itemView, isImage);
                    }
                    if (isImage) {
                        // The old thumbnail is deselected, the tapped one is selected, and the
                        // large preview switches to its bitmap.
                        imagesListLayout.getChildAt(selectedIdx).findViewById(R.id.small_preview_image).setSelected(false);
                        selectedIdx = (int)itemView.getTag();
                        imagesListLayout.getChildAt(selectedIdx).findViewById(R.id.small_preview_image).setSelected(true);
                        imageView.setImageBitmap(getBitmap(selectedIdx));
                    } else {
                        // An empty slot hands control back to CameraActivity with
                        // showPreview(false), the same call made when the last image is deleted.
                        if (getActivity() instanceof CameraActivity) {
                            ((CameraActivity)getActivity()).showPreview(false);
                        }
                    }
                } catch (ClassCastException e) {
                    AdapterCore.getLogHandler().e(TAG, "view.getTag() is not integer " + e);
                }
            });
            imagesListLayout.addView(itemView);
        }
        // refreshUI reads slots by child index, so it must run after every slot has been added.
        refreshUI();

        //适配全屏手机，添加顶间距为状态栏的高度
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mView.findViewById(R.id.topLayout).getLayoutParams();
        params.topMargin = ImmersionBarUtils.getStatusBarHeight(getActivity());
        return mView;
    }

    /**
     * For each slot, shows the image thumbnail or the add icon, marks the selected slot, and puts
     * its bitmap in the large preview. The upload label then gets the count; for example, 3 images
     * with limit 5 give thumbnails in slots 0 to 2, add icons in 3 and 4, and a label formatted
     * with 3.
     */
    private void refreshUI() {
        AdapterCore.getLogHandler().d(TAG, "refreshUI");
        for (int idx = 0; idx < imagesLimit; ++idx) {
            View itemView = imagesListLayout.getChildAt(idx);
            ImageView smallImageView = itemView.findViewById(R.id.small_preview_image);
            boolean isDataImageView = idx < Math.max(mTakenPhotoList.size(), mAlbumPhotoList.size());
            if (isDataImageView) {
                smallImageView.setImageBitmap(getBitmap(idx));
            } else {
                smallImageView.setImageResource(R.mipmap.bke_ic_add);
            }
            smallImageView.setSelected(idx == selectedIdx);
            if (idx == selectedIdx) {
                imageView.setImageBitmap(getBitmap(idx));
            }
        }
        uploadBtn.setText(String.format(getResources().getString(R.string.bke_text_upload_number),
                Math.max(mTakenPhotoList.size(), mAlbumPhotoList.size())));
    }

    /**
     * Album paths take priority when the index falls inside the album list. They are decoded for
     * the display metrics, compressed against imageSizeLimit KB and cached by path, so repeated
     * repaints and selections decode each path only once. Otherwise the taken-photo bitmap at that
     * index is returned.
     */
    public Bitmap getBitmap(int idx) {
        if (mAlbumPhotoList.size() > idx) {
            String path = mAlbumPhotoList.get(idx).path;
            if (!mAlbumPhotoBmpMap.containsKey(path)) {
                Bitmap bmp = BitmapUtil.getBitmapFromFile(getResources().getDisplayMetrics(), path);
                bmp = BitmapUtil.compressImageIfNeed(bmp, imageSizeLimit);
                mAlbumPhotoBmpMap.put(path, bmp);
            }
            return mAlbumPhotoBmpMap.get(path);
        } else {
            return mTakenPhotoList.get(idx);
        }
    }

    @Override
    public void onSeabankClick(View view) {
        // The listener runs before the fragment's own upload or delete handling.
        IListener listener = mListener;
        if (listener != null) {
            listener.onSeabankClick(this, view);
        }
        int id = view.getId();
        if (R.id.tv_upload == id) {
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity)getActivity()).uploadFiles();
            }
        } else if (R.id.iv_delete == id) {
            AdapterCore.getLogHandler().d(TAG, "delete");
            // Deleting the only image clears both lists and leaves the preview, returning before
            // the selection is adjusted or the strip repainted.
            if (Math.max(mTakenPhotoList.size(), mAlbumPhotoList.size()) == 1) {
                mTakenPhotoList.clear();
                mAlbumPhotoList.clear();
                if (getActivity() instanceof CameraActivity) {
                    ((CameraActivity)getActivity()).showPreview(false);
                }
                return;
            }
            // Taken photos are checked first. For album items the cache entry is removed while
            // selectedIdx still points at the item whose path it uses.
            if (mTakenPhotoList.size() != 0) {
                mTakenPhotoList.remove(selectedIdx);
            } else if (mAlbumPhotoList.size() != 0) {
                mAlbumPhotoBmpMap.remove(mAlbumPhotoList.get(selectedIdx).path);
                mAlbumPhotoList.remove(selectedIdx);
            } else { // impossible
                AdapterCore.getLogHandler().e(TAG, "impossible case");
            }
            // Selection moves back one, clamped at 0; deleting index 2 of 3 selects 1, and
            // deleting index 0 keeps 0, which is now the former second image.
            selectedIdx = Math.max(selectedIdx - 1, 0);
            refreshUI();
        }
    }

    /**
     * Hooks for the host: onSeabankClick receives the dispatched upload and delete clicks, and
     * onClickImageItem receives slot taps along with whether the slot holds an image.
     */
    public interface IListener {
        void onSeabankClick(ImagesPreviewFragment fragment, View view);
        void onClickImageItem(ImagesPreviewFragment fragment, View view, boolean isImage);
    }
}
