package com.dalveren.video_player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveren.video_player.mmcplayer.CloudPlayer;
import com.velviria.player.MMCAVPlayerTextureView;
import com.velviria.player.MMCMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMCPlayerCloudVideoViewTest {

    @Test
    public void aCloudPlayerIsShownInATextureViewAndItsCorePlayerIsRenewedWhenTheViewLetsItGo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMCPlayerCloudVideoView view = new MMCPlayerCloudVideoView(activity, null);
        CloudPlayer player = new CloudPlayer();
        MMCMediaPlayer core = player.mediaPlayer;

        view.setRenderMode(1);
        view.setPlayer(player);
        assertTrue(view.playerView instanceof MMCAVPlayerTextureView);
        assertEquals(view.playerView.getView(), view.getChildAt(0));
        assertEquals(core, view.mediaPlayer);

        view.setPlayer(null);
        assertNull(view.playerView);
        assertEquals(0, view.getChildCount());
        assertNotSame(core, player.mediaPlayer);
    }
}
