/*
 * Points the notice helper at the pre-login notice endpoint, then schedules a NoticeTaskRunnable
 * on the UI thread one second later. syncNotice asks the helper to sync with the argument "9".
 */
package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.biz.base.service.notice.NoticeApiUtils;
import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;

public class InitNoticeTask {
    private static final String TAG = "InitNoticeTask";

    public static final String NOTICE_API = "/appmanager/sdk/v1/list/latest-notice/pre-login";

    public void run() {
        SLog.d(TAG, "sdk init to sync new notice");
        // The endpoint is the notice host plus the fixed path. The helper is initialised before
        // the delayed runnable is scheduled.
        NoticeHelper.get().init(NoticeApiUtils.getNoticeHost() + NOTICE_API, null);
        ThreadManager.runOnUiThreadDelayed(new NoticeTaskRunnable(), 1000L);
    }

    static void syncNotice() {
        NoticeHelper.get().syncNotice("9");
    }
}
