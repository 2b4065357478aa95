/*
 * Shows one story page, either an image or a video, and places its interactive stickers over it as
 * child views, positioned from each sticker's stored pivot fractions of the screen size. bind
 * picks image or video from the content's runtime type and turns the content into sticker infos.
 * It then hands off to bindImage or bindVideo, and both of those end in showStickers. showStickers
 * reads the report data and ownership from the StoryControlCallback, builds a view for each
 * product, mention, question or voucher sticker, and wires its clicks to tracking, navigation,
 * login checks or the question reply panel. The panel's show and dismiss events forward a paused
 * flag and a swipe flag through the callback, and hide or show the tapped sticker; getUploadData
 * summarizes the non-clickable stickers kept in stickerItems.
 */
package com.dalveren.feeds.feedlibrary.story.userflow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.util.ObjectsCompat;

import com.garena.android.appkit.tools.ResourceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.FeedLibraryManager;
import com.dalveren.feeds.feedlibrary.data.entity.ProductEntity;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemView;
import com.dalveren.feeds.feedlibrary.editor.sticker.CommentStickerItemView;
import com.dalveren.feeds.feedlibrary.editor.sticker.MentionStickerItemView;
import com.dalveren.feeds.feedlibrary.editor.sticker.QuestionStickerResponsePanel;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditBuyerInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditCommentEditInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditImageInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditMentionEditInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditVoucherInfo;
import com.dalveren.feeds.feedlibrary.editor.tag.ProductTagContainer;
import com.dalveren.feeds.feedlibrary.editor.tag.ProductTagInfo;
import com.dalveren.feeds.feedlibrary.editor.tag.ProductTagView;
import com.dalveren.feeds.feedlibrary.editor.text.TextEditInfo;
import com.dalveren.feeds.feedlibrary.story.createflow.datatracing.StoryDataTracing;
import com.dalveren.feeds.feedlibrary.story.createflow.helper.StickerInfoHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.PlayModelProvider;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryReportData;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.BaseMediaItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryImageItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryUserDrawingItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryVideoItem;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.LoginInterceptor;
import com.dalveren.feeds.feedlibrary.story.userflow.voucher.BaseVoucherStickerView;
import com.dalveren.feeds.feedlibrary.story.userflow.voucher.ClaimProcessListener;
import com.dalveren.feeds.feedlibrary.story.userflow.voucher.ExclusiveVoucherStickerView;
import com.dalveren.feeds.feedlibrary.story.userflow.voucher.VoucherClaimInfo;
import com.dalveren.feeds.feedlibrary.story.userflow.voucher.VoucherStickerView;
import com.dalveren.feeds.feedlibrary.story.utils.ScreenUtils;
import com.dalveren.feeds.feedlibrary.util.FeedLog;
import com.dalveren.feeds.feedlibrary.util.FeedLog2;
import com.dalveren.feeds.feedlibrary.util.ToastUtil;
import com.dalveren.protocol.shop.chat.genericmsg.ChatMsgFeedStory;
import com.dalveren.sdk.ShopeeSdk;
import com.dalveren.sdk.modules.app.AppModules;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;

import java.util.ArrayList;

public class FeedStoryUserFlowView extends RelativeLayout {

  /**
   * Host-side hooks this view calls back into. Because it extends LoginInterceptor.Callback, the
   * same object can be passed to LoginInterceptor.intercept and to the voucher sticker views.
   * getReportData is read at the start of each showStickers call, while getStoryBasicModel is read
   * only when a question reply is sent.
   */
  public interface StoryControlCallback extends LoginInterceptor.Callback {

    void setPaused(boolean paused);

    void setSwipeEnabled(boolean enable);

    void trackEvent(String event);

    void showToast(int resId, int imageTextRes);

    String getStoryId();

    StoryBasicModel getStoryBasicModel();

    StoryReportData getReportData();
  }

  /**
   * One panel inflated from the layout and reused for every question sticker; showQuestionPanel
   * replaces its listener on each open.
   */
  private QuestionStickerResponsePanel questionPanel;
  private View rootView;
  private FeedStoryUserFlowImageView imageView;
  private FeedStoryUserFlowVideoView videoView;

  /**
   * Set only by bind, to "video" or "image". Sticker placement, getClickStickerView and
   * findTagView use it to choose a container, so calling bindImage or bindVideo directly keeps the
   * container chosen by the last bind.
   */
  private String mediaType;
  /**
   * Infos of the page currently shown, replaced by showStickers when it gets a non-empty list;
   * getUploadData counts from this list, not from the attached views.
   */
  private ArrayList<BaseItemInfo> stickerItems = new ArrayList<>();
  /**
   * Captured once when the layout is inflated, from the library's context rather than this view's
   * context; used to turn pivot fractions into pixel offsets.
   */
  private int screenWidth;
  private int screenHeight;

  /**
   * May be null. setStoryPaused and showStickers check for that, but the click handlers and the
   * panel listener call it directly, so it is expected to be set before stickers can be tapped.
   */
  private StoryControlCallback storyCallback;
  /**
   * True between the question panel's onShow and onDismiss callbacks.
   */
  private boolean commentialShow = false;
  /**
   * Starts empty and is replaced from the callback on each showStickers call when a callback is
   * set. Tracking calls and showQuestionPanel read their user id, location, story model and entry
   * point from it.
   */
  private StoryReportData reportData = new StoryReportData();

  /**
   * The only constructor that calls initView; the one- and two-argument constructors delegate here
   * through this(...).
   */
  public FeedStoryUserFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public boolean isCommentialShow() {
    return commentialShow;
  }

  public void setCommentialShow(boolean commentialShow) {
    this.commentialShow = commentialShow;
  }

  public FeedStoryUserFlowView(Context context) {
    this(context, null);
  }

  public FeedStoryUserFlowView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * inflate with attachToRoot true returns the root passed in, so rootView is this layout itself
   * and the three lookups search its inflated children.
   */
  public void initView(Context context) {
    rootView =
        LayoutInflater.from(getContext())
            .inflate(R.layout.feeds_story_layout_user_flow, this, true);
    imageView =
        (FeedStoryUserFlowImageView)
            rootView.findViewById(R.id.feed_story_user_image_view);
    videoView =
        (FeedStoryUserFlowVideoView)
            rootView.findViewById(R.id.feed_story_user_video_view);
    questionPanel =
        (QuestionStickerResponsePanel)
            rootView.findViewById(R.id.question_sticker_response_panel);

    screenWidth = ScreenUtils.getScreenWidth(FeedLibraryManager.getInstance().getContext());
    screenHeight = ScreenUtils.getScreenHeight(FeedLibraryManager.getInstance().getContext());
  }

  /**
   * The two containers are toggled as a pair, so only one of image and video is visible after
   * either call.
   */
  private void showImage() {
    imageView.setVisibility(VISIBLE);
    videoView.setVisibility(GONE);
  }

  private void showVideo() {
    imageView.setVisibility(GONE);
    videoView.setVisibility(VISIBLE);
  }

  /**
   * Stickers are rebuilt with voucherUpdata true, so views from a previous page are removed first.
   * Any content that is not a StoryVideoItem is cast to StoryImageItem, so any other type throws
   * ClassCastException. uploadToken and provider are used only on the video path.
   */
  public void bind(
      String uploadToken, StoryBasicModel storyItem, BaseMediaItem content, PlayModelProvider provider) {
    if (content instanceof StoryVideoItem) {
      mediaType = "video";
      StoryVideoItem videoItem = (StoryVideoItem) content;
      StickerInfoHelper.getItemInfos(null, videoItem);
      ArrayList<BaseItemInfo> informations = StickerInfoHelper.getItemInfos(null, videoItem);
      bindVideo(uploadToken, storyItem, informations, true, provider);
    } else {
      mediaType = "image";
      StoryImageItem imageItem = (StoryImageItem) content;
      ArrayList<BaseItemInfo> informations = StickerInfoHelper.getItemInfos(imageItem, null);
      bindImage(imageItem, informations, true);
    }
  }

  /**
   * The image is bound before showStickers, so sticker views are added to a container that already
   * shows this page's image.
   */
  public void bindImage(
      StoryImageItem imageItem, ArrayList<BaseItemInfo> informations, boolean voucherUpdata) {
    showImage();
    imageView.bind(imageItem);
    showStickers(informations, voucherUpdata);
  }

  /**
   * Set this before bind: without it, showStickers keeps the old reportData and treats the story
   * as not the viewer's own.
   */
  public void setStoryControlCallback(StoryControlCallback storyCallback) {
    this.storyCallback = storyCallback;
  }

  /**
   * Null-safe forwarder used by the voucher claim listeners and the question panel listener.
   */
  private void setStoryPaused(boolean paused) {
    if (storyCallback != null) {
      storyCallback.setPaused(paused);
    }
  }

  /**
   * The video view is bound with entity.getContent() rather than a separate content argument, so
   * the entity must carry the video content.
   */
  public void bindVideo(
      String uploadToken,
      StoryBasicModel entity,
      ArrayList<BaseItemInfo> informations,
      boolean voucherUpdata,
      PlayModelProvider provider) {
    showVideo();
    videoView.bind(uploadToken, entity, entity.getContent(), provider);
    showStickers(informations, voucherUpdata);
  }

  /**
   * Views are collected before removal because removing children inside the index loop would shift
   * later children down and skip some of them.
   */
  private void removeStickerViews() {
    ArrayList<View> stickerViews = new ArrayList<>();

    if (videoView != null) {
      for (int i = 0; i < videoView.getChildCount(); i++) {
        View childView = videoView.getChildAt(i);
        if (isStickerView(childView)) {
          stickerViews.add(childView);
        }
      }
      if (stickerViews.size() > 0) {
        for (View stickerView : stickerViews) {
          videoView.removeView(stickerView);
        }
      }
    }

    if (imageView != null) {
      for (int i = 0; i < imageView.getChildCount(); i++) {
        View childView = imageView.getChildAt(i);
        if (isStickerView(childView)) {
          stickerViews.add(childView);
        }
      }
      if (stickerViews.size() > 0) {
        for (View stickerView : stickerViews) {
          imageView.removeView(stickerView);
        }
      }
    }
  }

  /**
   * Matches the same five view types that showStickers creates, so any other child of the
   * containers is left in place.
   */
  private boolean isStickerView(View view) {
    return (view != null)
        && (view instanceof ProductTagView //  product sticker
            || view instanceof MentionStickerItemView //  mention sticker
            || view instanceof CommentStickerItemView // question sticker
            || view instanceof ExclusiveVoucherStickerView //  exclusive voucher sticker
            || view instanceof VoucherStickerView //  voucher sticker
        );
  }

  /**
   * Only affects sticker views in the container that getClickStickerView picks; an empty list just
   * logs.
   */
  public void setStickerClickbale(boolean enable) {
    ArrayList<View> childs = getClickStickerView();
    if (childs != null && childs.size() > 0) {
      for (View view : childs) {
        view.setClickable(enable);
      }
    }
    FeedLog.log("", "setStickerClickbale " + enable);
  }

  /**
   * Returns a new list, never null. Any branch other than the video branch reads the image
   * container.
   */
  public ArrayList<View> getClickStickerView() {
    ArrayList<View> childs = new ArrayList<>();
    if (mediaType == "video") {
      int cnt = videoView.getChildCount();
      for (int i = 0; i < cnt; i++) {
        View ch = videoView.getChildAt(i);
        if (ch instanceof ProductTagView
            || ch instanceof MentionStickerItemView
            || ch instanceof CommentStickerItemView
            || ch instanceof ExclusiveVoucherStickerView
            || ch instanceof VoucherStickerView) {
          childs.add(ch);
        }
      }
    } else {
      int cnt = imageView.getChildCount();
      for (int i = 0; i < cnt; i++) {
        View ch = imageView.getChildAt(i);
        if (ch instanceof ProductTagView
            || ch instanceof MentionStickerItemView
            || ch instanceof CommentStickerItemView
            || ch instanceof ExclusiveVoucherStickerView
            || ch instanceof VoucherStickerView) {
          childs.add(ch);
        }
      }
    }
    return childs;
  }

  /**
   * Builds one view per info by its runtime type, then adds, measures, positions, scales and
   * rotates it. Buyer, image and text infos, and any other type, get no view, but they stay in
   * stickerItems.
   */
  private void showStickers(ArrayList<BaseItemInfo> informations, boolean voucherUpdata) {

    // Stays false when no callback is set, which also marks question and voucher stickers as not
    // self-created.
    boolean isOwnStory = false;
    if (storyCallback != null) {
      reportData = storyCallback.getReportData();
      isOwnStory = StoryReadHelper.isSelf(reportData.getUserId());
    }

    if (voucherUpdata) {
      removeStickerViews();
      stickerItems.clear();
    }

    // When voucherUpdata is true, existing sticker views and stickerItems are cleared first;
    // otherwise a null or empty list leaves them, and so getUploadData, as they were.
    if ((informations != null) && (informations.size() > 0)) {
      // The list is cleared and refilled rather than reassigned, so stickerItems keeps the same
      // instance while its contents become this page's infos.
      stickerItems.clear();
      stickerItems.addAll(informations);

      FeedLog.log("FeedStoryUserFlowView", "showStoryView story image sticker " + stickerItems.size());
      for (int i = 0; i < stickerItems.size(); i++) {
        final BaseItemInfo stickerInfo = stickerItems.get(i);
        BaseItemView stickerItemView = null;

        if (stickerInfo instanceof ProductTagInfo) {
          final ProductTagInfo productStickerInfo = (ProductTagInfo) stickerInfo;
          // An empty item id is written back as "0" on the info itself, so both this parse and the
          // later parse in onProductTagClick get 0; any other non-numeric text makes new Integer
          // throw NumberFormatException.
          if (TextUtils.isEmpty(productStickerInfo.getItem_id())) {
            productStickerInfo.setItem_id("0");
          }

          StoryDataTracing.trackProductTagImpression(
              productStickerInfo.getShop_id(),
              new Integer(productStickerInfo.getItem_id()).intValue(),
              reportData.getUserId(),
              reportData.getLocation(),
              reportData.getStoryBasicModel(),
              reportData.getEntryPoint());
          stickerItemView = new ProductTagView(getContext(), null, false);
          ProductTagContainer productViewContainer = new ProductTagContainer(getContext());
          productViewContainer.setTagInfo(productStickerInfo, false);

          ((ProductTagView) stickerItemView).setContainer(productViewContainer);
          // The lambda captures this sticker's info, so each tag opens its own product.
          stickerItemView.setOnClickListener(
              view -> {
                onProductTagClick(productStickerInfo, stickerInfo, view);
              });
        } else if (stickerInfo instanceof StickerEditMentionEditInfo) {
          final StickerEditMentionEditInfo mentionStickerInfo =
              (StickerEditMentionEditInfo) stickerInfo;

          StoryDataTracing.trackMentionImpression(
              reportData.getUserId(),
              reportData.getLocation(),
              reportData.getStoryBasicModel(),
              mentionStickerInfo.getUser_id(),
              reportData.getEntryPoint());
          stickerItemView = new MentionStickerItemView(getContext());
          stickerItemView.setOnClickListener(
              view -> {
                onMentionClick(mentionStickerInfo, stickerInfo, view);
              });
        } else if (stickerInfo instanceof StickerEditCommentEditInfo) {
          StoryDataTracing.trackQuestionStickerImpression(
              reportData.getUserId(),
              reportData.getLocation(),
              reportData.getStoryBasicModel(),
              reportData.getEntryPoint());

          stickerItemView = new CommentStickerItemView(getContext());
          stickerItemView.setSelfCreated(isOwnStory);

          // isOwnStory is reassigned after it is declared, so it is not effectively final; this
          // copy lets the anonymous listener read it.
          final boolean finalIsOwnStory = isOwnStory;
          stickerItemView.setOnClickListener(
              new OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Viewers other than the owner pass the login check first; when intercept
                  // returns true the click ends without tracking. Otherwise the click is tracked
                  // and the panel opens with this view's measured height and the callback's story
                  // id. The owner only gets a toast.
                  if (!finalIsOwnStory) {
                    if (LoginInterceptor.intercept((Activity) view.getContext(), storyCallback)) {
                      return;
                    }

                    StoryDataTracing.trackQuestionStickerClick(
                        reportData.getUserId(),
                        reportData.getLocation(),
                        reportData.getStoryBasicModel(),
                        reportData.getEntryPoint());

                    showQuestionPanel((StickerEditCommentEditInfo) stickerInfo,
                        new QuestionStickerResponsePanel.Config(getMeasuredHeight(),
                            storyCallback.getStoryId()));
                  } else {
                    ToastUtil.showToast(view.getContext(),
                        ResourceHelper.getString(
                            R.string.feed_story_user_flow_story_click_own_comment_sticker_toast));
                  }
                }
              });
        } else if (stickerInfo instanceof StickerEditVoucherInfo) {
          // Both voucher kinds get identical listeners, which forward false to setPaused when a
          // claim starts and true when it succeeds or fails.
          if (((StickerEditVoucherInfo) stickerInfo).is_exclusive()) {
            stickerItemView = new ExclusiveVoucherStickerView(getContext());
            ((ExclusiveVoucherStickerView) stickerItemView)
                .setClaimProcessListener(
                    new ClaimProcessListener() {
                      @Override
                      public void onClaimStart(VoucherClaimInfo entry) {
                        setStoryPaused(false);
                      }

                      @Override
                      public void onClaimSuccess(VoucherClaimInfo entry) {
                        setStoryPaused(true);
                      }

                      @Override
                      public void onClaimFailed(VoucherClaimInfo entry, int result) {
                        setStoryPaused(true);
                      }
                    });
          } else {
            stickerItemView = new VoucherStickerView(getContext());
            ((VoucherStickerView) stickerItemView)
                .setClaimProcessListener(
                    new ClaimProcessListener() {
                      @Override
                      public void onClaimStart(VoucherClaimInfo entry) {
                        setStoryPaused(false);
                      }

                      @Override
                      public void onClaimSuccess(VoucherClaimInfo entry) {
                        setStoryPaused(true);
                      }

                      @Override
                      public void onClaimFailed(VoucherClaimInfo entry, int result) {
                        setStoryPaused(true);
                      }
                    });
          }

          // The cast below needs both voucher view classes to extend BaseVoucherStickerView.
          stickerItemView.setSelfCreated(isOwnStory);

          BaseVoucherStickerView voucherView = (BaseVoucherStickerView) stickerItemView;
          // The voucher view gets the same callback object for its login checks and a copy of the
          // report fields for its own tracking.
          voucherView.setLoginInterceptorCallback(storyCallback);
          voucherView.setReportData(
              reportData.getUserId(),
              reportData.getLocation(),
              reportData.getStoryBasicModel(),
              reportData.getEntryPoint());
        } else if ((stickerInfo instanceof StickerEditBuyerInfo)
            || (stickerInfo instanceof StickerEditImageInfo)
            || (stickerInfo instanceof TextEditInfo)) {
          // no view is created for these stickers
        }
        // Only the four sticker kinds handled above reach this point; the view is attached before
        // it is measured and positioned.
        if (stickerItemView != null) {
          stickerItemView.setmTouchDisable(true);
          stickerItemView.setInfo(stickerInfo);
          RelativeLayout.LayoutParams stickerViewParams =
              new RelativeLayout.LayoutParams(
                  RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          // The container is chosen with equals, so a media type other than "image" puts stickers
          // on the video view.
          if (mediaType.equals("image")) {
            imageView.addView(stickerItemView, stickerViewParams);
          } else {
            videoView.addView(stickerItemView, stickerViewParams);
          }
          // UNSPECIFIED lets the view report its natural size before any layout pass; the centre
          // offset below needs that width and height.
          int specMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
          stickerItemView.measure(specMode, specMode);

          // The pivot is the sticker's centre as a fraction of the screen, e.g. pivotX 0.5 on a
          // 1080-pixel width with a 200-pixel-wide view gives 540 - 100 = 440.
          int posX =
              (int)
                  (stickerInfo.getPivotXpos() * screenWidth - stickerItemView.getMeasuredWidth() / 2f);
          int posY =
              (int)
                  (stickerInfo.getPivotYpos() * screenHeight
                      - stickerItemView.getMeasuredHeight() / 2f);

          stickerItemView.setX(posX);
          stickerItemView.setY(posY);

          // A zero fix scale leaves the view at its default scale; other values go through
          // ScreenUtils.toViewScale for both axes.
          if (stickerInfo.getFix_scale() != 0) {
            stickerItemView.setScaleX(ScreenUtils.toViewScale(stickerInfo.getFix_scale()));
            stickerItemView.setScaleY(ScreenUtils.toViewScale(stickerInfo.getFix_scale()));
          }
          // A zero angle leaves rotation untouched.
          if (stickerInfo.getAngle() != 0) {
            stickerItemView.setRotation(stickerInfo.getAngle());
          }

          if (stickerInfo instanceof ProductTagInfo) {
            final ProductTagInfo productTagInfo = (ProductTagInfo) stickerInfo;
            float mTriangleX = productTagInfo.getmTriangleX();
            boolean showBottom = productTagInfo.isShowBottom();
            final ProductTagView v = (ProductTagView) stickerItemView;
            v.setShowBottom(showBottom);
            // The triangle offset is the distance from the tag's centre to the stored triangle
            // point, in pixels, e.g. (0.6 - 0.5) * 1080 = 108.
            v.setTriangleTransition((mTriangleX - stickerInfo.getPivotXpos()) * screenWidth);
            FeedLog2.log("FeedStoryUserFlowView",
                "mTriangleX=" + mTriangleX + "    showBottom=" + showBottom);
          }
        }
      }
    }
  }

  /**
   * Parses the item id again for tracking, which gets the value set on the info during
   * showStickers, then opens the product page.
   */
  private void onProductTagClick(ProductTagInfo productStickerInfo, BaseItemInfo stickerInfo,
      View view) {
    storyCallback.trackEvent("user_click_product_tage");
    StoryDataTracing.trackProductTagClick(
        productStickerInfo.getShop_id(),
        new Integer(productStickerInfo.getItem_id()).intValue(),
        reportData.getUserId(),
        reportData.getLocation(),
        reportData.getStoryBasicModel(),
        reportData.getEntryPoint());
    jumpToProductPage((ProductTagInfo) stickerInfo);
  }

  /**
   * Tracks the click through both the host callback and StoryDataTracing before opening the
   * mentioned user's page.
   */
  private void onMentionClick(StickerEditMentionEditInfo mentionStickerInfo,
      BaseItemInfo stickerInfo, View view) {
    storyCallback.trackEvent("user_click_mention");
    StoryDataTracing.trackMentionClick(
        reportData.getUserId(),
        reportData.getLocation(),
        reportData.getStoryBasicModel(),
        mentionStickerInfo.getUser_id(),
        reportData.getEntryPoint());
    jumpToMentionPage((StickerEditMentionEditInfo) stickerInfo);
  }

  /**
   * The report fields are copied when the panel opens, so onSend tracks with these values even if
   * a later showStickers replaces reportData.
   */
  private void showQuestionPanel(StickerEditCommentEditInfo stickerInfo,
      QuestionStickerResponsePanel.Config questionStickerResponsePanelInfo) {
    int userId = reportData.getUserId();
    int location = reportData.getLocation();
    StoryBasicModel storyBasicModel = reportData.getStoryBasicModel();
    String entryPoint = reportData.getEntryPoint();

    // The listener is replaced on every open, so its callbacks refer to the sticker tapped last.
    questionPanel.setListener(
            new QuestionStickerResponsePanel.Listener() {
              @Override
              public void onSend(String text) {
                // The story used for the chat messages is read from the callback at send time, not
                // from the copied report fields; a null model sends nothing.
                StoryBasicModel muttenStoryEntity = storyCallback.getStoryBasicModel();
                if (muttenStoryEntity != null) {
                  int uid = muttenStoryEntity.getStory_uid();
                  // When the story id is not numeric, both chat messages, the toast and the
                  // tracking below are skipped.
                  try {
                    long storyId = Long.valueOf(muttenStoryEntity.getStory_id());
                    ChatMsgFeedStory msgFeedStory = new ChatMsgFeedStory.Builder().userid((long) uid)
                        .story_id(storyId)
                        .build();
                    // The story message is sent before the typed text, both to the story's uid.
                    AppModules.getInstance().getChatModule().sendMessage(uid, 1001, msgFeedStory);
                    AppModules.getInstance().getChatModule().sendText(uid, text);
                  } catch (NumberFormatException ex) {
                    // story id is not numeric, nothing is sent
                    return;
                  }

                  storyCallback.showToast(
                      R.drawable.feeds_story_highlight_add_suc_toast,
                      R.string.feed_story_user_flow_question_send_suc);
                  StoryDataTracing.trackQuestionSent(userId, location, storyBasicModel, entryPoint);
                }
              }

              @Override
              public void onShow() {
                // Swiping is disabled and the tapped question sticker made invisible while the
                // panel is open; onDismiss reverses each step.
                storyCallback.setSwipeEnabled(false);
                setCommentialShow(true);
                setStoryPaused(false);
                hideTag(stickerInfo);
              }

              @Override
              public void onDismiss() {
                storyCallback.setSwipeEnabled(true);
                setCommentialShow(false);
                setStoryPaused(true);
                showTag(stickerInfo);
              }
            })
        .show(stickerInfo, questionStickerResponsePanelInfo);
  }

  /**
   * hideTag and showTag find the view by the info's tag through findTagView and do nothing if no
   * view matches.
   */
  private void hideTag(BaseItemInfo stickerInfo) {
    String tag = stickerInfo.getTag();
    setTagVisibility(tag, false);
  }

  private void showTag(BaseItemInfo stickerInfo) {
    String tag = stickerInfo.getTag();
    setTagVisibility(tag, true);
  }

  /**
   * INVISIBLE rather than GONE keeps the hidden sticker's size and position in the layout for when
   * it is shown again.
   */
  private void setTagVisibility(String tag, boolean isVisible) {
    View qSticker = findTagView(tag);
    if (qSticker != null) {
      qSticker.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
  }

  /**
   * Returns the first BaseItemView child of the current container whose view tag equals the given
   * tag; a null tag returns null before any search.
   */
  private View findTagView(String tag) {
    if (tag == null) {
      return null;
    }
    ViewGroup parentView;
    if (mediaType.equals("image")) {
      parentView = imageView;
    } else {
      parentView = videoView;
    }

    for (int index = 0; index < parentView.getChildCount(); index++) {
      View childView = parentView.getChildAt(index);
      if (childView instanceof BaseItemView) {
        String childTag = ((BaseItemView) childView).getViewTag();
        if (ObjectsCompat.equals(childTag, tag)) {
          return childView;
        }
      }
    }
    return null;
  }

  /**
   * Does nothing unless the view's context is an Activity. A status of 1 opens the shop page for
   * the mentioned username on the posts tab; any other status shows a toast.
   */
  private void jumpToMentionPage(StickerEditMentionEditInfo info) {
    Context context = getContext();
    if (context instanceof Activity) {
      if (info.getStatus() == 1) {
        JsonObject params = new JsonObject();
        params.addProperty("username", info.getUser_name());
        params.addProperty("tab", "posts");
        params.addProperty("autoChange", false);
        ShopeeSdk.getInstance()
            .getNavigator()
            .push((Activity) context, NavigationPath.fromName("SHOP_PAGE"), params);
      } else {
        ToastUtil.showToastRes(context, R.string.feed_story_user_flow_mention_no_shop_tips);
      }
    }
  }

  /**
   * This builds one JSON entry per non-clickable sticker kind present, in the order drawing, text,
   * image. Only the current stickerItems are counted. Other kinds are ignored,
   * and the array is empty when none are present.
   */
  public JsonArray getUploadData() {

    // Each kind gets its own flag and count, and the flags decide which entries are written.
    JsonArray jsonArray = new JsonArray();
    boolean hasTextStickers = false;
    boolean hasImageStickers = false;

    boolean hasDrawStickers = false;

    int textStickersCount = 0;
    int imageStickersCount = 0;

    int drawStickersCount = 0;

    if ((stickerItems != null) && (stickerItems.size() > 0)) {
      for (BaseItemInfo info : stickerItems) {
        if (info instanceof StickerEditImageInfo) {
          hasImageStickers = true;
          imageStickersCount++;
        } else if (info instanceof TextEditInfo) {
          hasTextStickers = true;
          textStickersCount++;
        } else if (info instanceof StoryUserDrawingItem) {
          hasDrawStickers = true;
          drawStickersCount++;
        }
      }
    }
    // Each entry carries this shared total, e.g. one drawing and two text stickers give a drawing
    // entry with quantity 1, a text entry with quantity 2, and nonclick_sticker_no 3 in both.
    int nonClickStickersCount = drawStickersCount + textStickersCount + imageStickersCount;
    if (hasDrawStickers) {
      JsonObject obj = new JsonObject();
      // The sticker_id values are written as fixed literals for each kind.
      obj.addProperty("sticker_id", Integer.valueOf(9));
      obj.addProperty("quantity", Integer.valueOf(drawStickersCount));
      obj.addProperty("nonclick_sticker_no", Integer.valueOf(nonClickStickersCount));
      obj.addProperty("with_input_text", Boolean.FALSE);
      obj.addProperty("with_drawing", Boolean.TRUE);
      jsonArray.add(obj);
    }
    if (hasTextStickers) {
      JsonObject obj = new JsonObject();
      obj.addProperty("sticker_id", Integer.valueOf(7));
      obj.addProperty("quantity", Integer.valueOf(textStickersCount));
      obj.addProperty("nonclick_sticker_no", Integer.valueOf(nonClickStickersCount));
      obj.addProperty("with_input_text", Boolean.TRUE);
      obj.addProperty("with_drawing", Boolean.FALSE);
      jsonArray.add(obj);
    }
    if (hasImageStickers) {
      JsonObject obj = new JsonObject();
      obj.addProperty("sticker_id", Integer.valueOf(4));
      obj.addProperty("quantity", Integer.valueOf(imageStickersCount));
      obj.addProperty("nonclick_sticker_no", Integer.valueOf(nonClickStickersCount));
      obj.addProperty("with_input_text", Boolean.FALSE);
      obj.addProperty("with_drawing", Boolean.FALSE);
      jsonArray.add(obj);
    }
    return jsonArray;
  }

  /**
   * Navigates only from an Activity context with status 1 and a non-null product item. A null item
   * only logs, and any other status shows a toast.
   */
  private void jumpToProductPage(ProductTagInfo productTagInfo) {
    Context context = getContext();
    if (context instanceof Activity) {
      if (productTagInfo.getStatus() == 1) {
        JsonObject params = new JsonObject();
        ProductEntity.ProductItem stickerContainerProductItemEntity =
            productTagInfo.getProductItem();
        if (stickerContainerProductItemEntity != null) {
          params.addProperty("shopid", Integer.valueOf(stickerContainerProductItemEntity.getShop_id()));
          params.addProperty("itemid", stickerContainerProductItemEntity.getItem_id());
          ShopeeSdk.getInstance()
              .getNavigator()
              .push((Activity) context, NavigationPath.fromName("PRODUCT_PAGE"), params);
        } else {
          FeedLog.log("jumpToProductPage", "product item is null");
        }
      } else {
        ToastUtil.showToastRes(context, R.string.feed_story_user_flow_tag_no_item_tips);
      }
    }
  }
}
