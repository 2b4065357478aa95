package com.dalveren.feeds.feedlibrary.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The body of a post to the feeds API (a story, a feed), kept until the server took it, with the
 * layers a story's media carries: brush drawings, product tags, stickers and texts. Positions are
 * fractions of the canvas.
 */
public class BaseUploadEntity implements Serializable {

    /** A brush stroke: its color, width and points (x, y pairs). */
    public static class Drawing implements Serializable {
        public String color;
        public float width;
        public ArrayList<Float> points;
    }

    /** A product tag placed on the media. */
    public static class ImageTag implements Serializable {
        public long item_id;
        public long shop_id;
        public float pos_x;
        public float pos_y;
    }

    /** A sticker (mention, comment, voucher, rating ...): what it refers to and where it sits. */
    public static class Sticker implements Serializable {
        public String id;
        public String content;
        public float pos_x;
        public float pos_y;
        public float scale = 1f;
        public float rotate;
    }

    /** A text layer. */
    public static class Text implements Serializable {
        public String content;
        public String color;
        public float pos_x;
        public float pos_y;
        public float scale = 1f;
        public float rotate;
    }
}
