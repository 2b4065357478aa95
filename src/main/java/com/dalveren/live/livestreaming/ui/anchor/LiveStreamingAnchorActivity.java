/*
 * Runs the broadcaster's live screen. It binds the layout's views and hands room, comment and
 * polling work to AnchorPresenter, and video pushing to PusherPresenter. It also wires each child
 * view's callbacks so that user actions reach those presenters. The normal path is preview, then
 * the start click, a countdown, entering live and starting the push; startStreaming instead
 * restores a session that is already live or ended. initData relies on both presenters built in
 * onCreate, and it calls loadConfig only after every listener is in place. Several ConstraintSet
 * helpers re-anchor the banner and anchor info views as sibling views change size or visibility.
 */
package com.dalveren.live.livestreaming.ui.anchor;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dalveren.live.livestreaming.LiveStreamingManager;
import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.base.BaseLiveActivity;
import com.dalveren.live.livestreaming.data.entity.AnchorCoinEntity;
import com.dalveren.live.livestreaming.data.entity.DamakuPinEntity;
import com.dalveren.live.livestreaming.data.entity.DanmaKuContentEntity;
import com.dalveren.live.livestreaming.data.entity.DanmaKuEntity;
import com.dalveren.live.livestreaming.data.entity.HightLightEntity;
import com.dalveren.live.livestreaming.data.entity.LiveAdDataEntity;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingAnchorConfigEntity;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingParam;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingPreviewEntity;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingProductItemEntity;
import com.dalveren.live.livestreaming.data.entity.PollingRoomInfoEntity;
import com.dalveren.live.livestreaming.data.entity.PushControl;
import com.dalveren.live.livestreaming.data.entity.VoucherEntity;
import com.dalveren.live.livestreaming.data.entity.push.PinCommentMsg;
import com.dalveren.live.livestreaming.sztracking.proto.GeneralAction;
import com.dalveren.live.livestreaming.ui.anchor.pusher.PusherPresenter;
import com.dalveren.live.livestreaming.ui.anchor.view.DanmakuPinCallback;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageAnchorInfoView;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageBottomView;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageNavigationView;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageShowProductView;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageTitleView;
import com.dalveren.live.livestreaming.ui.anchor.view.PublicScreenView;
import com.dalveren.live.livestreaming.ui.anchor.view.VoucherStickerItemView;
import com.dalveren.live.livestreaming.ui.anchor.view.WrapLoadingView;
import com.dalveren.live.livestreaming.ui.view.AdView;
import com.dalveren.live.livestreaming.ui.view.AnchorCoinView;
import com.dalveren.live.livestreaming.ui.view.CountdownView;
import com.dalveren.live.livestreaming.ui.view.DanmakuActionPopup;
import com.dalveren.live.livestreaming.ui.view.TXLiveNetStatusLayout;
import com.dalveren.live.livestreaming.ui.view.TouchableConstraintLayout;
import com.dalveren.live.livestreaming.ui.voucher.VoucherPresenter;
import com.dalveren.live.livestreaming.util.AppContextUtil;
import com.dalveren.live.livestreaming.util.DensityUtil;
import com.dalveren.live.livestreaming.util.LiveSessionCache;
import com.dalveren.live.livestreaming.util.ScreenUtil;
import com.dalveren.live.livestreaming.util.ShareHelper;
import com.dalveren.live.livestreaming.util.battery.BatteryReceiver;
import com.dalveren.sz.yasea.capture.SSZCloudVideoView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * The three interfaces supply the pin and mute handlers at the end of the class and the coin
 * view's onViewVisible/onViewGone hooks, which move the banner ad.
 */
public class LiveStreamingAnchorActivity extends BaseLiveActivity
        implements DanmakuPinCallback, AnchorCoinView.ViewVisibilityCallback, DanmakuActionPopup.Callback {
    public static String logTag = "ShopeeLiveStreamingPush";

    TouchableConstraintLayout touchableRootView;
    /**
     * Only one of the two video views is handed to the pusher; startPusher picks it from the push
     * control SDK value in the anchor config.
     */
    TXCloudVideoView videoView; //tencent
    SSZCloudVideoView szVideoView;
    CountdownView countdownView;
    ConstraintLayout mainLayout;
    LivePageTitleView titleView;
    LivePageAnchorInfoView anchorInfoView;
    LivePageShowProductView showProductView;
    LivePageBottomView bottomView;
    LivePageNavigationView navigationView;
    PublicScreenView publicScreenView;
    TXLiveNetStatusLayout netStatusLayout;
    VoucherStickerItemView voucherView;
    WrapLoadingView loadingView;
    AdView bannerAdView;
    AnchorCoinView anchorCoinView ;

    private AnchorPresenter presenter;
    private PusherPresenter pusherPresenter;

    /**
     * Lets onResume skip the preview refresh on the first resume after creation; every later
     * resume requests a fresh preview.
     */
    private boolean firstResume = true;

    /**
     * Latched by the title view's onLayoutFixed; once it is true, further title size changes no
     * longer move the anchor info view. Nothing in this class resets it.
     */
    private boolean titleLayoutFixed = false;

    /**
     * Filled from the launch parameters in initData; it is used here for the share sheet's end
     * page URL.
     */
    LiveStreamingParam liveParam;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    BatteryReceiver batteryReceiver;

    /**
     * Must run after setContentView, because every lookup searches the inflated layout.
     */
    private void initViews() {
        touchableRootView = (TouchableConstraintLayout) findView(R.id.rl_root_view);
        videoView = (TXCloudVideoView) findView(R.id.video_view);
        szVideoView = (SSZCloudVideoView) findView(R.id.sz_video_view);
        countdownView = (CountdownView) findView(R.id.count_down_view);
        mainLayout = (ConstraintLayout) findView(R.id.cl_main_layout);
        titleView = (LivePageTitleView) findView(R.id.live_page_title_view);
        anchorInfoView = (LivePageAnchorInfoView) findView(R.id.live_page_anchor_info_view);
        showProductView = (LivePageShowProductView) findView(R.id.live_page_show_product_view);
        bottomView = (LivePageBottomView) findView(R.id.live_page_bottom_view);
        navigationView = (LivePageNavigationView) findView(R.id.live_page_navigation_view);
        publicScreenView = (PublicScreenView) findView(R.id.public_screen_view);
        netStatusLayout = (TXLiveNetStatusLayout) findView(R.id.tx_status_layout);
        voucherView = (VoucherStickerItemView) findView(R.id.voucher_view);
        loadingView = (WrapLoadingView) findView(R.id.wrap_loading);
        bannerAdView = (AdView) findView(R.id.iv_banner_anchor);
        anchorCoinView = (AnchorCoinView) findView(R.id.ac_coin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_streaming_activity_live_streaming);
        initViews();
        // attachView lets the presenter drive this activity's public methods, such as
        // startStreaming, updatePollingInfo and showDanmaku.
        presenter = new AnchorPresenter(mContext, netStatusLayout);
        presenter.attachView(this);

        // The pusher has no video view yet; startPusher assigns either the Tencent or the SZ view
        // later.
        pusherPresenter = new PusherPresenter(this, netStatusLayout);
        batteryReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public void initData() {
        AppContextUtil.init(getApplicationContext());

        // The parameters must reach the presenter before loadConfig runs at the end of this
        // method.
        liveParam = getParam(LiveStreamingParam.class);
        presenter.setParam(liveParam);

        bottomView.setOnLiveBottomViewCallback(new LivePageBottomView.OnLiveBottomViewCallback() {
            @Override
            public void onSwitchCamera(int cameraPosition) {
                pusherPresenter.switchCamera(cameraPosition);
            }

            @Override
            public void onToggleMirror() {
                pusherPresenter.toggleMirror();
            }

            @Override
            public void onSendMessage(long memberId, String username, String message, String type) {
                // The message is drawn on the public screen locally first, and the entity returned
                // by that call is what gets sent, so the anchor sees their own comment
                // immediately.
                DanmaKuEntity extraEntity = publicScreenView.addLocalMessage(memberId, username, message, type);

                presenter.sendDanmaku(extraEntity);

                presenter.reportComment(type);
            }

            @Override
            public void onShowProduct(LiveStreamingProductItemEntity product) {
                showProductView.showProduct(product);
            }

            @Override
            public void onShowVoucher(VoucherEntity voucherEntity) {
                voucherView.showVoucher(voucherEntity);
            }

            @Override
            public void onHideVoucher() {
                voucherView.hideVoucher();
            }
        });
        navigationView.setOnNavigationCallback(new LivePageNavigationView.OnNavigationCallback() {
            @Override
            public void onStartClick() {
                // With a ready preview, the pusher is prepared and the countdown starts only when
                // it is not already pushing, so a repeated click during a push does not restart
                // it; otherwise a preview is requested first.
                if (presenter.isPreviewReady()) {
                    pusherPresenter.prepare();
                    if (!pusherPresenter.isPushing()) {
                        showCountdown();
                    }
                } else {
                    presenter.requestPreview((Activity) LiveStreamingAnchorActivity.this);
                }
            }

            @Override
            public void onEnterLive() {
                enterLiveView();
                // The pusher state is set to live before startPush, because the event listener
                // built in startPusher forwards network stats only in that state; the duration
                // starts at zero since this is a fresh start.
                pusherPresenter.setState(AnchorPresenter.STATE_LIVE);
                pusherPresenter.startPush();
                anchorInfoView.setLiveDuration(0L);
                // 发送主播进入直播公屏
                publicScreenView.addNotice(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.live_streaming_host_msg_notice));
                presenter.onLiveStarted();
                pusherPresenter.onLiveStarted();
            }

            @Override
            public void onShowPreview() {
                showLiveView();
            }
        });
        showProductView.setClickListener(new LivePageShowProductView.ClickListener() {
            @Override
            public void onProductHidden() {
                // Clearing the shown product id keeps the bottom view from treating the hidden
                // product as still displayed.
                bottomView.setmShowId("");
            }
        });
        countdownView.setOnFinishAction(new CountdownView.OnFinishAction() {
            @Override
            public void onFinish() {
                countdownView.setVisibility(View.GONE);
                // The navigation view receives the bottom view's current stream setting at the
                // moment the countdown ends.
                navigationView.onCountdownFinished(bottomView.getStreamSetting());
            }
        });
        // Each height change re-fits the comment area to the gap between the product view and the
        // bottom bar.
        publicScreenView.setDanmakuViewHeightCallback(() -> updateDanmakuHeight());
        publicScreenView.setFragmentManager(getSupportFragmentManager());

        bottomView.setmLivePageNavigationView(navigationView);
        bottomView.setPublicScreenView(publicScreenView);

        titleView.setSizeChangeListener(new LivePageTitleView.SizeChangeListener() {
            @Override
            public void onSizeReset() {

            }

            @Override
            public void onSizeChanged(int x, int y, int w, int h) {
                // The anchor info view's top margin becomes title top plus the reported y plus
                // 12dp; for example, title top 40, y 20 and 12dp at density 3 (36 px) give a
                // margin of 96 px from the main layout's top.
                if (!titleLayoutFixed) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(mainLayout);
                    int tY = titleView.getTop();

                    float margin = DensityUtil.dp2px(12f);

                    int tYY = tY + y + (int) margin;

                    constraintSet.connect(anchorInfoView.getId(), ConstraintSet.TOP, mainLayout.getId(),
                            ConstraintSet.TOP, tYY);
                    constraintSet.applyTo(mainLayout);
                }
            }

            @Override
            public void onLayoutFixed() {
                // Once this is set, onSizeChanged stops adjusting the anchor info view.
                titleLayoutFixed = true;
            }
        });
        // The banner alignment is posted, so it runs only after the portrait has been measured.
        layoutAnchorPortrait();
        bannerAdView.setClickable(false);

        voucherView.setVoucherCallback(new VoucherStickerItemView.VoucherCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // The bottom view's voucher id is reset to "-1" whenever the sticker is dismissed.
                bottomView.setmShowVoucherId("-1");
            }
        });
        // Any touch on the root view folds the voucher sticker.
        touchableRootView.setTouchListener(() -> resetVoucherSticker());
        anchorCoinView.setViewVisibilityCallback(this);

        // The network status overlay is shown only when the SDK config enables TX logging.
        netStatusLayout.setVisibility(LiveStreamingManager.getInstance().getConfig().ifTXLogEnable() ? View.VISIBLE : View.GONE);
        // The config is loaded last, so any responses arrive with every view listener already
        // wired.
        presenter.loadConfig();
    }

    private void updateDanmakuHeight() {
        // The available height is the bottom bar's top minus the product view's bottom; for
        // example, 1500 − 600 gives 900 px, and the value is passed on unchanged even if the views
        // overlap.
        int height = bottomView.getTop() - showProductView.getBottom();
        publicScreenView.setChildMaxHeight(height);
    }

    private void resetVoucherSticker() {
        voucherView.setFolded(true, false);
    }

    public void applyPushControl(PushControl control) {
        pusherPresenter.setPushControl(control);
    }

    @Override
    protected void onPauseLive() {
        // Pusher, duration timer and presenter are paused together, and onResumeLive resumes them
        // in the same order.
        pusherPresenter.pause();
        anchorInfoView.pauseTimer();
        presenter.pause();
    }

    @Override
    protected void onResumeLive() {
        pusherPresenter.resume();
        anchorInfoView.resumeTimer();
        presenter.resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The session keeps the vouchers that the picker put on it, so the picker reopens with them.
        if (requestCode == VoucherPresenter.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            // A cancelled pick or a result without data leaves the stored vouchers unchanged; this
            // line needs a preview entity already bound by bindPreviewData.
            presenter.getPreviewEntity().getSession().setResident_vouchers(data.getLongArrayExtra(VoucherPresenter.EXTRA_SELECTED));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another screen or from the background re-requests the preview so that
        // the session data is refreshed.
        if (!firstResume) {
            presenter.requestPreview((Activity) LiveStreamingAnchorActivity.this);
        }
        firstResume = false;
    }

    /*-----------pin 消息相关-----------*/

    public void showPinComment(PinCommentMsg pinCommentMsg) {
        // A null pin or one with empty text hides the pinned comment instead of showing a blank
        // one.
        if (pinCommentMsg == null || TextUtils.isEmpty(pinCommentMsg.msg)) {
            publicScreenView.hidePinComment();
        } else {
            publicScreenView.showPinComment(pinCommentMsg);
        }
    }

    /*-----------------lifecycle-------------------*/

    @Override
    protected void onDestroy() {
        // Teardown releases the pusher, stops polling, cancels requests and releases messages
        // before detachView, then clears the session cache's living flag.
        super.onDestroy();
        pusherPresenter.release();
        com.dalveren.live.livestreaming.sztracking.SZTrackingManager.getInstance().reportAction(
                GeneralAction.ACTION_DISCONNECTED_ACTIVE.getValue());
        anchorInfoView.release();
        presenter.stopPolling();
        countdownView.cancel();
        publicScreenView.release();
        loadingView.release();
        presenter.cancelRequests();
        presenter.releaseMessage();
        presenter.detachView();
        voucherView.release();

        LiveSessionCache.getInstance().setLiving(false);

        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(batteryReceiver);

        // The leave-room action is reported before the tracking manager is released, so it goes
        // out while the manager is still active.
        com.dalveren.live.livestreaming.sztracking.SZTrackingManager.getInstance().reportAction(
                GeneralAction.ACTION_LEAVE_ROOM.getValue());
        com.dalveren.live.livestreaming.sztracking.SZTrackingManager.getInstance().release();
    }

    /*-----------business------------*/

    private void showLiveView() {
        // In preview the tracking manager is marked not streaming, and every sub-view switches to
        // its preview layout.
        com.dalveren.live.livestreaming.sztracking.SZTrackingManager.getInstance().setStreaming(false);
        mainLayout.setVisibility(View.VISIBLE);
        navigationView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        bottomView.showPreviewMode();
        titleView.showPreviewMode();
        anchorInfoView.showPreviewMode();
        showProductView.showPreviewMode();
        AnchorLiveTracker.onPreview();
    }

    private void showCountdown() {
        // The screen is marked living before the countdown starts, and the main layout stays
        // hidden until enterLiveView shows it again.
        setLiving(true);
        mainLayout.setVisibility(View.GONE);
        countdownView.setVisibility(View.VISIBLE);
        // reset comes before start, so a restarted countdown always begins from its first value.
        countdownView.reset();
        countdownView.start();
    }

    // 开启直播时，直播主界面view 可见
    private void enterLiveView() {
        // Tracking is marked as streaming and the navigation view is hidden, because its start
        // controls belong only to preview.
        com.dalveren.live.livestreaming.sztracking.SZTrackingManager.getInstance().setStreaming(true);
        setLiving(true);
        mainLayout.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
        navigationView.setVisibility(View.GONE);
        bottomView.setVisibility(View.VISIBLE);
        showProductView.showLiveMode();
        anchorInfoView.showLiveMode();
        titleView.showLiveMode();
        bottomView.showLiveMode();
        publicScreenView.setVisibility(View.VISIBLE);
        AnchorLiveTracker.onEnterLive();

        //埋点
        com.dalveren.live.livestreaming.sztracking.SZTrackingManager.getInstance().reportAction(
                GeneralAction.ACTION_ENTER_ROOM.getValue());
        presenter.onEnterRoom();
        AnchorLiveTracker.onEnterLiveFinished();
    }

    /**
     * The pusher is always set up first; a live session then resumes its push and timer, an ended
     * session resets the product view, and any other state stops after pusher setup.
     */
    public void startStreaming() {
        startPusher();
        int state = presenter.getLiveState();
        switch (state) {
            case AnchorPresenter.STATE_LIVE:
                restoreLiveState();
                break;
            case AnchorPresenter.STATE_ENDED:
                endLiveState();
                break;
        }
    }

    /*-----------highlight-----------*/
    public void showHighlight(HightLightEntity hightLightEntity) {
        publicScreenView.addHighlight(hightLightEntity);
    }

    /*-----------开启直播-----------*/
    public void onPreviewStarted(LiveStreamingPreviewEntity previewEntity) {
        // Preview start and entry into the room differ only in which view mode they show; both
        // bind the session, give the pusher the session id and request the preview again.
        showLiveView();
        bindPreviewData(previewEntity);
        pusherPresenter.setSessionId(previewEntity.getSession().getSession_id());
        presenter.requestPreview((Activity) LiveStreamingAnchorActivity.this);
    }

    /*-----------进入直播房间-----------*/
    public void onPreviewEnterRoom(LiveStreamingPreviewEntity previewEntity) {
        enterLiveView();
        bindPreviewData(previewEntity);
        pusherPresenter.setSessionId(previewEntity.getSession().getSession_id());
        presenter.requestPreview((Activity) LiveStreamingAnchorActivity.this);
    }

    public void openShareSheet(LiveStreamingPreviewEntity entity) {
        // The share uses the end page URL from the launch parameters together with the session's
        // id and cover picture.
        ShareHelper.openShare((Activity) mContext, liveParam.getEndPageUrl(), entity.getSession().getSession_id(), "KOL", entity.getSession().getCover_pic());
    }

    public void updatePollingInfo(PollingRoomInfoEntity info) {
        // A null result is ignored, and a negative count leaves the matching display unchanged;
        // the bottom view's member count is read back from the anchor info view after it is
        // updated.
        if (info == null) {
            return;
        }
        if (info.session_member_cnt >= 0) {
            anchorInfoView.setMemberCount(info.session_member_cnt);
            bottomView.setMemberCount(anchorInfoView.getMemberCount());
        }
        if (info.session_like_cnt >= 0) {
            anchorInfoView.setLikeCount(info.session_like_cnt);
        }
    }

    public void updateAnchorCoin(AnchorCoinEntity entity) {
        // The coin view is filled before the banner is re-anchored, using the same entity.
        anchorCoinView.setData(entity);
        layoutAnchorCoin(entity);
    }

    /**
     * The sensitive word list goes to the pusher; nothing in this class filters with it.
     */
    public void applyWordList(List<String> mSensitiveWords) {
        pusherPresenter.setSensitiveWords(mSensitiveWords);
    }

    public void applyText(String text) {
        pusherPresenter.updateText(text);
    }

    private void layoutAnchorCoin(AnchorCoinEntity entity) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mainLayout);
        // The banner hangs under the title when there is no coin data, the shown coin count is 0,
        // or the coin status is 1; in every other case it sits under the coin view.
        if (entity == null || entity.getShown_coins() == 0
                || entity.getCoin_status() == 1){
            constraintSet.connect(bannerAdView.getId(), ConstraintSet.TOP, titleView.getId(), ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(bannerAdView.getId(), ConstraintSet.TOP, anchorCoinView.getId(), ConstraintSet.BOTTOM);
        }
        constraintSet.applyTo(mainLayout);
    }

    public void showDanmaku (DanmaKuEntity danmaku) {
        publicScreenView.addDanmaku(danmaku);
    }

    public void showDanmakuContent(DanmaKuContentEntity content) {
        publicScreenView.addDanmakuContent(content);
    }

    @Override
    protected boolean interceptBack() {
        // The presenter is told about the back press only when the base class reports that it
        // intercepted it; the returned value comes from the base class.
        if(super.interceptBack()) {
            presenter.onBack();
        }
        return super.interceptBack();
    }

    private void restoreLiveState() {
        pusherPresenter.startPush();
        // The timer resumes from the time already elapsed since the session's recorded start time,
        // rather than from zero as in onEnterLive.
        anchorInfoView.setLiveDuration(presenter.getLiveDuration(presenter.getPreviewEntity().getSession().getStart_time()));
        publicScreenView.addNotice(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.live_streaming_host_msg_notice));
        presenter.onLiveStarted();
        pusherPresenter.onLiveStarted();
    }

    private void endLiveState() {
        // An ended session still starts the push after the product view is reset.
        showProductView.reset();
        pusherPresenter.startPush();
        AnchorLiveTracker.onLiveEnd();
    }

    public LivePageBottomView getBottomView() {
        return bottomView;
    }

    private void bindPreviewData(LiveStreamingPreviewEntity previewEntity) {
        // Binds the session's title, anchor identity, cover and member count to the child views,
        // and stores the entity on the presenter, where restoreLiveState and onActivityResult read
        // it later.
        titleView.setData(previewEntity.getSession().getTitle(), previewEntity.getSession().getDescription());
        anchorInfoView.setAnchorInfo(previewEntity.getSession().getShop_id(),
                previewEntity.getSession().getAvatar(), previewEntity.getSession().getUsername(),
                previewEntity.getSession().getNickname());
        // The member count is copied from the anchor info view, so it shows whatever that view
        // currently holds.
        bottomView.setMemberCount(anchorInfoView.getMemberCount());
        bottomView.setCoverPic(previewEntity.getSession().getCover_pic());
        bottomView.setSessionData(previewEntity);
        publicScreenView.initSession(previewEntity.getSession().getSession_id(),
                previewEntity.getSession().getUsername(), previewEntity.getSession().getNickname());
        presenter.setPreviewEntity(previewEntity);

        // Cover picture and start time are also kept in the session cache, where other components
        // can read them outside this activity.
        LiveSessionCache.getInstance().setCoverPic(previewEntity.getSession().getCover_pic());
        LiveSessionCache.getInstance().setStartTime(previewEntity.getSession().getStart_time());

        // The anchor info view is re-anchored using the title's current geometry.
        layoutProductBelowTitle();
        netStatusLayout.setSessionInfo(previewEntity.getSession().getSession_id(), previewEntity.getSession().getPush_url());
    }

    private void startPusher() {
        pusherPresenter.setLoadingView(loadingView);
        LiveStreamingAnchorConfigEntity entity = presenter.getAnchorConfig();

        //===================切换推流sdk========================
        boolean useTx = entity == null || entity.getPush_control() == null || entity.getPush_control().getSdk() == 0? true : false;
        if (useTx) {
            Log.d("LiveSdk", "use the tencent sdk");
            pusherPresenter.setTXVideoView(videoView);
        } else {
            Log.d("LiveSdk", "use the shopee sdk");
            pusherPresenter.setSZVideoView(szVideoView);
        }
        //===================切换推流sdk========================

        pusherPresenter.setConfig(entity);
        pusherPresenter.setState(presenter.getLiveState());
        pusherPresenter.initPusher();

        pusherPresenter.setEventListener(new PusherPresenter.OnEventListener() {
            @Override
            public void onEvent(Bundle bundle) {
                // Events that arrive outside the live state, for example during preview or the
                // countdown, are dropped.
                if (pusherPresenter.getState() == AnchorPresenter.STATE_LIVE) {
                    presenter.updateNetStatus(bundle);
                    presenter.reportNetStatus(bundle);
                    presenter.updatePushInfo(pusherPresenter.getPushInfo());
                }
            }
        });
    }

    private void layoutProductBelowTitle() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mainLayout);
        // The top margin is title top plus title height plus 12dp; for example, top 40, height 100
        // and density 3 give 176 px.
        constraintSet.connect(anchorInfoView.getId(), ConstraintSet.TOP, R.id.cl_main_layout,
                ConstraintSet.TOP, titleView.getTop() + titleView.getHeight()+ (int) DensityUtil.dp2px(12f));
        constraintSet.applyTo(mainLayout);
    }

    public void showAd(LiveAdDataEntity ad) {
        // A null ad clears the banner; otherwise the banner loads the ad spot's picture.
        if(ad == null) {
            bannerAdView.loadAd(null, false);
        } else {
            String url = ad.getAd_spot().getPic();
            bannerAdView.loadAd(url, true);
        }
    }

    private void layoutAnchorPortrait() {
        // The work is posted so the portrait's top is read after layout; the banner is offset from
        // the anchor info view's top by the portrait's top plus that view's top padding.
        anchorInfoView.getAnchorPortrait().post(new Runnable() {
            @Override
            public void run() {
                int y = anchorInfoView.getAnchorPortrait().getTop() + anchorInfoView.getPaddingTop();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(mainLayout);
                constraintSet.connect(bannerAdView.getId(), ConstraintSet.TOP, anchorInfoView.getId(),
                        ConstraintSet.TOP, y);
                constraintSet.applyTo(mainLayout);
            }
        });
    }

    @Override
    public void onViewVisible() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mainLayout);
        // While the coin view is visible, the banner sits 10dp below it.
        constraintSet.connect(bannerAdView.getId(), ConstraintSet.TOP, anchorCoinView.getId(), ConstraintSet.BOTTOM, (int) ScreenUtil.dp2px(this, 10.0F));
        constraintSet.applyTo(mainLayout);
    }

    @Override
    public void onViewGone() {
        // When the coin view disappears, the banner goes back to being aligned with the anchor
        // portrait.
        layoutAnchorPortrait();
    }

    @Override
    public void onDanmakuPin(boolean isShield, DamakuPinEntity damakuPinEntity) {
        publicScreenView.setDanmakuPin(isShield, damakuPinEntity);
    }

    @Override
    public void onMuteUser(boolean isShield, long memberId, String username) {
        // isShield selects the disallow-commenting confirmation text, and false selects the allow
        // text; both include the username.
        String msg = isShield ?
                com.garena.android.appkit.tools.ResourceHelper.getFormattedString(R.string.live_streaming_host_disallow_commenting_double_confirm, username) :
                com.garena.android.appkit.tools.ResourceHelper.getFormattedString(R.string.live_streaming_host_allow_commenting_double_confirm, username);
        com.dalveren.sdk.modules.ui.dialog.DialogConfig dialogConfig = new com.dalveren.sdk.modules.ui.dialog.DialogConfig.Builder()
                .setContent(msg)
                .setConfirmText(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.live_streaming_btn_confirm))
                .setCancelText(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.live_streaming_btn_cancel))
                .build();

        com.dalveren.sdk.modules.ui.dialog.DialogModule dialog = new com.dalveren.sdk.modules.ui.dialog.DialogModule();
        // Commenting rights change only when the dialog returns confirm; cancel or an error leaves
        // the user as they were.
        dialog.showDialog(this, dialogConfig, new com.dalveren.sdk.callback.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // 1 is the confirm button
                if(result.intValue() == 1) {
                    publicScreenView.setCommentingDisallowed(isShield, memberId);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
