/*
 * A RecyclerView that calls a load-more listener when the user lifts a finger after dragging
 * upward at the bottom of the list, and that can bring an adapter position to the top.
 * dispatchTouchEvent records the raw Y of the down and of the latest move; on up it checks the
 * upward distance, the loading flag and isAtBottom, then sets loading and calls the listener. The
 * caller must call setLoading(false) when the load ends, or no further load fires.
 * scrollToPositionTop works from the attached children and, for a target past them, finishes the
 * alignment in onScrolled.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecycyleView extends RecyclerView {


    private int startY;
    /**
     * Reset to 0 on each down, so an up with no move in between fails the moveY > 0 check and a
     * plain tap never starts a load.
     */
    private int moveY;

    private boolean loading = false;
    /**
     * Nothing in this class assigns it, so it stays 0 and any upward drag meets the distance
     * check.
     */
    private int loadThreshold;

    private int pendingScrollPosition;
    private boolean hasPendingScroll;

    private LoadMoreRecycyleView.OnLoadListener onLoadListener;

    public LoadMoreRecycyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {

    }

    public LoadMoreRecycyleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getRawY();
                moveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a down at raw Y 900 and a last move at 600 give 300, which is at least
                // 0 and passes; a drag from 600 down to 900 gives -300 and fails.
                if (startY - moveY >= loadThreshold && !loading && moveY > 0 && isAtBottom()) {
                    setLoading(true);
                    if (onLoadListener != null) {
                        onLoadListener.onLoad();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setLoading(boolean isload) {
        loading = isload;
    }

    public void setOnLoadListener(LoadMoreRecycyleView.OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public boolean isAtBottom() {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int totalItemCount = linearLayoutManager.getItemCount();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int scrollState = getScrollState();
        // This runs before super handles the up event, so a drag that is ending still reads
        // SCROLL_STATE_DRAGGING.
        return (totalItemCount > 0) && (lastVisibleItemPosition == (totalItemCount - 1))
                && scrollState == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The flag is cleared before the call, so the re-entered scrollToPositionTop sets it again
        // only if the target is still past the attached children.
        if (hasPendingScroll) {
            hasPendingScroll = false;
            scrollToPositionTop(pendingScrollPosition);
        }
    }

    /**
     * Compares the index with the adapter positions of the first and last attached children. Above
     * them it jumps with scrollToPosition; inside them it smooth-scrolls by that child's top so
     * the child reaches the top edge; below them it jumps and finishes on the next onScrolled.
     * Example: children at positions 10 to 15 and index 12 give movePosition 2, scrolling by the
     * third child's top.
     */
    public void scrollToPositionTop(int index) {
        try {
            int firstItem = getChildAdapterPosition(getChildAt(0));
            int lastItem = getChildAdapterPosition(getChildAt(getChildCount() - 1));
            if (index < firstItem) {
                scrollToPosition(index);
            } else if (index <= lastItem) {
                int movePosition = index - firstItem;
                if (movePosition >= 0 && movePosition < getChildCount()) {
                    int top = getChildAt(movePosition).getTop();
                    smoothScrollBy(0, top);
                }
            } else {
                // An index past the last attached child is also kept in pendingScrollPosition,
                // with hasPendingScroll set, and brought to the top on the next onScrolled.
                scrollToPosition(index);
                pendingScrollPosition = index;
                hasPendingScroll = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
