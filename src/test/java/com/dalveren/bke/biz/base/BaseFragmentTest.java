package com.dalveren.bke.biz.base;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class PageFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override public int getContentViewId() { return android.R.layout.simple_list_item_1; }
        @Override public void onCreate() { }
        @Override public void onVisibleToUser() { calls.add("visible"); }
        @Override public void onInVisibleToUser() { calls.add("invisible"); }
    }

    @Test
    public void pagerHintOnAResumedPageReportsTheChange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment page = new PageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.calls.clear();

        // a pager swipes the page away and back
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);

        assertEquals(Arrays.asList("invisible", "visible"), page.calls);
    }

    @Test
    public void leavingAndReturningToTheScreenReportsTheShownPage() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment page = new PageFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.calls.clear();

        screen.pause();
        screen.resume();

        assertEquals(Arrays.asList("invisible", "visible"), page.calls);
    }
}
