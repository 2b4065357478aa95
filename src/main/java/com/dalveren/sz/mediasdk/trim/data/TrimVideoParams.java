package com.dalveren.sz.mediasdk.trim.data;

import java.io.Serializable;

/** A video's trim: the chosen window (ms), the clip's range and the trimmer's slider and scroll state. */
public class TrimVideoParams implements Serializable {
    private long chooseLeftTime;
    private long chooseRightTime;
    private long leftRange;
    private long rightRange;
    private double normalizedLineValue;
    private double normalizedMinValue;
    private double normalizedMaxValue = 1.0d;
    private float scrollX;
    private int scrollPosition;

    public long getChooseLeftTime() {
        return chooseLeftTime;
    }

    public long getChooseRightTime() {
        return chooseRightTime;
    }

    public void setLeftRange(long v) {
        leftRange = v;
    }

    public void setRightRange(long v) {
        rightRange = v;
    }

    public void setNormalizedLineValue(double v) {
        normalizedLineValue = v;
    }

    public void setNormalizedMinValue(double v) {
        normalizedMinValue = v;
    }

    public void setNormalizedMaxValue(double v) {
        normalizedMaxValue = v;
    }

    public void setScrollX(float v) {
        scrollX = v;
    }

    public void setScrollPosition(int v) {
        scrollPosition = v;
    }
}
