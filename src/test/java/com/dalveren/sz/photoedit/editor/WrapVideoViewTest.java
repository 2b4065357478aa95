package com.dalveren.sz.photoedit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.dalveren.sz.photoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WrapVideoViewTest {

    @Test
    public void coverAndVideoSwapAndErrorsRetryThreeTimes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WrapVideoView view = new WrapVideoView(activity);
        View cover = view.findViewById(R.id.wrap_image);
        TextureVideoView video = view.getmVideoView();

        view.showCover();
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        view.showVideo();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());

        // three failures are retried after 200 ms each, the fourth is handed on
        for (int i = 0; i < 3; i++) {
            assertTrue(view.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertFalse(view.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        // pausing resets the count
        view.pauseVideo();
        assertTrue(view.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
    }
}
