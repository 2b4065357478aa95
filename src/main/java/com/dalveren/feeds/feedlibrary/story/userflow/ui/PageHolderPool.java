package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.util.SparseArray;

import java.util.ArrayDeque;

/** The viewer's pages by pager position; pages handed back are bound again for other positions. */
public class PageHolderPool {
    private final SparseArray<StoryPage> active = new SparseArray<>();
    private final ArrayDeque<StoryPage> free = new ArrayDeque<>();
    private int currentIndex;

    public StoryPage obtainPage(int position, ViewPager viewPager, StoryPage.PageCallback callback) {
        StoryPage page = free.poll();
        if (page == null) {
            page = new StoryPage(viewPager.getContext());
        }
        page.bind(position, callback);
        active.put(position, page);
        // the pager selected its start page before any page was made: that page starts selected
        if (position == viewPager.getCurrentItem()) {
            page.onPageSelected();
        }
        return page;
    }

    public void recyclePage(int position, StoryPage page) {
        if (active.get(position) == page) {
            active.remove(position);
        }
        page.recycle();
        free.push(page);
    }

    public StoryPage getPage(int position) {
        return active.get(position);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /** The page at the pager's current item (the pool's index without a pager). */
    public StoryPage getCurrentPage(ViewPager viewPager) {
        if (viewPager != null) {
            currentIndex = viewPager.getCurrentItem();
        }
        return active.get(currentIndex);
    }

    public void stopAll() {
        for (int i = 0; i < active.size(); i++) {
            active.valueAt(i).pausePlay();
        }
    }

    public void resumeCurrent(boolean firstResume) {
        StoryPage page = active.get(currentIndex);
        if (page != null) {
            page.resumePlay(firstResume);
        }
    }

    public void destroy() {
        for (int i = 0; i < active.size(); i++) {
            active.valueAt(i).destroy();
        }
        active.clear();
        for (StoryPage page : free) {
            page.destroy();
        }
        free.clear();
    }
}
