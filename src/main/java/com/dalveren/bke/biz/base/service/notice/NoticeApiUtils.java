package com.dalveren.bke.biz.base.service.notice;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/** The host of the notice API: one URL per environment, indexed by the environment number. */
public final class NoticeApiUtils {
    private static String[] noticeHosts;

    private NoticeApiUtils() {
    }

    public static void setNoticeHosts(String[] hosts) {
        noticeHosts = hosts;
    }

    /** The host of the current environment, or null when none is set for it. */
    public static String getNoticeHost() {
        if (noticeHosts == null || AdapterCore.getAppEnvHandler() == null) {
            return null;
        }
        int env = AdapterCore.getAppEnvHandler().getEnv();
        return env >= 0 && env < noticeHosts.length ? noticeHosts[env] : null;
    }
}
