package com.dalveren.leego.renderv2.vaf.virtualview.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.leego.renderv2.vaf.framework.VafContext;

/**
 * A node of the flex virtual-view tree. Its frame (layoutResult) is relative to its parent; a node
 * without a native view is drawn on the canvas of the holder view that hosts the tree. A plain node
 * handles no click or touch: the widgets that do override click and handleEvent.
 */
public abstract class DREViewBase extends DREFlexBase {

    /** A frame in pixels, relative to the parent node. */
    public static class LayoutResult {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int width;
        public int height;

        public void set(int l, int t, int r, int b) {
            left = l;
            top = t;
            right = r;
            bottom = b;
            width = r - l;
            height = b - t;
        }
    }

    protected VafContext mContext;
    protected final DREViewCache mViewCache;
    public DREFlexBase mParent;
    public final LayoutResult layoutResult = new LayoutResult();
    public int scrollX;
    public int scrollY;

    public int id = View.NO_ID;
    public String name;
    public String ref;

    /** View.VISIBLE, INVISIBLE or GONE, as set on this node. */
    public int visibility = View.VISIBLE;
    public int backgroundColor;
    public int borderWidth;
    public int borderColor;

    private boolean shown = true;
    private boolean exposed;
    private boolean isReady;
    private View holderView;

    public DREViewBase(VafContext context, DREViewCache cache) {
        mContext = context;
        mViewCache = cache;
    }

    public DREFlexBase getParent() {
        return mParent;
    }

    /** The view that hosts the tree: set on the root; the other nodes ask their root. */
    public View getHolderView() {
        if (holderView == null && mParent instanceof DREViewBase) {
            return ((DREViewBase) mParent).getHolderView();
        }
        return holderView;
    }

    public void setHolderView(View view) {
        holderView = view;
    }

    /**
     * Works out whether this node shows: its own visibility is VISIBLE and its parent shows. A
     * native view follows. Returns whether it shows.
     */
    public boolean changeVirtualVisibility() {
        boolean parentShown = !(mParent instanceof DREViewBase) || ((DREViewBase) mParent).shown;
        shown = parentShown && visibility == View.VISIBLE;
        if (mNativeView != null) {
            mNativeView.setVisibility(shown ? View.VISIBLE : (visibility == View.GONE ? View.GONE : View.INVISIBLE));
        }
        return shown;
    }

    /** Drawn on the canvas: shown, and no native view of its own. */
    public boolean shouldDraw() {
        return shown && mNativeView == null;
    }

    public boolean click(int x, int y, boolean active, View holderView) {
        return false;
    }

    public boolean handleEvent(int x, int y, View holderView, MotionEvent event) {
        return false;
    }

    /** Whether the point (in the holder view's space) falls in the child's frame. */
    public boolean isEventInSubNodeArea(int x, int y, DREViewBase view, View holderView) {
        Rect r = view.getAbsoluteRect();
        return view.shown && r.contains(x, y);
    }

    /** The frame in the holder view's space: the frames of the ancestors added up, less their scroll. */
    public Rect getAbsoluteRect() {
        int l = layoutResult.left;
        int t = layoutResult.top;
        DREFlexBase p = mParent;
        while (p instanceof DREViewBase) {
            DREViewBase pv = (DREViewBase) p;
            l += pv.layoutResult.left - pv.scrollX;
            t += pv.layoutResult.top - pv.scrollY;
            p = pv.mParent;
        }
        return new Rect(l, t, l + layoutResult.width, t + layoutResult.height);
    }

    public void comDraw(Canvas canvas) {
        if (shouldDraw()) {
            onComDraw(canvas);
        }
    }

    /** The background, at the node's place on the holder's canvas. */
    public void onComDraw(Canvas canvas) {
        if (backgroundColor != 0) {
            Paint paint = new Paint();
            paint.setColor(backgroundColor);
            canvas.drawRect(getAbsoluteRect(), paint);
        }
    }

    public void drawBorder(Canvas canvas, int width, int height) {
        if (borderWidth <= 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        Rect r = getAbsoluteRect();
        float half = borderWidth / 2f;
        canvas.drawRect(r.left + half, r.top + half, r.left + width - half, r.top + height - half, paint);
    }

    public void onUserVisibleChange(boolean isExposed) {
        exposed = isExposed;
    }

    public boolean isExposed() {
        return exposed;
    }

    /** Called once the tree is built and its values are set. */
    public void ready() {
        isReady = true;
    }

    public boolean isReady() {
        return isReady;
    }

    /** Back to the state before layout, for reuse with other data. */
    public void reset() {
        layoutResult.set(0, 0, 0, 0);
        scrollX = 0;
        scrollY = 0;
        isReady = false;
        flexModel.dirty = true;
    }

    public void destroy() {
        mNativeView = null;
        holderView = null;
        isReady = false;
    }

    public void resetVafContext(VafContext context) {
        mContext = context;
    }

    /** Takes over the native view of vb, a node of the same place in an older tree, and hands it this one's. */
    public void swapNativeView(DREViewBase vb) {
        View mine = mNativeView;
        mNativeView = vb.mNativeView;
        vb.mNativeView = mine;
    }

    public DREViewBase findNodeByRef(String ref) {
        return ref != null && ref.equals(this.ref) ? this : null;
    }

    public DREViewBase findViewBaseById(int id) {
        return this.id == id ? this : null;
    }

    public DREViewBase findViewBaseByName(String name) {
        return name != null && name.equals(this.name) ? this : null;
    }
}
