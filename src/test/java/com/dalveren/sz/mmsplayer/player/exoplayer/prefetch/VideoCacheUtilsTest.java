package com.dalveren.sz.mmsplayer.player.exoplayer.prefetch;

import static org.junit.Assert.assertEquals;

import com.dalveren.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheUtilsTest {
    /** A prefetch of 4 KB loads the clip's first 4096 bytes into the video cache by a range request; clearing the cache drops them. */
    @Test
    public void prefetchLoadsTheAskedBytesIntoTheCache() throws Exception {
        byte[] clip = new byte[10000];
        for (int i = 0; i < clip.length; i++) clip[i] = (byte) i;
        List<String> ranges = new CopyOnWriteArrayList<>();
        StubServer server = StubServer.get();
        server.register("GET", "/video/prefetch.mp4", request -> {
            String range = request.header("Range");
            ranges.add(range);
            String[] bounds = range.substring("bytes=".length()).split("-");
            int from = Integer.parseInt(bounds[0]);
            int to = Math.min(clip.length - 1, Integer.parseInt(bounds[1]));
            return new StubServer.Response(206, "video/mp4", Arrays.copyOfRange(clip, from, to + 1))
                    .header("Content-Range", "bytes " + from + "-" + to + "/" + clip.length);
        });
        String url = server.url() + "/video/prefetch.mp4";

        VideoCacheUtils.prefetchVideo(url, 4, 1000, "", 1, 2, null);
        long deadline = System.currentTimeMillis() + 10_000;
        while (VideoCacheUtils.queryCachedSize(url, "", null) < 4096 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        assertEquals(4096, VideoCacheUtils.queryCachedSize(url, "", null));
        assertEquals(Arrays.asList("bytes=0-4095"), ranges);
        VideoCacheUtils.clearCache();
        assertEquals(0, VideoCacheUtils.queryCachedSize(url, "", null));
    }
}
