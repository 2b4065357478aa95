package com.velviria.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.SurfaceTexture;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MMCPlayerNativeTest {
    /**
     * The player libraries do not load on a JVM: loading fails with UnsatisfiedLinkError and leaves
     * the player unloaded, so a media player has no core and reports a failed play; its texture
     * view still hands the player its surface.
     */
    @Test
    public void withoutLibrariesPlayFailsAndViewGivesSurface() {
        try {
            MMCPlayerNative.loadLibraryWithFallback("mmcplayersdk");
            fail("library loaded");
        } catch (UnsatisfiedLinkError expected) {
        }
        MMCPlayerNative.tryLoadMMCPlaySo();
        assertFalse(MMCPlayerNative.isMMCPlayerSoLoaded());

        MMCMediaPlayer player = new MMCMediaPlayer();
        List<MMCMediaPlayer.PLAY_STATE> states = new ArrayList<>();
        player.setPlayEventListener(new MMCMediaPlayer.PlayEventListener() {
            @Override public void onPlayEvent(MMCMediaPlayer.PLAY_STATE state, MMCBundle info) { states.add(state); }
            @Override public void onNetStatus(HashMap<String, String> stats) { }
            @Override public void onVideoProcess() { }
            @Override public void onAudioProcess() { }
            @Override public void onMonitorStatus() { }
        });
        player.setDataSource("https://video.example/a.m3u8", false);
        player.play();
        ShadowLooper.idleMainLooper();
        assertEquals(1, states.size());
        assertSame(MMCMediaPlayer.PLAY_STATE.onPlayFailed, states.get(0));

        MMCAVPlayerTextureView view = new MMCAVPlayerTextureView(RuntimeEnvironment.getApplication());
        view.setPlayer(player);
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        assertFalse(player.getSurface() == null);
        view.release();
        assertSame(null, player.getSurface());
    }
}
