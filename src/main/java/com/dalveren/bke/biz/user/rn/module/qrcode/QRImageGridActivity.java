package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.lib.media.activity.ImageGridActivity;

/**
 * The album step of the QR scanner: opens the bank library's image grid for one picture, whose
 * crop step is QRImageCropActivity, keeping the caller's "extra_from_type".
 */
public class QRImageGridActivity extends Activity {
    public static final String EXTRA_FROM_TYPE = "extra_from_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent grid = new Intent(this, ImageGridActivity.class);
        grid.putExtra(EXTRA_FROM_TYPE, getIntent().getIntExtra(EXTRA_FROM_TYPE, 0));
        grid.putExtra("extra_crop_activity_name", QRImageCropActivity.class.getName());
        startActivity(grid);
        finish();
    }
}
