/*
 * Widens the touchable area of small views by installing touch delegates on their parents.
 * formatViewClickArea groups the given views by parent, and handleView posts work to each parent.
 * That work computes each child's enlarged hit rectangle, records the resulting delegate in
 * sViewMap under the parent, and installs a MultiTouchDelegate built from every delegate recorded
 * for that parent. sChildDelegates remembers each child's latest delegate, so widening the same
 * view again replaces its area instead of adding a second one. MultiTouchDelegate hands a gesture
 * to the first delegate that accepts its ACTION_DOWN.
 */
package com.dalveren.bke.biz.user.util;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 适配小尺寸View扩大点击热区
 */
public class FormatViewClickAreaUtil {
    private static final String TAG = "FormatViewClickAreaUtil";
    /**
     * Target size of 44dp in pixels, below which a view is padded up to this size. It is read once
     * when the class loads, from the application context.
     */
    private static int sJudgeValue = DensityUtils.dip2px(AppProxy.getInstance().getContext(), 44);
    /**
     * Default 8dp margin added on each side when the view is already close to the target size.
     */
    private static int sIncreaseValue = DensityUtils.dip2px(AppProxy.getInstance().getContext(), 8);
    /**
     * SoftReference does not override equals, so keys match by identity only. Lookups therefore go
     * through getContainsView, which compares the referenced views; a new SoftReference to the
     * same parent would not find its entry.
     */
    private static final ConcurrentHashMap<SoftReference<View>, ArrayList<SoftReference<TouchDelegate>>> sViewMap = new ConcurrentHashMap<>();
    /**
     * Each child's delegate in its parent's list, so a child widened again replaces its own earlier
     * area there rather than adding a second one. Only used on the UI thread.
     */
    private static final WeakHashMap<View, SoftReference<TouchDelegate>> sChildDelegates = new WeakHashMap<>();


    /**
     * 适配单个view重写
     */
    public static void formatViewClickArea(View view) {
        formatViewClickArea(new View[]{view});
    }

    /**
     * 检查View是否在内部缓存中
     */
    private static SoftReference<View> getContainsView(View originView) {
        // A null view and an empty map share one branch. The very first call, when nothing is
        // cached yet, logs this warning and returns null too.
        if (originView != null && !sViewMap.isEmpty()) {
            Set<SoftReference<View>> viewSet = sViewMap.keySet();
            for (SoftReference<View> softView : viewSet) {
                if (softView.get() != null && softView.get() == originView) {
                    return softView;
                }
            }
        } else {
            AdapterCore.getLogHandler().w(TAG, "[isContainsView] param invalid ~ ");
        }
        return null;
    }

    /**
     * 扩大区域规则
     */
    private static Rect getDefaultRect(View view) {
        if (view == null) {
            return new Rect();
        }

        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        // Only the area inside the padding counts toward the target size.
        int contentHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        int contentWidth = view.getWidth() - view.getPaddingRight() - view.getPaddingLeft();
        // Worked example with 44px target and 8px margin: a content height of 20 gives 20+16=36,
        // not over 44, so top and bottom become (44-20)/2=12, reaching exactly 44. A content
        // height of 30 gives 46, which is over 44, so each side gets 8.
        if (contentHeight + 2 * sIncreaseValue > sJudgeValue) {
            top = bottom = sIncreaseValue;
        } else {
            // Integer division drops a pixel for odd differences; for example, height 21 gives 11
            // per side, for 43 in total.
            top = bottom = ((sJudgeValue - contentHeight)) / 2;
        }

        if (contentWidth + 2 * sIncreaseValue > sJudgeValue) {
            left = right = sIncreaseValue;
        } else {
            left = right = ((sJudgeValue - contentWidth)) / 2;
        }

        // The Rect holds per-side margins rather than coordinates; handleView pushes each edge
        // outward by these amounts.
        return new Rect(left, top, right, bottom);
    }

    /**
     * view适配处理
     */
    private static void handleView(final View parent, final ArrayList<SoftReference<View>> views, final Rect rect) {
        if (parent == null || views == null || views.isEmpty()) {
            AdapterCore.getLogHandler().w(TAG, "[handleView] param invalid ~ ");
            return;
        }

        // Posting delays the work until the parent's queue runs on the UI thread. By then layout
        // has usually given the child its position and size, and sChildDelegates depends on this
        // single-thread access.
        parent.post(new Runnable() {
            @Override
            public void run() {
                for (SoftReference<View> softReference : views) {
                    if (softReference == null || softReference.get() == null) {
                        continue;
                    }
                    // The parent is looked up for each child, so after the first child stores a
                    // new list, later children in the same loop add to that list.
                    SoftReference<View> softParent = getContainsView(parent);
                    ArrayList<SoftReference<TouchDelegate>> delegateArrayList = null;
                    if (softParent == null) {
                        softParent = new SoftReference<>(parent);
                        delegateArrayList = new ArrayList<>();
                    } else {
                        delegateArrayList = sViewMap.get(softParent);
                    }
                    Rect delegateArea = new Rect();
                    // getHitRect gives the child's bounds in parent coordinates, which are the
                    // coordinates the parent's touch delegate receives.
                    softReference.get().getHitRect(delegateArea);
                    Rect rectNew = rect;
                    if (rectNew == null) {
                        rectNew = getDefaultRect(softReference.get());
                    }
                    // Example: a hit rect of (100,100,120,120) with margins of 12 becomes
                    // (88,88,132,132).
                    delegateArea.top -= rectNew.top;
                    delegateArea.bottom += rectNew.bottom;
                    delegateArea.left -= rectNew.left;
                    delegateArea.right += rectNew.right;
                    TouchDelegate touchDelegate = new TouchDelegate(delegateArea,
                            softReference.get());
                    if (delegateArrayList != null) {
                        SoftReference<TouchDelegate> childDelegate = new SoftReference<>(touchDelegate);
                        // put returns the child's previous delegate reference, or null the first
                        // time. Removing it from the list drops the child's old area; removal
                        // works by identity because the same reference object is stored in both
                        // maps.
                        delegateArrayList.remove(sChildDelegates.put(softReference.get(), childDelegate));
                        delegateArrayList.add(childDelegate);
                        sViewMap.put(softParent, delegateArrayList);
                        Rect parentHitRect = new Rect();
                        softParent.get().getHitRect(parentHitRect);
                        // Each call replaces the parent's delegate with a new MultiTouchDelegate
                        // holding the current list, so every child widened so far under this
                        // parent stays active.
                        softParent.get().setTouchDelegate(new MultiTouchDelegate(delegateArrayList,
                                parentHitRect, softParent.get()));
                    } else {
                        // Fallback that installs only this child's delegate, replacing any
                        // delegate the parent already had.
                        softParent.get().setTouchDelegate(touchDelegate);
                        AdapterCore.getLogHandler().w(TAG, "[handleView] delegateArrayList is null ~ ");
                    }
                }
            }
        });
    }

    /**
     * 适配某个view重写
     */
    public static void formatViewClickArea(View view, Rect rect) {
        formatViewClickArea(new View[]{view}, rect);
    }

    /**
     * 适配多个view重写
     */
    public static void formatViewClickArea(View[] views) {
        formatViewClickArea(views, null);
    }

    /**
     * 适配多个view重写
     */
    public static void formatViewClickArea(View[] views, Rect rect) {
        if (views == null) {
            AdapterCore.getLogHandler().w(TAG, "[formatViewClickArea] param invalid ~ ");
            return;
        }

        HashMap<View, ArrayList<SoftReference<View>>> mapViews = new HashMap<>();
        for (View view : views) {
            if (view == null) {
                continue;
            }
            SoftReference<View> childSoftView = new SoftReference<>(view);
            ViewParent viewParent = childSoftView.get().getParent();
            if (viewParent instanceof View) {
                ArrayList<SoftReference<View>> childViews = null;
                if (mapViews.containsKey(viewParent)) {
                    childViews = mapViews.get(viewParent);
                } else {
                    childViews = new ArrayList<>();
                }
                if (childViews != null) {
                    childViews.add(childSoftView);
                    mapViews.put((View) viewParent, childViews);
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "[formatViewClickArea] parent isn't View ");
            }
        }

        for (View view : mapViews.keySet()) {
            handleView(view, mapViews.get(view), rect);
        }
    }

    @SuppressLint("NewApi")
    public static class MultiTouchDelegate extends TouchDelegate {

        /**
         * A copy taken at construction; later changes to the shared list in sViewMap don't reach
         * this instance, which is why handleView builds a new one on every change.
         */
        private ArrayList<SoftReference<TouchDelegate>> touchDelegates = new ArrayList<>();
        /**
         * The delegate that accepted the current gesture's ACTION_DOWN; move, up and cancel events
         * go only to it.
         */
        private SoftReference<TouchDelegate> mCurrentTouchDelegate;

        public MultiTouchDelegate(ArrayList<SoftReference<TouchDelegate>> delegates, Rect bounds, View delegateView) {
            super(bounds, delegateView);
            if (delegates != null && !delegates.isEmpty()) {
                touchDelegates.addAll(delegates);
            }
        }

        public MultiTouchDelegate(Rect bounds, View delegateView) {
            super(bounds, delegateView);
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            boolean res = true;
            SoftReference<TouchDelegate> delegate = null;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The first delegate in list order that accepts the down event wins. A child
                    // that is widened again is moved to the end, so where areas overlap, children
                    // widened earlier take precedence.
                    for (SoftReference<TouchDelegate> touchDelegate : touchDelegates) {
                        if (touchDelegate != null && touchDelegate.get() != null
                                && touchDelegate.get().onTouchEvent(event)) {
                            mCurrentTouchDelegate = touchDelegate;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                // Up and cancel still reach the chosen delegate but end the gesture by clearing
                // the choice.
                case MotionEvent.ACTION_CANCEL:
                    delegate = mCurrentTouchDelegate;
                    mCurrentTouchDelegate = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    delegate = mCurrentTouchDelegate;
                    break;
            }
            // Any other action value, or a gesture whose down event nobody accepted, leaves
            // delegate null and returns false.
            if (delegate == null || delegate.get() == null || !delegate.get().onTouchEvent(event)) {
                res = false;
            }
            return res;
        }
    }
}
