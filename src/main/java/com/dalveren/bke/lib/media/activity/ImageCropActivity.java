package com.dalveren.bke.lib.media.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a picture ("key_image_path", turned upright by its EXIF data when "key_iamge_rotation" is
 * set) to the square frame. Done saves the crop as a JPEG in the cache and hands the file to
 * onBitmapSaveSuccess, which by default returns it as an ImageItem under "extra_result_items".
 */
public class ImageCropActivity extends MediaBaseActivity {
    private static final String TAG = "ImageCropActivity";
    public static final String KEY_IMAGE_PATH = "key_image_path";
    public static final String KEY_IMAGE_ROTATION = "key_iamge_rotation";

    private CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bke_activity_image_crop);
        cropImageView = findViewById(R.id.cv_crop_image);
        cropImageView.setFocusStyle(CropImageView.Style.RECTANGLE);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> saveCrop());
        String path = getIntent() == null ? null : getIntent().getStringExtra(KEY_IMAGE_PATH);
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            ToastUtils.showToast(new ToastData(getString(R.string.bke_toast_file_open_failed), "failure"));
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(KEY_IMAGE_ROTATION, false)) {
            bitmap = cropImageView.rotate(bitmap, exifDegrees(path));
        }
        cropImageView.setImageBitmap(bitmap);
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int target = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    private static int exifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private void saveCrop() {
        final Bitmap crop = cropImageView.getCropBitmap();
        if (crop == null) {
            return;
        }
        showLoading();
        final File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        new Thread(() -> {
            boolean saved;
            try (OutputStream stream = new FileOutputStream(out)) {
                saved = crop.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                AdapterCore.getLogHandler().w(TAG, "crop not saved", e);
                saved = false;
            }
            final boolean ok = saved;
            HandlerUtils.sMainBkeHandler.post(() -> {
                if (ok) {
                    onBitmapSaveSuccess(out);
                } else {
                    hideLoading();
                    ToastUtils.showToast(new ToastData(getString(R.string.bke_toast_file_open_failed), "failure"));
                }
            });
        }).start();
    }

    /** The crop is saved: it goes back to the page that asked for it. */
    protected void onBitmapSaveSuccess(File saveFile) {
        hideLoading();
        ImageItem item = new ImageItem();
        item.path = saveFile.getAbsolutePath();
        item.size = saveFile.length();
        item.mimeType = "image/jpeg";
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, item);
        setResult(RESULT_OK, data);
        finish();
    }
}
