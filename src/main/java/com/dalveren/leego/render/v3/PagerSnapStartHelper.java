/*
 * Snaps a paging list so that the chosen item's leading edge lines up with the list's start
 * padding, instead of centring it the way the parent PagerSnapHelper does. When nothing is being
 * flung, findSnapView picks the item to align. On a fling, findTargetSnapPosition picks the
 * nearest item on the fling's side of the start edge, or else steps one position past the nearest
 * item on the other side. An optional SnapListener is told each fling's target and can turn off
 * snap movement. Through a scroll listener added in attachToRecyclerView, it also receives the
 * vertical distance of each gesture once the list comes to rest.
 */
package com.dalveren.leego.render.v3;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

public class PagerSnapStartHelper extends PagerSnapHelper {

    //mHorizontalHelper和mVerticalHelper做了一层缓存
    private OrientationHelper mHorizontalHelper;
    /**
     * The list the scroll listener is registered on. It is set in attachToRecyclerView and is null
     * before the first attach or after attaching null.
     */
    public RecyclerView mRecyclerView;
    private OrientationHelper mVerticalHelper;
    /**
     * May be null, and every use checks for that, so the helper also works without a listener.
     */
    public SnapListener snapListener;
    /**
     * Distances come from computeVerticalScrollOffset, so for a list that scrolls only
     * horizontally the reported distance is 0.
     */
    public RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        // Starts at 0, which is SCROLL_STATE_IDLE, so the first scroll after creation records its
        // start offset.
        public int lastState = 0;
        public int flingStartY = 0;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The start offset is taken when a scroll leaves idle, so the reported distance covers
            // the whole gesture whether or not it turns into a fling, and the snap that follows a
            // drag is measured on its own.
            if (lastState == RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_IDLE) {
                flingStartY = recyclerView.computeVerticalScrollOffset();
            }

            // Fires once each time a drag or settle reaches idle. For example, a start offset of
            // 300 and an end offset of 1100 give 800, and scrolling back up gives a negative
            // distance.
            if ((lastState == RecyclerView.SCROLL_STATE_DRAGGING || lastState == RecyclerView.SCROLL_STATE_SETTLING)
                    && newState == RecyclerView.SCROLL_STATE_IDLE) {
                int flingEndY = recyclerView.computeVerticalScrollOffset();
                int distance = flingEndY - flingStartY;
                // Reset until the next scroll records its start.
                flingStartY = 0;
                if (snapListener != null) {
                    snapListener.onScrollStop(distance);
                }
            }

            lastState = newState;
        }
    };

    //计算当targetView贴齐所需要的X.Y轴需要偏移的距离
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // A zero offset on both axes leaves the snap nothing to move, so the list stays where the
        // gesture left it.
        if (snapListener != null && snapListener.ignoreSnapScroll()) {
            return new int[]{0, 0};
        } else {
            int[] out = new int[2];
            // Each axis gets the view's offset from the start padding. For example, with a top
            // padding of 16 and a decorated top of 216, out[1] is 200, and scrolling by that
            // brings the view's top to the padding.
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
            } else {
                out[0] = 0;
            }

            if (layoutManager.canScrollVertically()) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
            } else {
                out[1] = 0;
            }
            return out;
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Created on first use and reused afterwards, unless a different layoutManager is passed
        // later.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }


    /**
     * Vertical wins when both axes can scroll. When neither can, it returns null, which
     * findTargetSnapPositionInner turns into NO_POSITION.
     */
    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return getVerticalHelper(layoutManager);
        }else if(layoutManager.canScrollHorizontally()){
            return getHorizontalHelper(layoutManager);
        }
        return null;
    }


    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Only LinearLayoutManager gets start alignment; other layout managers fall back to the
        // parent's centred choice.
        if(layoutManager instanceof LinearLayoutManager){
            // The vertical helper is used whenever horizontal scrolling is impossible, even if
            // vertical scrolling is impossible too.
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }

        return super.findSnapView(layoutManager);
    }

    //Fling 时targetView的position
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The listener is told every result, including NO_POSITION.
        int targetPosition = findTargetSnapPositionInner(layoutManager, velocityX, velocityY);
        if (snapListener != null) {
            snapListener.onSnap(targetPosition);
        }
        return targetPosition;
    }

    public int findTargetSnapPositionInner(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        int posToSnap = RecyclerView.NO_POSITION;
        View snapView = null;

        OrientationHelper orientationHelper = getOrientationHelper(layoutManager);
        if(orientationHelper == null){
            return RecyclerView.NO_POSITION;
        }

        // The loop finds the nearest child at or after the start edge (the smallest non-negative
        // distance) and the nearest at or before it (the largest non-positive distance). A child
        // exactly at 0 fills both. For example, distances of -300, 100 and 500 give the -300 child
        // as backward and the 100 child as forward.
        int minDistance = Integer.MAX_VALUE;
        int maxForwardDistance = Integer.MIN_VALUE;
        View targetBackwardsView = null;
        View targetForwardView = null;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if(child == null){
                continue;
            }

            int distanceToStart = distanceToStart(child, orientationHelper);

            if(distanceToStart <= 0){
                if(distanceToStart > maxForwardDistance){
                    maxForwardDistance = distanceToStart;
                    targetBackwardsView = child;
                }
            }

            if(distanceToStart >= 0){
                if(distanceToStart < minDistance){
                    minDistance = distanceToStart;
                    targetForwardView = child;
                }
            }
        }

        // Zero velocity counts as a backward fling.
        boolean forwardDirection = isForwardFling(layoutManager, velocityX, velocityY);
        if(forwardDirection){
            if(targetForwardView != null){
                return layoutManager.getPosition(targetForwardView);
            }
        }else {
            if(targetBackwardsView != null){
                return layoutManager.getPosition(targetBackwardsView);
            }
        }

        // Reached only when no child lies on the fling's side, so the step goes one position from
        // the candidate on the other side.
        if(forwardDirection){
            snapView = targetBackwardsView;
        }else {
            snapView = targetForwardView;
        }

        if(snapView != null){
            posToSnap = layoutManager.getPosition(snapView);

            int increment = 0;
            // For example, a forward fling in a non-reversed layout whose backward candidate is at
            // position 7: false is not equal to true, so the increment is +1 and the target is 8.
            // A result outside 0 to itemCount-1 becomes NO_POSITION.
            if (isReverseLayout(layoutManager) == forwardDirection) {
                increment = -1;
            } else {
                increment = 1;
            }

            posToSnap += increment;
            if (posToSnap < 0 || posToSnap >= itemCount) {
                posToSnap = RecyclerView.NO_POSITION;
            }
        }

        return posToSnap;
    }

    /**
     * 计算view到Container start的距离。比如Container为横滑，那么返回的就是View到Container左边的距离
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Negative means the view begins before the start edge. For example, a padding of 16 and a
        // decorated start of 10 give -6.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }


    /**
     * 获取需要贴齐到Container起始边的View。
     * 最后一个item已完全可见时返回null，不再贴齐
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Both checks read the current layout, so the result is recomputed on every call.
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            final boolean isLastItem = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstChildPosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }

            //第一个可见View露出至少一半时贴齐它，否则贴齐下一个View
            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);

            // The end is measured from the parent's edge, not from the padding. For an item 400
            // tall, an end at 250 passes (250 >= 200), so that item is chosen. An end at 150
            // fails, so the next item is chosen.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            }

            if (((LinearLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstChildPosition + 1);
            }
        }

        return super.findSnapView(layoutManager);
    }

    /**
     * Only called after findTargetSnapPositionInner has checked that itemCount is above zero, so
     * itemCount - 1 is a real position. A negative vector component toward the last item means
     * items run toward the start.
     */
    private boolean isReverseLayout(RecyclerView.LayoutManager layoutManager) {
        final int itemCount = layoutManager.getItemCount();
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            PointF vectorForEndPoint =
                ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);

            return vectorForEndPoint != null && (vectorForEndPoint.x < 0 || vectorForEndPoint.y < 0);
        }
        return false;
    }

    /**
     * The horizontal axis is checked first, so a layout that scrolls both ways uses only
     * velocityX.
     */
    private boolean isForwardFling(RecyclerView.LayoutManager layoutManager, int velocityX,
                                     int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            return velocityX > 0;
        } else {
            return velocityY > 0;
        }
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Attaching the same list again does nothing. Switching lists moves the scroll listener
        // before the parent switches its own callbacks.
        if (mRecyclerView == recyclerView) {
            return;
        } else if (mRecyclerView != null) {
            destroyCallbacksSub();
        }

        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            setupCallbacksSub();
        }

        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Requires mRecyclerView to be non-null.
     */
    public void destroyCallbacksSub() {
        mRecyclerView.removeOnScrollListener(mScrollListener);
    }

    public void setupCallbacksSub() {
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public void setSnapListener(SnapListener snapListener) {
        this.snapListener = snapListener;
    }

    /**
     * onSnap receives the fling target or NO_POSITION. onScrollStop receives the vertical pixels
     * covered by the gesture. ignoreSnapScroll is asked each time a snap distance is computed.
     */
    public interface SnapListener {
        void onSnap(int position);

        void onScrollStop(int scrollDelta);

        boolean ignoreSnapScroll();
    }
}
