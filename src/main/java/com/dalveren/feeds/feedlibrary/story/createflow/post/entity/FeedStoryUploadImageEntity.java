/*
 * Request body for posting an image story. The outer object carries the story id and device and
 * app details. StoryContent wraps one StoryImage plus a list of URL strings, and StoryImage holds
 * the image URL, layout numbers and lists of drawings, tags, stickers and texts. String getters
 * turn null into "" and list getters turn null into a new empty list; getContent and getImage
 * return null when unset. StoryContent and StoryImage are non-static inner classes, so each
 * instance has to be created through an enclosing FeedStoryUploadImageEntity.
 */
package com.dalveren.feeds.feedlibrary.story.createflow.post.entity;

import com.dalveren.feeds.feedlibrary.data.entity.BaseUploadEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedStoryUploadImageEntity extends BaseUploadEntity {

    private String story_id;
    /**
     * The only link from the outer body to the image payload. It stays null until setContent is
     * called, so callers must check it before reading the image.
     */
    private StoryContent content;
    private String system_os;
    private String app_version;
    private String device_model;
    private String system_version;

    public String getStory_id() {
        // Null reads as "", so an unset id and an empty id look the same to callers; the field
        // itself stays null until it is set.
        return story_id == null ? "" : story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public StoryContent getContent() {
        return content;
    }

    public void setContent(StoryContent content) {
        this.content = content;
    }

    public String getSystem_os() {
        return system_os == null ? "" : system_os;
    }

    public void setSystem_os(String system_os) {
        this.system_os = system_os;
    }

    public String getApp_version() {
        return app_version == null ? "" : app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDevice_model() {
        return device_model == null ? "" : device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getSystem_version() {
        return system_version == null ? "" : system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    /**
     * As an inner class it holds a hidden reference to its enclosing entity. Java serialization
     * writes that reference too, so serializing a StoryContent also needs the outer object to be
     * serializable.
     */
    public class StoryContent implements Serializable {
        private StoryImage image;
        private ArrayList<String> ins_urls;

        public StoryImage getImage() {
            return image;
        }

        public void setImage(StoryImage image) {
            this.image = image;
        }

        public ArrayList<String> getIns_urls() {
            // The empty list returned for a null field is not stored, so adding to it changes
            // nothing; attach items through setIns_urls.
            return ins_urls == null ? new ArrayList<>() : ins_urls;
        }

        public void setIns_urls(ArrayList<String> ins_urls) {
            this.ins_urls = ins_urls;
        }
    }

    /**
     * Held only through StoryContent.image; the outer class has no direct field of this type. Like
     * StoryContent, it carries a reference to the enclosing entity when serialized.
     */
    public class StoryImage implements Serializable {
        private String url;
        private ArrayList<Drawing> drawing_brushs;
        private String start_color;
        private String end_color;
        private ArrayList<ImageTag> item_tags;
        private ArrayList<Sticker> mention_stickers;
        private ArrayList<Sticker> subscript_stickers;
        private ArrayList<Sticker> comment_stickers;
        private ArrayList<Sticker> voucher_stickers;
        private ArrayList<Sticker> rating_stickers;
        private ArrayList<Text> texts;
        private String display_hierarchy;
        /**
         * The int and float layout fields default to 0 when never set, and no setter here checks
         * their range or sign.
         */
        private int width;
        private int height;
        private String main_color;
        private float pos_x;
        private float pos_y;
        private int rotate;
        /**
         * scale and fix_scale are separate values; neither is derived from the other in this
         * class. An unset scale reads as 0, not 1.
         */
        private float scale;
        private float fix_scale;
        private String bg_url;

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ArrayList<Drawing> getDrawing_brushs() {
            // Every list getter in this class follows the same rule: the default empty list is not
            // stored. Mutate the data through the matching setter, not through the returned
            // default.
            return drawing_brushs == null ? new ArrayList<>() : drawing_brushs;
        }

        public void setDrawing_brushs(ArrayList<Drawing> drawing_brushs) {
            this.drawing_brushs = drawing_brushs;
        }

        public String getStart_color() {
            // Colour strings are stored as given with no format check, and read as "" when unset.
            return start_color == null ? "" : start_color;
        }

        public void setStart_color(String start_color) {
            this.start_color = start_color;
        }

        public String getEnd_color() {
            return end_color == null ? "" : end_color;
        }

        public void setEnd_color(String end_color) {
            this.end_color = end_color;
        }

        public ArrayList<ImageTag> getItem_tags() {
            return item_tags == null ? new ArrayList<>() : item_tags;
        }

        public void setItem_tags(ArrayList<ImageTag> item_tags) {
            this.item_tags = item_tags;
        }

        public ArrayList<Sticker> getMention_stickers() {
            return mention_stickers == null ? new ArrayList<>() : mention_stickers;
        }

        public void setMention_stickers(ArrayList<Sticker> mention_stickers) {
            this.mention_stickers = mention_stickers;
        }

        public ArrayList<Sticker> getSubscript_stickers() {
            return subscript_stickers == null ? new ArrayList<>() : subscript_stickers;
        }

        public void setSubscript_stickers(ArrayList<Sticker> subscript_stickers) {
            this.subscript_stickers = subscript_stickers;
        }

        public ArrayList<Sticker> getComment_stickers() {
            return comment_stickers == null ? new ArrayList<>() : comment_stickers;
        }

        public void setComment_stickers(ArrayList<Sticker> comment_stickers) {
            this.comment_stickers = comment_stickers;
        }

        public ArrayList<Sticker> getVoucher_stickers() {
            return voucher_stickers == null ? new ArrayList<>() : voucher_stickers;
        }

        public void setVoucher_stickers(ArrayList<Sticker> voucher_stickers) {
            this.voucher_stickers = voucher_stickers;
        }

        public ArrayList<Sticker> getRating_stickers() {
            return rating_stickers == null ? new ArrayList<>() : rating_stickers;
        }

        public void setRating_stickers(ArrayList<Sticker> rating_stickers) {
            this.rating_stickers = rating_stickers;
        }

        public ArrayList<Text> getTexts() {
            return texts == null ? new ArrayList<>() : texts;
        }

        public void setTexts(ArrayList<Text> texts) {
            this.texts = texts;
        }

        public String getDisplay_hierarchy() {
            return display_hierarchy == null ? "" : display_hierarchy;
        }

        public void setDisplay_hierarchy(String display_hierarchy) {
            this.display_hierarchy = display_hierarchy;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getMain_color() {
            return main_color == null ? "" : main_color;
        }

        public void setMain_color(String main_color) {
            this.main_color = main_color;
        }

        public float getPos_x() {
            return pos_x;
        }

        public void setPos_x(float pos_x) {
            this.pos_x = pos_x;
        }

        public float getPos_y() {
            return pos_y;
        }

        public void setPos_y(float pos_y) {
            this.pos_y = pos_y;
        }

        public int getRotate() {
            return rotate;
        }

        public void setRotate(int rotate) {
            this.rotate = rotate;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getFix_scale() {
            return fix_scale;
        }

        public void setFix_scale(float fix_scale) {
            this.fix_scale = fix_scale;
        }

        public String getBg_url() {
            return bg_url == null ? "" : bg_url;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }
    }
}
