package com.dalveren.bke.biz.base.service.notice;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * The host of the notice API: one URL per environment, indexed by the environment number. The
 * setting app.server.url, where it is set, takes the place of every environment's host.
 */
public final class NoticeApiUtils {
    private static String[] noticeHosts;

    private NoticeApiUtils() {
    }

    public static void setNoticeHosts(String[] hosts) {
        noticeHosts = hosts;
    }

    /** The host of the current environment, or null when none is set for it. */
    public static String getNoticeHost() {
        String server = System.getProperty("app.server.url");
        if (server != null && !server.isEmpty()) {
            return server;
        }
        if (noticeHosts == null || AdapterCore.getAppEnvHandler() == null) {
            return null;
        }
        int env = AdapterCore.getAppEnvHandler().getEnv();
        return env >= 0 && env < noticeHosts.length ? noticeHosts[env] : null;
    }
}
