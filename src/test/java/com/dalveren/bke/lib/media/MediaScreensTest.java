package com.dalveren.bke.lib.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.media.fragment.PermissionFragment;
import androidx.fragment.app.Fragment;
import com.dalveren.bke.biz.sdk.plugin.FreshStartApplication;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.sdk.combine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /** The picker's crop screen: Done saves the framed part and returns it as the picked image. */
    @Test
    public void doneReturnsTheCroppedPictureAsTheResultItem() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("key_image_path", source.getAbsolutePath());
        ActivityController<ImageCropActivity> controller = Robolectric.buildActivity(ImageCropActivity.class, intent).setup();
        ImageCropActivity activity = controller.get();
        View crop = activity.findViewById(R.id.cv_crop_image);
        crop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, 400, 300);

        activity.findViewById(R.id.btn_ok).performClick();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ImageItem item = shadow.getResultIntent().getParcelableExtra("extra_result_items");
        assertNotNull(item);
        File cropped = new File(item.path);
        assertTrue(cropped.isFile() && cropped.length() > 0);
        Bitmap result = android.graphics.BitmapFactory.decodeFile(item.path);
        assertEquals("the square frame is cropped", result.getWidth(), result.getHeight());
    }

    /** The camera screen as the bank's toolkit opens it: it asks for the camera, and a refusal shows the permission screen. */
    @Test
    public void cameraScreenWithoutCameraAccessShowsThePermissionScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("extra_from_type", 0)
                .putExtra("extra_crop_activity_name", ImageCropActivity.class.getCanonicalName());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals("android.permission.CAMERA", asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof PermissionFragment);
    }

    /** The album preview needs the pictures only: a user who allows them and would refuse the camera sees the preview. */
    @Test
    public void albumPreviewAsksForThePicturesOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("extra_from_type", 1);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof ImagesPreviewFragment);
    }

    /** A picked file's preview: the back arrow in its header leaves the screen. */
    @Test
    public void backArrowOfTheFilePreviewLeavesTheScreen() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statement.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("extra_from_type", 2)
                .putExtra("extra_file_path", source.getAbsolutePath());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        FreshStartApplication.newClickDispatcher();

        shown.getView().findViewById(R.id.iv_back).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
