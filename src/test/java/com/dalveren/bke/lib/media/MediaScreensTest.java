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

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.service.ImageDataSource;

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
import java.util.ArrayList;
import java.util.List;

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

    /** The device's pictures as the media store lists them; rows are added by the test. */
    public static class PicturesProvider extends ContentProvider {
        static int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = count; i > 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = MediaStore.Images.Media.DATA.equals(column) ? "/sdcard/DCIM/p" + i + ".jpg"
                            : MediaStore.Images.Media.MIME_TYPE.equals(column) ? "image/jpeg" : (Object) (long) i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The album's folders: a reload after a new picture leaves the list that the album shows as it was. */
    @Test
    public void reloadLeavesTheDeliveredFoldersAsTheyWere() throws Exception {
        PicturesProvider.count = 3;
        Robolectric.setupContentProvider(PicturesProvider.class, "media");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<ImageFolder>> delivered = new ArrayList<>();
        ImageDataSource source = new ImageDataSource(activity, null, delivered::add, ImageDataSource.IMAGE_TYPES_DEFAULT);
        for (int i = 0; i < 100 && delivered.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ImageFolder> shown = delivered.get(1);
        assertEquals(3, shown.get(0).images.size());

        PicturesProvider.count = 4;
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED}, null, null, null);
        source.onLoadFinished(null, cursor);
        for (int i = 0; i < 100 && delivered.size() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, shown.size());
        assertEquals(3, shown.get(0).images.size());
        assertEquals(4, delivered.get(3).get(0).images.size());
    }
}
