/*
 * Holds the media payload of a story, either an image item or a video item, along with the cover,
 * colours, view count, timing fields and a seen flag. Every member is a plain accessor except
 * getDuration, which derives a display length in milliseconds when none has been set.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryImageItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryVideoItem;

import java.io.Serializable;

public class StoryUserContent implements Serializable {
    private String cover;
    private String video_url;
    private String start_color;
    private String end_color;
    private StoryImageItem image;
    private StoryVideoItem video;
    private boolean has_see = false;

    private boolean is_highlight;

    private int view_count;
    private long expire_time;
    private long ctime;

    /**
     * 0 means not yet known; getDuration fills it in on the first read.
     */
    private int duration = 0;

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getStart_color() {
        return start_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public String getEnd_color() {
        return end_color;
    }

    public void setEnd_color(String end_color) {
        this.end_color = end_color;
    }

    public StoryImageItem getImage() {
        return image;
    }

    public void setImage(StoryImageItem image) {
        this.image = image;
    }

    public StoryVideoItem getVideo() {
        return video;
    }

    public void setVideo(StoryVideoItem video) {
        this.video = video;
    }

    public void setHas_see(boolean has_see) {
        this.has_see = has_see;
    }

    public boolean isHas_see() {
        return has_see;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isIs_highlight() {
        return is_highlight;
    }

    public void setIs_highlight(boolean is_highlight) {
        this.is_highlight = is_highlight;
    }

    public int getDuration() {
        // Computed only while duration is 0 and then cached; if the video reports 0, the
        // computation runs again on every call.
        if (duration == 0){
            // Image stories always get 5000 ms; for example, an item that has both an image and a
            // video still returns 5000.
            if (image != null){
                duration = 5000;
            }else {
                // Requires video to be non-null whenever image is null; otherwise this call throws
                // a NullPointerException.
                duration = video.getDuration_ms();
            }
        }

        return duration;
    }

    /**
     * Setting 0 makes the next getDuration derive the value again.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
