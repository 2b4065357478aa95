package com.bumptech.glide.load.engine.cache;

/**
 * Stand-in for the customised Glide's additions (not in the served Glide): the sized image URL that
 * the disk cache keeps a resized image under. The served Glide cannot resize a URL: c is false and
 * a.b gives the same URL back.
 */
public final class l {
    public static final l a = new l();

    private l() {
    }

    /** Whether the image's URL can name the given size. */
    public static boolean c(int width, int height, String url) {
        return false;
    }

    /** The URL of the image at the given size. */
    public String b(int width, int height, String url) {
        return url;
    }
}
