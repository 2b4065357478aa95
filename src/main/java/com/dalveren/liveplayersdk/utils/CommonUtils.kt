package com.dalveren.liveplayersdk.utils

import android.content.Context
import com.dalveren.sz.yasea.contract.SSZVideoConfig
import com.dalveren.sz.yasea.util.SSZCommonUtils
import com.dalveren.szpushwrapper.LiveStreamingConfigEntity

/** The push encoder's settings from the live room's video settings. */
fun createVideoConfig(context: Context, config: LiveStreamingConfigEntity): SSZVideoConfig {
    val videoConfig = SSZVideoConfig()
    videoConfig.width = SSZCommonUtils.getWidthByResolutionIndex(config.video_resolution)
    videoConfig.height = SSZCommonUtils.getHeightByResolutionIndex(config.video_resolution)
    videoConfig.realWidth = videoConfig.width
    videoConfig.realHeight = videoConfig.height
    videoConfig.codec = config.video_codec_type
    videoConfig.profile = config.video_encode_profile
    videoConfig.level = config.video_encode_level
    videoConfig.bitrate = config.video_bitrate_pin * 1000
    videoConfig.frameRate = config.video_fps
    videoConfig.gop = config.video_encode_gop * config.video_fps
    return videoConfig
}
