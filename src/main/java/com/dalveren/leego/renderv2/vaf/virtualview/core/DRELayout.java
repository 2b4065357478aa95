/*
 * A container node in the virtual view tree that keeps its children in an ordered list and passes
 * each tree-wide call on to them. Lifecycle and state calls (ready, reset, destroy,
 * resetVafContext, onUserVisibleChange, changeVirtualVisibility) run on this node through super
 * first and then on each child in list order. Input goes the other way: children are tried from
 * the last added back to the first, and this node only gets the event when no child uses it.
 * addView and removeView keep each child's mParent in step with the list, and swapNativeView walks
 * the old and new trees side by side.
 */
package com.dalveren.leego.renderv2.vaf.virtualview.core;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.leego.renderv2.vaf.framework.VafContext;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class DRELayout extends DREViewBase {

    private static final String TAG = "VV-DRELayout";

    /**
     * Children in insertion order: drawing follows this order and hit testing runs in reverse. The
     * copy-on-write list lets a loop here keep going while a child adds or removes nodes, since
     * each iterator sees a snapshot.
     */
    public final List<DREViewBase> mSubViews = new CopyOnWriteArrayList<>();

    /**
     * Lock object shared by a tree; getRootLock falls back to this node when none has been set.
     */
    public volatile Object rootLock;

    public DRELayout(VafContext context, DREViewCache cache) {
        super(context, cache);
    }

    public FlexModel generateParams() {
        return new FlexModel();
    }

    @Override
    public boolean changeVirtualVisibility() {
        // Only this node's own result is returned; whatever the children return is ignored.
        boolean flag = super.changeVirtualVisibility();
        for (DREViewBase child : mSubViews) {
            child.changeVirtualVisibility();
        }
        return flag;
    }

    @Override
    public boolean click(int x, int y, boolean active, View holderView) {
        // The first loop only moves the cursor to the end so that previous() visits the last-added
        // child first; with children A, B, C the order tried is C, B, A, so the child drawn on top
        // gets the click.
        ListIterator<DREViewBase> it = getSubViews().listIterator();
        DREViewBase view;
        while (it.hasNext()) {
            view = it.next();
        }
        boolean used = false;
        while (it.hasPrevious()) {
            view = it.previous();
            if (!isEventInSubNodeArea(x, y, view, holderView)) {
                continue;
            }
            used = view.click(x, y, active, holderView);
            if (used) {
                break;
            }
        }
        // This node's own click handler runs only when no child under the point used the click.
        if (!used) {
            used = super.click(x, y, active, holderView);
        }
        return used;
    }

    @Override
    public void comDraw(Canvas canvas) {
        // This node draws before its children so they paint over it, and children with
        // shouldDraw() false are skipped.
        super.comDraw(canvas);
        for (DREViewBase child : mSubViews) {
            if (child.shouldDraw()) {
                child.comDraw(canvas);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // Children are destroyed first and then dropped from the list, so a destroyed layout has
        // no children.
        for (DREViewBase child : mSubViews) {
            child.destroy();
        }

        mSubViews.clear();
    }

    /**
     * Turns r from child coordinates into this layout's coordinates, clips it, and then recurses
     * up the tree until it reaches a native view. For example, with the child at left 10, top 20,
     * scrollX 0, scrollY 5 and r = (0,0,50,30), r1 becomes (10,15,60,45) before clipping. Returns
     * false once clipping leaves nothing visible.
     */
    public boolean getChildVisibleRect(DREViewBase view, Rect r, Point offset) {

        RectF r1 = new RectF();
        r1.set(r);
        r1.offset(view.layoutResult.left - scrollX, view.layoutResult.top - scrollY);

        int vw = layoutResult.right - layoutResult.left;
        int vh = layoutResult.bottom - layoutResult.top;

        boolean res = true;
        DREFlexBase parent = getParent();
        View v = null;
        if (parent != null) {
            v = parent.getNativeView();
            // The clip to this layout's own size (0,0,width,height) happens only when there is a
            // parent.
            res = r1.intersect(0, 0, vw, vh);
        }
        // Floor and ceil round outward, so a partly covered pixel still counts as visible.
        r.set((int) Math.floor(r1.left), (int) Math.floor(r1.top),
                (int) Math.ceil(r1.right), (int) Math.ceil(r1.bottom));
        if (res) {
            View holdView = getNativeView();
            if (parent == null) {
                // A node with no parent is reached through its holder view rather than its own
                // native view.
                holdView = getHolderView();
            }
            if (parent != null) {
                if (parent instanceof DRENativeViewBase) {
                    if (v instanceof ViewGroup) {
                        // The parent's ViewGroup needs a View to take the position from, so a
                        // detached View is given this layout's bounds just for the call.
                        View tmpHolder = new View(mContext.forViewConstruction());
                        tmpHolder.setTop(layoutResult.top);
                        tmpHolder.setBottom(layoutResult.bottom);
                        tmpHolder.setLeft(layoutResult.left);
                        tmpHolder.setRight(layoutResult.right);
                        res = ((ViewGroup) v).getChildVisibleRect(tmpHolder, r, null);
                    } else {
                        // A native parent must have a ViewGroup as its view; anything else throws.
                        throw new IllegalStateException("it's impossible！！");
                    }
                } else if (parent instanceof DRELayout) {
                    res = ((DRELayout) parent).getChildVisibleRect(this, r, offset);
                }
            } else {
                if (holdView != null && holdView.getParent() != null)
                    res = holdView.getParent().getChildVisibleRect(holdView, r, offset);
            }
        }
        return res;
    }

    /**
     * Synchronized together with setRootLock, so a lock set by another thread is seen before the
     * default to this node is applied.
     */
    public synchronized Object getRootLock() {
        if (rootLock == null) {
            rootLock = this;
        }
        return rootLock;
    }

    @Override
    public boolean handleEvent(int x, int y, View holderView, MotionEvent event) {
        // Same reverse, last-child-first order as click, with the same fallback to this node when
        // no child uses the event.
        ListIterator<DREViewBase> it = getSubViews().listIterator();
        DREViewBase view;
        while (it.hasNext()) {
            view = it.next();
        }
        boolean used = false;
        while (it.hasPrevious()) {
            view = it.previous();
            if (!isEventInSubNodeArea(x, y, view, holderView)) {
                continue;
            }
            used = view.handleEvent(x, y, holderView, event);
            if (used) {
                break;
            }
        }
        if (!used) {
            used = super.handleEvent(x, y, holderView, event);
        }
        return used;
    }

    @Override
    public void onComDraw(Canvas canvas) {
        super.onComDraw(canvas);
        // The border is drawn here only when no native view backs this node.
        if (getNativeView() == null) {
            drawBorder(canvas, layoutResult.width, layoutResult.height);
        }
    }

    @Override
    public void onUserVisibleChange(boolean isExposed) {
        super.onUserVisibleChange(isExposed);
        for (DREViewBase viewBase : mSubViews) {
            viewBase.onUserVisibleChange(isExposed);
        }
    }

    @Override
    public void ready() {
        super.ready();
        for (DREViewBase viewBase : mSubViews) {
            viewBase.ready();
        }
    }

    /**
     * Returns false and leaves mParent alone when the view is not a child; remove drops only the
     * first occurrence if the view was added twice.
     */
    public boolean removeView(DREViewBase view) {
        boolean result = false;
        if (mSubViews.contains(view)) {
            mSubViews.remove(view);
            view.mParent = null;
            result = true;
        }
        return result;
    }

    @Override
    public void reset() {
        super.reset();

        for (DREViewBase viewBase : mSubViews) {
            viewBase.reset();
        }
    }

    @Override
    public void resetVafContext(VafContext context) {
        super.resetVafContext(context);
        for (DREViewBase viewBase : mSubViews) {
            viewBase.resetVafContext(context);
        }
    }

    public synchronized void setRootLock(Object rootLock) {
        this.rootLock = rootLock;
    }

    /**
     * There is no duplicate check, and the new child goes to the end, so it is drawn last and
     * hit-tested first; visibility is recomputed only after mParent is set.
     */
    public void addView(DREViewBase view) {
        mSubViews.add(view);
        view.mParent = this;
        view.changeVirtualVisibility();
    }

    @Override
    public void swapNativeView(DREViewBase vb) {
        // vb is the node from the old tree and must also be a DRELayout for the cast below. Its
        // children are paired with ours by position, so three old children against two new ones
        // throws with "old child: 3, new child: 2".
        if (vb == this) {
            return;
        }
        super.swapNativeView(vb);
        List<DREViewBase> list = ((DRELayout) vb).getSubViews();
        if (list.size() != mSubViews.size()) {
            throw new IllegalStateException("swapNativeView but structure not match, old child: " + list.size() + ", new child: " + mSubViews.size());
        }
        Iterator<DREViewBase> itOld = list.iterator();
        Iterator<DREViewBase> itNew = mSubViews.iterator();
        while (itOld.hasNext()) {
            DREViewBase viewNew = itNew.next();
            viewNew.swapNativeView(itOld.next());
        }
    }

    @Override
    public DREViewBase findNodeByRef(String ref) {
        // Looks at this node first and then searches each child's subtree depth first in list
        // order; the first match wins and stops the search.
        DREViewBase res = super.findNodeByRef(ref);
        if (res == null) {
            for (DREViewBase viewBase : mSubViews) {
                res = viewBase.findNodeByRef(ref);
                if (res != null) {
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public DREViewBase findViewBaseById(int id) {
        // Same search order as findNodeByRef: this node, then the children depth first.
        DREViewBase res = super.findViewBaseById(id);
        if (res == null) {
            for (DREViewBase viewBase : mSubViews) {
                res = viewBase.findViewBaseById(id);
                if (res != null) {
                    break;
                }
            }
        }
        return res;
    }

    @Override
    public DREViewBase findViewBaseByName(String name) {
        DREViewBase res = super.findViewBaseByName(name);
        if (res == null) {
            for (DREViewBase viewBase : mSubViews) {
                res = viewBase.findViewBaseByName(name);
                if (res != null) {
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Returns the backing list itself, so adding to or removing from it directly skips the mParent
     * updates in addView and removeView.
     */
    public final List<DREViewBase> getSubViews() {
        return mSubViews;
    }

}
