/*
 * A pull-to-refresh container that also fires a load-more callback when the user swipes up at the
 * end of its list. dispatchTouchEvent records the raw Y of the press and of the latest move, and
 * on release checks the upward distance, the loading flag and isLastItemVisible, which reads the
 * RecyclerView found by id during layout. Once a load starts the flag stays set until a caller
 * passes false to setLoading, so no further load-more fires before that reset. canChildScrollUp
 * lets a chosen child decide whether the refresh pull is allowed.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalveren.feeds.feedlibrary.R;

/**
 * 扩展加载更多功能的下拉刷新头
 */

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout
{
    // 是否正在加载
    private boolean isLoading = false;
    // 加载更多的监听接口
    private LoadListener loadListener;
    // 可检测滑动的子view
    private View scrollUpChild;
    /**
     * Looked up lazily in onLayout; isLastItemVisible needs it set and needs its layout manager to
     * be a LinearLayoutManager.
     */
    private RecyclerView recyclerView;
    // 判定为拖动的最小移动像素数
    private int touchSlop;
    // 按下时的y坐标
    private int touchDownY;
    // 滑动过程中最后一次的y坐标
    private int lastTouchY;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 设置判断当前状态为顶部的子view
     * */
    public void setScrollUpChild(View scrollUpChild) {
        this.scrollUpChild = scrollUpChild;
    }

    /**
     * 判断可用于子View容器是否可以向上滑动
     */
    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Before Ice Cream Sandwich an AbsListView counts as scrollable up when its first
                // visible row is past position 0 or the first child's top sits above the top
                // padding.
                if (scrollUpChild instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) scrollUpChild;
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    return scrollUpChild.canScrollVertically(-1) || scrollUpChild.getScrollY() > 0;
                }
            } else {
                return scrollUpChild.canScrollVertically(-1);
            }
        }
        // Without a chosen child the refresh layout's default check is used.
        return super.canChildScrollUp();
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView == null) {
            recyclerView = this.findViewById(R.id.recycler_view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the latest move is kept; before any move it stays 0, which the lastTouchY >
                // 0 test below rejects.
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved up: pressed at 800 and last moved to 700 gives
                // 100, which passes when the touch slop is, say, 24.
                int touchTop = touchDownY - lastTouchY;
                if (touchTop >= touchSlop && !isLoading && lastTouchY > 0 && isLastItemVisible()) {
                    //上滑距离满足条件
                    //且未在加载
                    //且到底了
                    setLoading(true);
                    if (loadListener != null) {
                        //jump to call onLoadMore
                        loadListener.onLoadMore();
                    }
                }
                break;
        }
        // The event is always passed on, so the refresh gesture and child scrolling still work
        // after the load-more check.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置加载状态，是否正在加载
     */
    public void setLoading(boolean isLoading){
        this.isLoading=isLoading;
    }

    /**
     * 设置加载更多的监听器
     */
    public void setOnLoadListener(LoadListener loadListener){
        this.loadListener=loadListener;
    }

    /**
     * 根据列表的滚动情况判断列表是否滑到底部
     * 最后一个item可见且列表正在被拖动时算是滑到底部
     */
    public boolean isLastItemVisible() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            int visibleState = recyclerView.getScrollState();

            // An empty list never counts; with 20 items, position 19 must be the last visible one
            // and the list must still be in the dragging state.
            return visibleItemCount > 0 &&
                    lastVisibleItemPosition == totalItemCount - 1 &&
                    visibleState == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    // 加载更多监听函数
    public interface LoadListener {
        void onLoadMore();
    }
}
