package com.dalveren.leego.vaf.virtualview.core;

/** A native view that the virtual tree measures and lays out itself. */
public interface IView {
    void measureComponent(int widthMeasureSpec, int heightMeasureSpec);

    void comLayout(int l, int t, int r, int b);

    void onComMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onComLayout(boolean changed, int l, int t, int r, int b);

    int getComMeasuredWidth();

    int getComMeasuredHeight();
}
