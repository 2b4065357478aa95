package com.dalveren.bke.biz.base.service.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeHelperTest {

    private static NoticeResp.Notice notice(String scene, String content, long start, long end) {
        NoticeResp.Notice notice = new NoticeResp.Notice();
        notice.scene = scene;
        notice.content = content;
        notice.startTime = start;
        notice.endTime = end;
        return notice;
    }

    @Test
    public void syncKeepsNoticesByScene_showsTheOneInForce_andCallsBackWaitingScreens() {
        NoticeHelper helper = NoticeHelper.get();
        final List<String> calls = new ArrayList<>();
        assertFalse(helper.isSyncFinished("login"));
        helper.addListener("login", () -> calls.add("login"));

        long now = System.currentTimeMillis();
        NoticeResp resp = new NoticeResp();
        resp.notices = Arrays.asList(
                notice("login", "over", now - 20_000, now - 10_000),
                notice("login", "now", now - 10_000, now + 10_000),
                notice(null, "scene of the request", 0, 0));
        helper.update("9", resp);

        assertTrue(helper.isSyncFinished("login"));
        assertEquals("now", helper.getEffectiveNotice("login").content);
        assertEquals("scene of the request", helper.getEffectiveNotice("9").content);
        assertNull(helper.getEffectiveNotice("unknown"));
        assertEquals(Arrays.asList("login"), calls);

        // a failed sync still ends the wait of its scene
        helper.update("7", null);
        assertTrue(helper.isSyncFinished("7"));

        // the next sync of the scene withdraws the notices that the last one brought
        NoticeResp none = new NoticeResp();
        none.notices = new ArrayList<>();
        helper.update("9", none);
        assertNull(helper.getEffectiveNotice("login"));
        assertNull(helper.getEffectiveNotice("9"));
        helper.removeListener("login");
    }
}
