package com.dalveren.sz.mediasdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.ph.R;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaComposeModel;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.badge.SSZMediaTemplateCardModel;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;
import com.dalveren.sz.mediasdk.template.TemplateGuideHelper;
import com.dalveren.sz.mediasdk.ui.fragment.SSZNewMediaFragment;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaPickRouteTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final List<Object[]> ROWS = new ArrayList<>();
    static int queries;

    /** The device's media store: the rows of ROWS (id, path, mime, width, height, duration, bucket). */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns._ID: values[i] = row[0]; break;
                        case MediaStore.MediaColumns.DATA: values[i] = row[1]; break;
                        case MediaStore.MediaColumns.MIME_TYPE: values[i] = row[2]; break;
                        case MediaStore.MediaColumns.WIDTH: values[i] = row[3]; break;
                        case MediaStore.MediaColumns.HEIGHT: values[i] = row[4]; break;
                        case MediaStore.Video.VideoColumns.DURATION: values[i] = row[5]; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: values[i] = row[6]; break;
                        default: values[i] = row[6].hashCode();
                    }
                }
                cursor.addRow(values);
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

    /** The host's listener of the job: it keeps the files of a completed page. */
    static class Host implements SSZMediaCallBack {
        final List<String> picked = new ArrayList<>();

        public void mediaDidCompleteCompress(String jobId, SSZMediaResultFile file, int errorCode) { }

        public void mediaDidCompressFirstFrame(String jobId, int index, boolean ok, String cover, long ts) { }

        public void mediaDidReceiveEvent(String jobId, String eventName, Object params) { }

        public void mediaDidReceivePageTrackEvent(int eventId, String jobId, SSZMediaBaseTrackEvent event) { }

        public void mediaDidCompleteFromPage(String jobId, SSZMediaResult result) {
            for (SSZMediaResultFile file : result.getFiles()) {
                picked.add(jobId + " " + file.sourcePath + " video=" + file.isVideo + " " + new File(file.compressedUri).getName());
            }
        }

        public boolean shouldInterceptMediaOperation(Context context, int operationId, String jobId, Object params) {
            return false;
        }

        public void mediaDidCompleteUpload(String jobId, SSZMediaComposeModel model) { }

        public void mediaOpenStitchFail(Context context, String jobId, int errCode) { }

        public void mediaOpenDuetFail(Context context, String jobId, int errCode) { }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private File file(String name) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void routeOpensThePickerThatListsTheMediaStoreAndHandsThePicksBackThroughTheJob() throws Exception {
        // a photo above the editor's 1920 px is handed on as the scaled copy that the export writes
        File photo = tmp.newFile("a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(2400, 1800, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        File longVideo = file("b.mp4");
        ROWS.clear();
        queries = 0;
        ROWS.add(new Object[]{1L, photo.getPath(), "image/jpeg", 2400, 1800, 0L, "Camera"});
        ROWS.add(new Object[]{2L, longVideo.getPath(), "video/mp4", 720, 1280, 90000L, "Movies"});
        ROWS.add(new Object[]{3L, "/sdcard/gone.jpg", "image/jpeg", 800, 600, 0L, "Camera"});
        ShadowContentResolver.registerProviderInternal("media", new Media());
        SSZMediaJob job = MediaJobManager.getInstance().createJob("1001", null);
        Host host = new Host();
        job.addMediaCallBack(host);

        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        JsonObject params = new JsonObject();
        params.addProperty("job_id", job.getJobId());
        assertTrue(ProviderRegistry.get().getNavigator().push(from, NavigationPath.of("n/MEDIA_PICK"), params));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<SSZMediaActivity> controller = Robolectric.buildActivity(SSZMediaActivity.class, intent).setup();
        SSZMediaActivity activity = controller.get();
        SSZNewMediaFragment picker = (SSZNewMediaFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> picker.albumData.getMediaList().size() == 3);
        layout(activity.getWindow().getDecorView());
        RecyclerView grid = activity.findViewById(R.id.media_album_list);
        assertEquals(3, grid.getAdapter().getItemCount());
        TextView title = activity.findViewById(R.id.tv_pick_title);
        assertEquals("All", title.getText().toString());

        // the title opens the folder list; a folder shows its media only
        title.performClick();
        android.widget.LinearLayout folders = (android.widget.LinearLayout)
                ((android.view.ViewGroup) picker.folderWindow.getContentView()).getChildAt(0);
        assertEquals("Movies (1)", ((TextView) folders.getChildAt(2)).getText().toString());
        folders.getChildAt(2).performClick();
        assertEquals("Movies", title.getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());
        title.performClick();
        folders.getChildAt(0).performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        layout(activity.getWindow().getDecorView());

        // the video is longer than the album's 60 s and the third file is gone: neither is taken
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextView next = activity.findViewById(R.id.tv_bottom_next);
        assertFalse(next.isEnabled());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, picker.selectedMedia.size());
        assertEquals("Next (1)", next.getText().toString());
        assertEquals(1, queries);

        // media changed while the page was in the background: the album loads again on resume and
        // the picked photo, still on the device, stays picked
        controller.pause();
        activity.getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        await(() -> queries == 2);
        assertEquals(2, queries);
        assertEquals(1, picker.selectedMedia.size());

        next.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent edit = started[0];
        assertEquals(SSZMediaEditActivity.class.getName(), edit.getComponent().getClassName());
        SSZMediaEditActivity editPage = Robolectric.buildActivity(SSZMediaEditActivity.class, edit).setup().get();
        editPage.findViewById(R.id.tv_edit_done).performClick();
        assertEquals("[" + job.getJobId() + " " + photo.getPath() + " video=false a.jpg_1920.jpg]", host.picked.toString());
        assertTrue(editPage.isFinishing());
    }

    @Test
    public void guideCardHandsTheSelectionToTheTemplateFlowWhoseFailureIsToasted() {
        ROWS.clear();
        ShadowContentResolver.registerProviderInternal("media", new Media());
        SSZMediaJob job = MediaJobManager.getInstance().createJob("1001", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SSZMediaActivity.class)
                .putExtra("job_id", job.getJobId());
        SSZMediaActivity activity = Robolectric.buildActivity(SSZMediaActivity.class, intent).setup().get();
        SSZNewMediaFragment picker = (SSZNewMediaFragment) activity.getSupportFragmentManager().getFragments().get(0);
        try {
            SSZNewMediaFragment.TemplateGuideCardHandler.reportGuideClick(
                    new SSZNewMediaFragment.TemplateGuideCardHandler(picker), picker, 7L,
                    new SSZMediaTemplateCardModel("c1", "t1", "Title", "Slogan", ""), "try_it");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.media_sdk_proceeding_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            TemplateGuideHelper.selectedTemplateCard = null;
            TemplateGuideHelper.guideCardUsedByUser.clear();
        }
    }
}
