package com.dalveren.feeds.feedlibrary.story.createflow.pick.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.entity.FeedStoryEditBottomBarEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PickStoryMediaFragmentTest {

    public static class Host extends AppCompatActivity implements PickStoryMediaFragment.PickListener {
        final List<String> picked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(root.getId(), new PickStoryMediaFragment()).commitNow();
        }

        @Override
        public void onMediaPicked(List<FeedStoryEditBottomBarEntity> media) {
            for (FeedStoryEditBottomBarEntity entity : media) {
                picked.add(entity.getPath() + " " + entity.getPictureType());
            }
        }
    }

    /** The device's media store with two pictures. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "image/jpeg", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/Pictures/b.mp4", "video/mp4", "Pictures"});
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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void tap(FeedStoryGalleryView gallery, int position) {
        layout(gallery.getRootView());
        gallery.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void pickedMediaGoThroughTheBottomBarToTheHost() {
        ShadowContentResolver.registerProviderInternal("media", new Media());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_no_access).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host.getSupportFragmentManager().getFragments().get(0).onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(View.GONE, host.findViewById(R.id.ll_no_access).getVisibility());
        FeedStoryGalleryView gallery = host.findViewById(R.id.gallery_view);
        layout(host.getWindow().getDecorView());
        assertEquals(2, gallery.getAdapter().getItemCount());
        TextView next = host.findViewById(R.id.tv_pick_next);
        assertFalse(next.isEnabled());

        tap(gallery, 1);
        tap(gallery, 0);
        assertEquals("Next(2)", next.getText().toString());
        tap(gallery, 1);
        assertEquals("Next(1)", next.getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("[/sdcard/DCIM/a.jpg image/jpeg]", host.picked.toString());

        host.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }
}
