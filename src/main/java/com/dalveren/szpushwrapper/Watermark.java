package com.dalveren.szpushwrapper;

/** An image laid over the pushed stream, placed in the stream's pixels. */
public class Watermark {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
