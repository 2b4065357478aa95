package com.dalveren.sz.yasea.contract;

/** A width and height in pixels. */
public class SSZSize {
    private final int width;
    private final int height;

    public SSZSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
