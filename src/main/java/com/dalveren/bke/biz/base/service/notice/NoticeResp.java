package com.dalveren.bke.biz.base.service.notice;

import java.util.List;

/** The notices of the bank's pre-login notice API, each for a scene and a time window. */
public class NoticeResp {
    public List<Notice> notices;

    public static class Notice {
        public String scene;
        public String noticeTitle;
        public String content;
        /** Start and end of the window in ms; 0 leaves that side open. */
        public long startTime;
        public long endTime;
    }
}
