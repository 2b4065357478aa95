package com.dalveren.bke.biz.sdk.task;

/**
 * Wraps syncNotice so it can be posted to an executor.
 */
public final class NoticeTaskRunnable implements Runnable{
        @Override
        public final void run () {
            InitNoticeTask.syncNotice();
        }
    }
