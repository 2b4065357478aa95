package com.bumptech.glide.p;

/**
 * Stand-in for the customised Glide's additions (not in the served Glide): the holder of its
 * request hooks (a), set by a monitor when one is installed; none is, so both hooks are null.
 */
public final class a {
    public static final b a = new b();

    private a() {
    }
}
