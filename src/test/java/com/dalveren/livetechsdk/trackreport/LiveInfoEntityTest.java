package com.dalveren.livetechsdk.trackreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveInfoEntityTest {

    @Test
    public void retriesCountUntilTheFirstFrameAndTheSpeedWindowKeepsHalfTheSamples() {
        LiveInfoEntity info = new LiveInfoEntity(7L, 9L, "", "rtmp://x");
        assertFalse(info.isCanReportEvent());
        assertEquals(1, info.getUrlSeq());
        info.addRetrycount(1);
        info.addRetrycount(1);
        info.setFirstIFrameTime(100L);
        info.addRetrycount(1);
        assertEquals(2, info.getRetryCountBeforeSucc());
        assertEquals(3, info.getUrlSeq());

        info.mDownSpeedNums = 4;
        for (String s : new String[]{"1", "oops", "2", "3"}) {
            info.setDownSpeed(s);
        }
        assertEquals(List.of(2.0, 3.0), info.mDownSpeeds);
        assertEquals("3", info.getDownSpeed());

        info.updateSdkType(0);
        info.ifMultiCdn(true);
        assertTrue(info.isMultiCdn());
        SZTrackingLoopManager loop = info.getSZTrackingLoopManager(() -> { });
        assertSame(loop, info.getSZTrackingLoopManager(null));
    }
}
