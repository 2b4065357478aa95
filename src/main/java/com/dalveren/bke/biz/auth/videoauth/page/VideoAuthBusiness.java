/*
 * Holds the route path strings for the video verification queue and live-call pages.
 */
package com.dalveren.bke.biz.auth.videoauth.page;

public interface VideoAuthBusiness {
    interface Auth {
        String PATH_VIDEO_AUTH_ENTRY = "/auth/videoverificationqueue";
        String PATH_VIDEO_AUTH_SERVICE = "/auth/videoverificationlive";
    }
}
