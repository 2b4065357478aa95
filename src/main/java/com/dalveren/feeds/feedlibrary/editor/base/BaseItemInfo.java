package com.dalveren.feeds.feedlibrary.editor.base;

import java.io.Serializable;

/**
 * Where an item (tag, sticker, text, drawing) sits on a story: its centre as a fraction of the
 * screen's width and height, its scale (0 keeps the view's own), its rotation in degrees and the
 * tag that names its view.
 */
public class BaseItemInfo implements Serializable {
    private float pivotXpos;
    private float pivotYpos;
    private float fix_scale;
    private float angle;
    private String tag;

    public float getPivotXpos() {
        return pivotXpos;
    }

    public float getPivotYpos() {
        return pivotYpos;
    }

    public float getFix_scale() {
        return fix_scale;
    }

    public float getAngle() {
        return angle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
