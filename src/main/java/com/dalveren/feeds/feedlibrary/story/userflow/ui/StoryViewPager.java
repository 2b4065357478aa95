/*
 * Turns the base pager's scroll and selection callbacks into story-level events: a one-time hint
 * of the page a drag is heading to, then a next or previous signal once a page is selected. Both
 * constructors register the same listener. It keeps the current page and a scroll direction that
 * its callbacks share. Swipe limits come from the current item and the adapter's page count.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.PagerAdapter;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

public class StoryViewPager extends ViewPager {

  private static final String TAG = "StoryViewPager";

  protected PageListener pageListener;
  /**
   * Updated only in onPageSelected; onPageScrolled compares positions against it to tell which way
   * a drag is going.
   */
  private int currentPage = 0;
  // 0: idle, 1: scrolling to the previous page, 2: scrolling to the next page
  protected int scrollDirection;

  public StoryViewPager(Context context) {
    super(context);
    initPageListener();
  }

  public StoryViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPageListener();
  }

  private void initPageListener() {
    addPageScrollListener(new ViewPager.PageScrollListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Reports once per gesture, because scrollDirection must be idle. Example: with
        // currentPage 2, a drag toward the next page gives position 2 and offset 0.3, so direction
        // 2 and onScrollingTo(3); a drag back gives position 1, so direction 1 and
        // onScrollingTo(1).
        if (Math.abs(positionOffset) > 0.00001f && scrollDirection == 0) {
          if (position == currentPage) {
            scrollDirection = 2;
            if (pageListener != null) {
              pageListener.onScrollingTo(position + 1);
              FeedLog.log(TAG, "scrolling to " + (position + 1));
            }
          } else if (position < currentPage) {
            scrollDirection = 1;
            if (pageListener != null) {
              pageListener.onScrollingTo(position);
              FeedLog.log(TAG, "scrolling to " + position);
            }
          }
        } else if (Math.abs(positionOffset) <= 0.001f) {
          // An offset at or below 0.001 means the pager is settled on a page, so the direction
          // resets and the next drag can report again.
          scrollDirection = 0;
        }
      }

      @Override
      public void onPageSelected(int position) {
        // The old page is kept for the comparison; selecting the same position fires neither
        // callback.
        int lastPage = currentPage;
        currentPage = position;
        if (pageListener != null) {
          if (currentPage > lastPage) {
            pageListener.onNextPage();
          } else if (currentPage < lastPage) {
            pageListener.onPreviousPage();
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  @Override
  protected boolean canSwipeToPrevious() {
    return getCurrentItem() > 0;
  }

  @Override
  protected boolean canSwipeToNext() {
    PagerAdapter adapter = getAdapter();
    if (adapter == null) {
      return false;
    }
    // Example: with a count of 5, items 0 to 3 can swipe forward and item 4, the last, cannot.
    if (getCurrentItem() < getAdapter().getCount() - 1) {
      return true;
    }
    return false;
  }

  public void setPageListener(PageListener pageListener) {
    this.pageListener = pageListener;
  }

  /**
   * Every callback has an empty default, so a listener overrides only the events it needs.
   */
  public interface PageListener {

    default void onPreviousPage() {

    }

    default void onNextPage() {

    }

    default void onScrollingTo(int nextPosition) {

    }


  }
}
