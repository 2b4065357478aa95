package com.dalveren.feeds.feedlibrary.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.util.FeedsConstantManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoWrapViewTest {

    @After
    public void clearSharedState() {
        FeedsConstantManager.getInstance().setPreviewImagePath(null);
    }

    @Test
    public void sizesToTheVideoAtFullWidthAndShowsThePreviewOnlyWithAPath() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout parent = new RelativeLayout(context);
        VideoWrapView view = new VideoWrapView(context);
        parent.addView(view, new RelativeLayout.LayoutParams(10, 10));
        int width = context.getResources().getDisplayMetrics().widthPixels;

        view.setVideoSize(1280, 720);
        assertEquals(width, view.getLayoutParams().width);
        assertEquals((int) (720 * (float) width / 1280), view.getLayoutParams().height);
        view.setVideoSize(0, 500);
        assertEquals((int) (720 * (float) width / 1280), view.getLayoutParams().height);

        View preview = view.findViewById(R.id.iv_video_preview);
        view.updatePreview();
        assertEquals(View.GONE, preview.getVisibility());
        FeedsConstantManager.getInstance().setPreviewImagePath("/sdcard/cover.jpg");
        view.updatePreview();
        assertEquals(View.VISIBLE, preview.getVisibility());
        view.updateVideoLayout();

        CommonCheckButton mute = view.findViewById(R.id.checkbox_mute);
        view.setMuted(true);
        assertEquals(true, mute.isChecked());
    }
}
