/*
 * Declares one scene name constant, "video_call_domain".
 */
package com.dalveren.bke.biz.auth.videoauth.log;

public interface LiveLogScene {
    String SCENE_VIDEO_CALL = "video_call_domain";
}
