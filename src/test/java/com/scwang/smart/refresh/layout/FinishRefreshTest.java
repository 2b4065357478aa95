package com.scwang.smart.refresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.wrapper.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FinishRefreshTest {
    /** Finishing a refresh shows the finished state, waits, then the header closes (spinner back to 0) and the layout is idle again. */
    @Test
    public void finishedRefreshClosesTheHeader() {
        SmartRefreshLayout layout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        layout.P0 = (refreshLayout, success) -> 0;
        layout.R0 = new a(new View(RuntimeEnvironment.getApplication()));
        layout.p(RefreshState.Refreshing);
        layout.b_4 = 120;

        layout.finishRefresh(50, Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(RefreshState.RefreshFinish, layout.V0);
        assertTrue(layout.noMoreData);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, layout.b_4);
        assertEquals(RefreshState.None, layout.V0);
    }
}
