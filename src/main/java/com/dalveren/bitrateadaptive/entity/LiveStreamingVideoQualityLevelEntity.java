/*
 * Mutable bean holding the settings of one live-streaming video quality level: encode width and
 * height, frame rates, GOP, codec type, profile and level, a bitrate with its min and max, audio
 * sample rate, an auto-bitrate flag, and an id, recommended flag, title and extra config string.
 * Every field has a plain getter and setter, and none of them checks or derives a value, so an
 * instance reports the field defaults until a setter overwrites them.
 */
package com.dalveren.bitrateadaptive.entity;

import androidx.annotation.Keep;

import com.dalveren.sdk.bean.BaseBean;

import java.io.Serializable;

@Keep
public class LiveStreamingVideoQualityLevelEntity extends BaseBean implements Serializable {
    /**
     * 编码指数
     */
    private int quality_level_id = -1;

    /**
     * 是否为推荐层级
     */
    private boolean is_recommended = false;

    /**
     * 音频采样率
     */
    private int audio_sample_rate = 48000;

    /**
     * 视频分辨率
     */
    private int video_resolution = 1;

    /**
     * 视频编码 GOP 关键帧间隔
     */
    private int video_encode_gop = 3;

    /**
     * 是否开启自适应码率 false 否，true 是
     */
    private boolean enable_auto_bitrate = false;

    /**
     * 梯度对应码率
     */
    private int video_bitrate_pin = 1200;

    /**
     * 梯度对应码率最小值
     */
    private int video_bitrate_min = 400;

    /**
     * 梯度对应码率最大值
     */
    private int video_bitrate_max = 1000;

    /**
     * 调整方案序列
     */
    private int auto_adjust_strategy = 0;

    /**
     * 视频帧率
     */
    private int video_fps = 15;

    /**
     * 视频编码宽
     */
    private int video_encode_width = 360;

    /**
     * 视频编码高
     */
    private int video_encode_height = 640;

    /**
     * 视频编码格式
     */
    private int video_codec_type = 0;

    /**
     * 视频编码帧率
     */
    private int video_encode_fps = 20;

    /**
     * 视频编码配置-profile
     */
    private int video_encode_profile = 0;

    /**
     * 视频编码配置-level
     */
    private int video_encode_level = 31;

    /**
     * 分辨率标题
     */
    private String title = "720";

    /**
     * 编码配置项
     */
    private String encode_config_extra = "";

    /**
     * Returns 48000 until set; the setter takes any int with no range check.
     */
    public int getAudio_sample_rate() {
        return audio_sample_rate;
    }

    public void setAudio_sample_rate(int audio_sample_rate) {
        this.audio_sample_rate = audio_sample_rate;
    }

    public int getVideo_resolution() {
        return video_resolution;
    }

    /**
     * Stores the value as given; it does not change video_encode_width or video_encode_height,
     * which stay 360 and 640 until set themselves.
     */
    public void setVideo_resolution(int video_resolution) {
        this.video_resolution = video_resolution;
    }

    public int getVideo_encode_gop() {
        return video_encode_gop;
    }

    public void setVideo_encode_gop(int video_encode_gop) {
        this.video_encode_gop = video_encode_gop;
    }

    /**
     * False by default; nothing in this bean reads the flag to change the bitrate fields.
     */
    public boolean isEnable_auto_bitrate() {
        return enable_auto_bitrate;
    }

    public void setEnable_auto_bitrate(boolean enable_auto_bitrate) {
        this.enable_auto_bitrate = enable_auto_bitrate;
    }

    /**
     * Defaults are pin 1200, min 400 and max 1000; the three bitrate setters are independent and
     * none clamps or reorders, so those values come back exactly as stored.
     */
    public int getVideo_bitrate_pin() {
        return video_bitrate_pin;
    }

    public void setVideo_bitrate_pin(int video_bitrate_pin) {
        this.video_bitrate_pin = video_bitrate_pin;
    }

    public int getVideo_bitrate_min() {
        return video_bitrate_min;
    }

    public void setVideo_bitrate_min(int video_bitrate_min) {
        this.video_bitrate_min = video_bitrate_min;
    }

    public int getVideo_bitrate_max() {
        return video_bitrate_max;
    }

    public void setVideo_bitrate_max(int video_bitrate_max) {
        this.video_bitrate_max = video_bitrate_max;
    }

    public int getAuto_adjust_strategy() {
        return auto_adjust_strategy;
    }

    public void setAuto_adjust_strategy(int auto_adjust_strategy) {
        this.auto_adjust_strategy = auto_adjust_strategy;
    }

    public int getVideo_fps() {
        return video_fps;
    }

    public void setVideo_fps(int video_fps) {
        this.video_fps = video_fps;
    }

    public int getVideo_encode_width() {
        return video_encode_width;
    }

    public void setVideo_encode_width(int video_encode_width) {
        this.video_encode_width = video_encode_width;
    }

    public int getVideo_encode_height() {
        return video_encode_height;
    }

    public void setVideo_encode_height(int video_encode_height) {
        this.video_encode_height = video_encode_height;
    }

    public int getVideo_codec_type() {
        return video_codec_type;
    }

    public void setVideo_codec_type(int video_codec_type) {
        this.video_codec_type = video_codec_type;
    }

    /**
     * Separate from video_fps: the defaults are 20 here and 15 there, and setting one leaves the
     * other unchanged.
     */
    public int getVideo_encode_fps() {
        return video_encode_fps;
    }

    public void setVideo_encode_fps(int video_encode_fps) {
        this.video_encode_fps = video_encode_fps;
    }

    /**
     * Title defaults to the string "720" and is not derived from the encode width or height.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Starts at -1 until a level id is set.
     */
    public int getQuality_level_id() {
        return quality_level_id;
    }

    public void setQuality_level_id(int quality_level_id) {
        this.quality_level_id = quality_level_id;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public String getEncode_config_extra() {
        return encode_config_extra;
    }

    /**
     * Accepts null; the field starts as an empty string, so the getter returns null only after
     * null was set.
     */
    public void setEncode_config_extra(String encode_config_extra) {
        this.encode_config_extra = encode_config_extra;
    }

    public int getVideo_encode_profile() {
        return video_encode_profile;
    }

    public void setVideo_encode_profile(int video_encode_profile) {
        this.video_encode_profile = video_encode_profile;
    }

    /**
     * Level defaults to 31 and profile to 0; both are plain ints with no check.
     */
    public int getVideo_encode_level() {
        return video_encode_level;
    }

    public void setVideo_encode_level(int video_encode_level) {
        this.video_encode_level = video_encode_level;
    }
}
