/*
 * Hosts a horizontally paged story viewer in which each page shows one user's or one collection's
 * stories, built from route parameters parsed into an enter model. initData must run before
 * initViews and bindListeners, because the adapter count, the timer and the start index all read
 * that model. Pages come from a pool that recycles them by position, and the pager's select,
 * scroll and swipe callbacks reach the current page through that pool. Main-thread EventBus
 * handlers apply location updates and inserted users or collections only for the matching session
 * id. Closing scales the content toward a stored screen point and then finishes after the same
 * delay.
 */
package com.dalveren.feeds.feedlibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.viewpager.widget.PagerAdapter;

import com.garena.android.appkit.tools.ResourceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.data.config.FeedEnvironment;
import com.dalveren.feeds.feedlibrary.myokhttp.tools.NetworkUtils;
import com.dalveren.feeds.feedlibrary.story.common.NetworkTypeProvider;
import com.dalveren.feeds.feedlibrary.story.common.StoryScreenConfig;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryStateParam;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryDataManager;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryStateHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryTimer;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.cache.StoryCleaner;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.PlayModelFactory;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnCollcectionInsertParam;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnCollectionLocation;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnFollowParams;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnStoryBasicParam;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnUserInsertParam;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnUserLocation;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryCollectionModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryEnterModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryUserModel;
import com.dalveren.feeds.feedlibrary.story.userflow.player.PlayController;
import com.dalveren.feeds.feedlibrary.story.userflow.rn.RnFollowStatusCallback;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.PageHolderPool;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.PageTransformer;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryPage;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryViewPager;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.UserStoryTopContainer;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.ViewPager;
import com.dalveren.feeds.feedlibrary.util.DisplayUtils;
import com.dalveren.feeds.feedlibrary.util.FeedLog;
import com.dalveren.feeds.feedlibrary.view.widget.swipeback.SwipeBackLayout;
import com.dalveren.navigator.JsonUtils;
import com.dalveren.sdk.SdkEventBus;
import com.dalveren.sz.szwidget.base.viewpager.ViewPagerScroller;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the network listener so that, while the activity is resumed, a switch to a mobile
 * network shows a tip on the current page.
 */
public class StoryUserFlowActivity extends BaseFeedActivity implements NetworkUtils.NetworkStateListener {

    private static final String TAG = "StoryUserFlowActivity";
    private StoryViewPager viewPager;
    private boolean canSwipeNext = false;

    private PlayModelFactory videoPlayerManager;

    private StoryEnterModel enterModel;

    /**
     * Owns the StoryPage views keyed by pager position; the adapter obtains pages from it and
     * recycles them into it, and getCurrentPage resolves the shown page through it.
     */
    private PageHolderPool pageHolderPool = new PageHolderPool();
    private SwipeBackLayout swipeBackLayout;
    private UserStoryTopContainer topContainer;
    /**
     * Timer and flow state shared with pages and the top container; its flow data holds the
     * current data index that onPageSelected reads to find the page being left.
     */
    private StoryTimer flowDataManager;
    private RnFollowStatusCallback followStatusCallback = new RnFollowStatusCallback();

    /**
     * Last scroll percent reported by the swipe-back layout; the initial -100 keeps the 0.2 close
     * test in onViewSwipeFinished false until a drag reports progress.
     */
    private float swipeOffset = -100;
    /**
     * Set once the pager reports it reached its end; after that, any backward move of the scroll
     * offset in onPageScrolled closes the story.
     */
    private boolean closeOnScroll = false;
    /**
     * Largest pixel offset seen so far by onPageScrolled; it is only ever raised here, so a
     * smaller later offset counts as a reversal.
     */
    private int lastScrollPosition = 0;
    /**
     * Makes closeStory run once, so repeated back presses or scroll events start only one close
     * animation and one delayed finish.
     */
    private boolean closing = false;
    /**
     * True until the first onResume, which is the only resume that plays the scale-in animation.
     */
    private boolean firstResume = true;
    /**
     * Set by jumpPage before it moves the pager, so the following onNextPage or onPreviousPage
     * skips the user-swipe exit tagging; both of those callbacks clear it.
     */
    private boolean programmaticJump = false;
    /**
     * Static, so it outlives a single activity: it holds the network type recorded at the last
     * pause or at the end of a scale-in, starting at -1.
     */
    private static int lastAnimatedKey = -1;

    static {
        // Installs the network type provider once, when the class loads, before any instance
        // queries NetworkUtils.
        NetworkUtils.setNetworkTypeProvider(new NetworkTypeProvider());
    }

    /**
     * Created with the looper of the thread that constructs the activity, which is the main
     * thread, so the delayed finish calls run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.myLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full screen is applied before the content view is set; the same flag later decides
        // whether the pivots subtract the status bar height.
        if (StoryScreenConfig.isFullScreen()) {
            setFullScreen();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_user_flow);
        // initData fills enterModel and the flow index, which the adapter in initViews and the
        // initial setCurrentItem in bindListeners both read, so this order is required.
        initData();
        initViews();
        bindListeners();
    }

    public void initData() {
        // Registered here and unregistered as the last step of onDestroy; the @Subscribe handlers
        // below receive their events on the main thread.
        EventBus.getDefault().register(this);
        closeOnScroll = false;
        closing = false;
        swipeOffset = -100;
        StoryDataManager.getInstance().prepare();

        flowDataManager = new StoryTimer();
        flowDataManager.start();

        videoPlayerManager = PlayModelFactory.getInstance();

        JsonObject initParams = getRouteParams();
        // in this environment mode the params come from built-in test data
        if (FeedEnvironment.env == 0) {
            String initTestData = StoryStateHelper.getTestData(1);
            JsonParser p = new JsonParser();
            initParams = p.parse(initTestData).getAsJsonObject();
        }
        FeedLog.debug(TAG, "get params " + initParams.toString());

        FeedLog.debug(TAG, "initDataModel " + initParams.toString());
        // The route params wrap a JSON data string that is parsed a second time into
        // StoryEnterModel, and the wrapper itself is then passed to the model's initData.
        RnStoryBasicParam basicParam = JsonUtils.fromJson(initParams.toString(), RnStoryBasicParam.class);
        enterModel = JsonUtils.fromJson(basicParam.getData(), StoryEnterModel.class);
        enterModel.initData(basicParam);
        FeedLog.debug(TAG, "initDataModel result " + enterModel.getStoryId() + "," + enterModel.getUserId());
        // The start index goes both into the flow data and to the timer; bindListeners later reads
        // it back to set the pager's first item and the pool's current index.
        int startIndex = StoryReadHelper.getStartIndex(enterModel);
        flowDataManager.getFlowData().setCurrentDataIndex(startIndex);
        flowDataManager.init(enterModel, startIndex);
        StoryDataManager.getInstance().onStoryEnter();

        // Registered under this event name and unregistered in onDestroy with the same name and
        // callback object.
        SdkEventBus.getInstance().register("onFollowStatusChange", followStatusCallback);

        // If the data manager still holds a play model it is cleared; if it holds none, the shared
        // factory is reset instead.
        if (StoryDataManager.getInstance().getPlayModel() == null) {
            FeedLog.debug(TAG, "activity reuse");
            PlayModelFactory.getInstance().reset();
        } else {
            FeedLog.debug(TAG, "activity clear model");
            StoryDataManager.getInstance().setPlayModel(null);
        }
    }

    /**
     * Returns an empty list when no page is current, so callers such as the top container can
     * iterate without a null check.
     */
    public ArrayList<View> getClickableViews() {
        if (getCurrentPage() == null) {
            return new ArrayList<>();
        }
        return getCurrentPage().getClickableView();
    }


    /**
     * Sets up the swipe-back layout, whose drag scales and fades the content, and the pager, whose
     * adapter draws its pages from the pool.
     */
    private void initViews() {
        swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipeBackLayout);
        topContainer = (UserStoryTopContainer) findViewById(R.id.bg_layout);

        swipeBackLayout.setDirectionMode(4);
        swipeBackLayout.setMaskAlpha(125);
        swipeBackLayout.setSwipeBackFactor(0.5f);
        // The initial background alpha is derived from the mask alpha of 125 at zero progress.
        int alpha = StoryReadHelper.getAlpha(swipeBackLayout.getMaskAlpha(), 0);
        topContainer.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float scrollPercent, float scrollOffset) {
                FeedLog.debug(TAG, "onViewPositionChanged " + scrollPercent + "," + scrollOffset);
                updateSwipeScale(scrollPercent, true);
                if (scrollPercent >= 0.2f) {
                    if (canSwipeNext) {

                    }
                }
                swipeOffset = scrollPercent;
                int tobeAlpha = swipeBackLayout.getMaskAlpha();
                // The background alpha falls linearly with the drag: with a mask alpha of 125 and
                // a scrollPercent of 0.4, it becomes 125 - (int) 50.0 = 75.
                topContainer.setBackgroundColor(Color.argb(tobeAlpha - (int) (tobeAlpha * scrollPercent), 0, 0, 0));
            }

            @Override
            public void onViewSwipeFinished(View view, boolean isEnd) {
                FeedLog.debug("", "dbsmotth end " + isEnd);
                // Example: a drag released at 0.25 with isEnd true closes the story; at 0.15, or
                // with isEnd false, the horizontal scale snaps back to 1.
                boolean needClose = swipeOffset >= 0.2f;
                if (isEnd && needClose) {
                    closeStory();

                } else {
                    updateSwipeScale(0, false);
                }
            }

            @Override
            public void onDragStateChanged(boolean left) {
                StoryPage page = getCurrentPage();
                if (page == null) {
                    return;
                }
                // The drag state goes to both the page and the top container so they track the
                // same moving state.
                page.setDragState(left);
                topContainer.setMoving(left);
            }
        });

        viewPager = (StoryViewPager) findViewById(R.id.view_pager_layout);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(0);
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Type 0 counts user models and any other type counts collections; the insert
                // handlers append to these same lists and then call notifyDataSetChanged, so the
                // count grows.
                if (enterModel.getType() == 0) {
                    return enterModel.getUserModels().size();
                } else {
                    return enterModel.getCollectionList().size();
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pool supplies the page for this position; the callback gives it the shared
                // enter model, player factory and timer, and lets it close the activity, jump
                // pages or toggle swiping.
                StoryPage view = pageHolderPool.obtainPage(position, viewPager, new StoryPage.PageCallback() {
                    @Override
                    public void onClose(float x, float y) {
                        // Closes toward the point the page supplies rather than toward the enter
                        // model's point.
                        closeFromPosition(x, y);
                    }

                    @Override
                    public StoryEnterModel getEnterModel() {
                        return enterModel;
                    }

                    @Override
                    public PlayModelFactory getPlayModelFactory() {
                        return videoPlayerManager;
                    }

                    @Override
                    public void setSwipeEnabled(boolean canSwipe) {
                        viewPager.setEnabled(canSwipe);
                    }

                    @Override
                    public void jumpPage(boolean next) {
                        if (next) {
                            // Jumps stay within getCount: a next jump at the last page or a
                            // previous jump at page 0 does nothing and leaves programmaticJump
                            // false.
                            int tobe = viewPager.getCurrentItem() + 1;
                            if (tobe < getCount()) {
                                // The flag is set before setCurrentItem so that a PageListener
                                // callback following the move does not record a user swipe.
                                programmaticJump = true;
                                viewPager.setCurrentItem(tobe);
                                FeedLog.debug(TAG, "jump to next " + tobe);
                            }

                        } else {
                            int tobe = viewPager.getCurrentItem() - 1;
                            if (tobe >= 0) {
                                FeedLog.debug(TAG, "jump to preview " + tobe);
                                programmaticJump = true;
                                viewPager.setCurrentItem(tobe);
                            }
                        }
                    }

                    @Override
                    public boolean isActivityFinishing() {
                        return isFinishing();
                    }

                    @Override
                    public StoryTimer getStoryTimer() {
                        return flowDataManager;
                    }

                    @Override
                    public String getSource() {
                        return null;
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int posiiton, Object object) {
                container.removeView((View) object);
                // After the view is detached, the page returns to the pool keyed by its position.
                pageHolderPool.recyclePage(posiiton, (StoryPage) object);
            }
        };
        viewPager.setAdapter(adapter);
        // Page flips animate linearly over a duration of 200 instead of using the pager's default
        // scroller.
        ViewPagerScroller scroller = new ViewPagerScroller(this, new LinearInterpolator());
        scroller.setDuration(200);
        viewPager.setScroller(scroller);
        viewPager.setPageTransformer(false, new PageTransformer());
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Wires the top container, the pager callbacks and the initial position; it runs after
     * initViews because it uses the views found there.
     */
    private void bindListeners() {
        topContainer.setCallback(new UserStoryTopContainer.TouchCallback() {
            @Override
            public void onPressChanged(boolean isDown) {

                if(getCurrentPage()!=null){
                    // The swipe layout's moving flag is passed along with the press and then
                    // cleared, so it applies to that one press only.
                    boolean isEnable = swipeBackLayout.isMoving();
                    FeedLog.debug(TAG, "onLongPressdd " + isDown+","+isEnable);
                    getCurrentPage().onLongPress(isDown, isEnable);
                    swipeBackLayout.setMoving(false);
                }

            }

            @Override
            public StoryTimer getTimer() {
                return flowDataManager;
            }

            @Override
            public ArrayList<View> getChildViews() {
                return StoryUserFlowActivity.this.getClickableViews();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Offsets are tracked while they grow; once closeOnScroll is set, the first
                // smaller offset closes the story, for example 100 followed by 80.
                if (positionOffsetPixels >= lastScrollPosition) {
                    lastScrollPosition = positionOffsetPixels;
                } else {
                    if (closeOnScroll) closeStory();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The previous index is read before it is overwritten so the page being left is
                // told it is unselected; selecting the same index again skips that step.
                int lastPos = flowDataManager.getFlowData().getCurrentDataIndex();
                flowDataManager.getFlowData().setCurrentDataIndex(position);
                if(lastPos!=position){
                    StoryPage page2 = pageHolderPool.getPage(lastPos);
                    if(page2!=null){
                        page2.onPageUnselected();
                    }
                }
                StoryPage page = getCurrentPage();
                if (page != null) {
                    page.onPageSelected();
                }
                FeedLog.debug(TAG, "dbrisk onPageScrolled onPageSelected " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                StoryPage page;
                // 1: dragging, 0: idle
                if (state == 1) {
                    page = getCurrentPage();
                    // The background goes fully black while dragging; the swipe-back position
                    // callback is what sets it back to a faded alpha.
                    topContainer.setBackgroundColor(Color.BLACK);
                    if (page != null) {
                        page.setScrollState(true);
                        topContainer.setMoving(true);
                    }

                } else if (state == 0) {
                    page = getCurrentPage();
                    if (page != null) {
                        page.setScrollState(false);
                        topContainer.setMoving(false);
                    }

                }
            }
        });

        viewPager.setPageListener(new StoryViewPager.PageListener() {
            @Override
            public void onNextPage() {
                // Only a user swipe tags the current page with an exit reason and a direction;
                // onPageSwitch then receives 1 for next here and 2 for previous below.
                if (!programmaticJump) {
                    if (getCurrentPage() != null) {
                        getCurrentPage().setExitReason("user_swipe_left&right");
                        getCurrentPage().setSwipeDirection("left");
                    }
                }
                programmaticJump = false;
                FeedLog.debug(TAG, "onPageScrollToLeft");
                flowDataManager.onPageSwitch(1);


            }

            @Override
            public void onPreviousPage() {
                FeedLog.debug(TAG, "onPageScrollToRight");
                if (!programmaticJump) {
                    if (getCurrentPage() != null) {
                        getCurrentPage().setExitReason("user_swipe_left&right");
                        getCurrentPage().setSwipeDirection("right");
                    }
                }
                programmaticJump = false;
                flowDataManager.onPageSwitch(2);
            }

            @Override
            public void onScrollingTo(int direction) {
            }
        });

        viewPager.setViewPagerCallback(new ViewPager.ViewPagerCallback() {
            @Override
            public void onScrollToEnd(boolean canClose) {
                // Any end-reached report arms closeOnScroll, whatever canClose holds.
                closeOnScroll = true;
            }
        });

        // The pool and the pager both start at the index chosen in initData.
        pageHolderPool.setCurrentIndex(flowDataManager.getFlowData().getCurrentDataIndex());
        viewPager.setCurrentItem(flowDataManager.getFlowData().getCurrentDataIndex());
    }


    /**
     * Scales horizontally only: a progress of 0.5 gives 1 - 0.1 = 0.9, and the scale returns to 1
     * when the drag is no longer moving.
     */
    private void updateSwipeScale(float progress, boolean isMoving) {
        if (!isMoving) {
            swipeBackLayout.setScaleX(1);
        } else {
            swipeBackLayout.setScaleX(1 - progress * 0.2f);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FeedLog.debug(TAG, "onStop");
        // onStop pauses the shared controller and stops every pooled page, whereas onPause pauses
        // only the current page.
        PlayController playCotroller = StoryDataManager.getInstance().getPlayController();
        if (playCotroller != null) {
            playCotroller.pause();
        }
        pageHolderPool.stopAll();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(RnUserLocation param) {
        if (param == null) {
            return;
        }
        FeedLog.debug(TAG, "onLocationChange " + param.toString());
        // Events from other sessions are ignored; the stored x and y become the pivot fractions
        // used when scaling in and out.
        if (!enterModel.getSessionId().equals(param.getSessionId())) {
            return;
        }
        long updateTime = enterModel.getUpdateTime();

        enterModel.setX(param.getX());
        enterModel.setY(param.getY());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(RnCollectionLocation param) {
        if (param == null) {
            return;
        }
        FeedLog.debug(TAG, "onLocationChange " + param.getCollectionId() + "," + param.getX() + "," + param.getY());
        // Same session filter and pivot update as the user-location handler.
        if (!enterModel.getSessionId().equals(param.getSessionId())) {
            return;
        }
        long updateTime = enterModel.getUpdateTime();

        enterModel.setX(param.getX());
        enterModel.setY(param.getY());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChange(RnFollowParams param) {
        StoryPage page = getCurrentPage();
        if (param == null || page == null) {
            return;
        }
        FeedLog.debug(TAG, "onFollowStatusChange ");
        page.onFollowStatusChange(param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryPostChange(FeedStoryStateParam param) {
        StoryPage page = getCurrentPage();
        if (param == null || page == null) {
            return;
        }
        FeedLog.debug(TAG, "onStoryPostChange " + param.getStoryId() + "," + param.getState());
        page.onStoryPostChange(param);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserListInsert(RnUserInsertParam param) {
        // Only inserts for this session are applied.
        if (!param.getSessionId().equals(enterModel.getSessionId())) {
            return;
        }
        ArrayList<StoryUserModel> users = param.getUserList();
        if (users != null && users.size() > 0) {
            FeedLog.debug(TAG, "onUserListInsert ");
            // The old page count is captured before the append so the current page learns where
            // the new users start.
            int oriUserNumber = enterModel.getPageNumber();
            enterModel.getUserModels().addAll(users);
            enterModel.setPageNumber(enterModel.getUserModels().size());
            StoryPage page = getCurrentPage();
            if (page != null) {
                page.onUserListInserted(enterModel, oriUserNumber);
            }
            // Each user's index is renumbered to its list position after the append; for example,
            // 3 existing users plus 2 new ones get indexes 0 to 4.
            for (int i = 0; i < enterModel.getUserModels().size(); i++) {
                StoryUserModel userModel = enterModel.getUserModels().get(i);
                userModel.setUserIndex(i);
            }
            if (viewPager != null && viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionListInsert(RnCollcectionInsertParam param) {
        if (!param.getSessionId().equals(enterModel.getSessionId())) {
            return;
        }
        ArrayList<StoryCollectionModel> collections = param.getCollectionList();
        if (collections != null && collections.size() > 0) {
            FeedLog.debug(TAG, "onCollectionListInsert ");
            enterModel.getCollectionList().addAll(collections);
            // The page number follows the collection list size after the append.
            enterModel.setPageNumber(enterModel.getCollectionList().size());
            if (viewPager != null && viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
        }
    }


    private StoryPage getCurrentPage() {
        // Resolved through the pool from the pager's current item and may be null; every caller in
        // this class checks for null.
        return pageHolderPool.getCurrentPage(viewPager);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume scales in from the enter model's point; every resume, including
        // that one, also resumes the current page and tells it whether this is the first.
        if (firstResume) {
            scaleInView(enterModel.getX(), enterModel.getY(), 200, swipeBackLayout);
        }
        pageHolderPool.resumeCurrent(firstResume);
        firstResume = false;
        // Added here and removed in onPause, so network changes reach showNetworkTips only while
        // the activity is resumed.
        NetworkUtils.addListener(this);
    }


    /**
     * Sets the exit reason and scales out toward the enter model's point over 150, then finishes
     * after the same 150 so the animation has ended first.
     */
    private void closeStory() {
        if (closing) {
            return;
        }
        closing = true;
        if (getCurrentPage() != null) {
            getCurrentPage().setExitReason("user_close_story");
        }
        scaleOutView(enterModel.getX(), enterModel.getY(), 150, swipeBackLayout);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 150);
    }

    /**
     * Same scale-out and delayed finish as closeStory, using the given point.
     */
    private void closeFromPosition(float x, float y) {
        scaleOutView(x, y, 150, swipeBackLayout);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 150);
    }

    @Override
    protected boolean handleBackPress() {
        // Back always runs the animated close and reports the press as handled.
        closeStory();
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero transition animations after finishing, so no window animation plays over the
        // scale-out.
        overridePendingTransition(0, 0);
    }

    private void scaleOutView(float x, float y, long delay, View view) {
        // A point within 0.00001 of (0,0) is replaced by the screen centre (0.5, 0.5).
        if (Math.abs(x - 0) < 0.00001f && Math.abs(y - 0) < 0.00001f) {
            x = 0.5f;
            y = 0.5f;
        }
        // x and y are screen fractions: on a 1080x1920 screen, (0.5, 0.5) gives a pivot of 540,
        // 960, minus the status bar height when not in full screen.
        float pivotX = DisplayUtils.getScreenWidth(this) * x;
        float pivotY;

        if (StoryScreenConfig.isFullScreen()) {
            pivotY = DisplayUtils.getScreenHeight(this) * y;
        } else {
            pivotY = DisplayUtils.getScreenHeight(this) * y - DisplayUtils.getStatusBarHeight(this);
        }
        ScaleAnimation closeAni = new ScaleAnimation(1, 0, 1, 0, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        closeAni.setDuration(delay);
        // Fill-after keeps the view at scale 0 until the delayed finish runs.
        closeAni.setFillAfter(true);
        view.startAnimation(closeAni);
    }


    /**
     * Uses the same pivot math as scaleOutView but without the (0,0) centring, so a zero point
     * grows from near the top-left corner.
     */
    private void scaleInView(float x, float y, long delay, View view) {
        float pivotX = DisplayUtils.getScreenWidth(this) * x;
        float pivotY;
        if (StoryScreenConfig.isFullScreen()) {
            pivotY = DisplayUtils.getScreenHeight(this) * y;
        } else {
            pivotY = DisplayUtils.getScreenHeight(this) * y - DisplayUtils.getStatusBarHeight(this);
        }
        ScaleAnimation regainAni = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        regainAni.setDuration(delay);
        regainAni.setFillAfter(true);
        regainAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // show the mobile network tips only when the network type changed since last time
                if (lastAnimatedKey != NetworkTypeProvider.getNetworkType()) {
                    // The tip shows only when the recorded type changes and the network is mobile,
                    // and the new type is recorded either way.
                    lastAnimatedKey = NetworkTypeProvider.getNetworkType();
                    if (NetworkUtils.isMobileNetwork()) {
                        showNetworkTips();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(regainAni);

    }


    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtils.removeListener(this);
        FeedLog.debug(TAG, "onPause");
        if (getCurrentPage() != null) {
            getCurrentPage().pausePlay();
        }
        // Recorded in the static key so that a later scale-in shows the tip only if the network
        // type has changed since this pause.
        lastAnimatedKey = NetworkTypeProvider.getNetworkType();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkEventBus.getInstance().unregister("onFollowStatusChange", followStatusCallback);
        StoryDataManager.getInstance().release();

        if (getCurrentPage() != null) {
            getCurrentPage().destroy();
        }
        pageHolderPool.destroy();
        StoryCleaner.clear();
        // Clears the shown-pages list held in the timer's flow data.
        flowDataManager.getFlowData().getShowPages().clear();

        // Builds a close event for this session with empty data and the current time, serialises
        // it with Gson, and sends it through the data manager under the event name.
        RnStoryBasicParam p = new RnStoryBasicParam();
        p.setSessionId(enterModel.getSessionId());
        p.setType("close");
        p.setTime(System.currentTimeMillis());
        p.setData("");
        Gson gson = new Gson();
        String close = gson.toJson(p, RnStoryBasicParam.class);
        StoryDataManager.getInstance().sendEvent("SSZFStoryUserClose", close);

        // The timer is stopped before it is released, and EventBus unregistration comes last.
        flowDataManager.stop();
        flowDataManager.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkStateChanged() {
        // Every change that lands on a mobile network shows the tip, regardless of
        // lastAnimatedKey.
        if (NetworkUtils.isMobileNetwork()) {
            showNetworkTips();
        }
    }

    private void showNetworkTips() {
        StoryPage page = getCurrentPage();
        if (page != null) {
            // The last argument, 1000 * 2 + 500 = 2500, is passed as the tip's duration value.
            page.showTips(true, ResourceHelper.getDrawable(R.drawable.feeds_story_highlight_add_fail_toast), ResourceHelper.getString(R.string.feed_story_user_flow_mobile_network_tips),
                    1000 * 2 + 500);
        }
    }
}
