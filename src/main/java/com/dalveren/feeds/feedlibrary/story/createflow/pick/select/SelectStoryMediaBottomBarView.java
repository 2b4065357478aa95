/*
 * Shows a horizontal strip of selected media previews and a Next/Post button, with mediaDatas as
 * the single list behind the preview adapter. addMedia and removeMedia match items by path, push
 * the list to the adapter and refresh the button's enabled look and count. setMediaDatas replaces
 * the list and shows the strip only for two or more items. Item clicks, long-press deletions and
 * button taps go out through BottomBarEventCallback. sourceMode is 1 after setNextText and 2 after
 * setPostMode, and only 2 enables tracking. addMedia and removeMedia call setNextText, so they
 * drop post mode.
 */
package com.dalveren.feeds.feedlibrary.story.createflow.pick.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.garena.android.appkit.tools.ResourceUtils;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.picture.LocalMedia;
import com.dalveren.feeds.feedlibrary.story.createflow.datatracing.StoryDataTracing;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.SelectMediaPreviewAdapter;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.entity.FeedStoryEditBottomBarEntity;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.iview.MediaOptionPopup;

import java.util.ArrayList;

public class SelectStoryMediaBottomBarView extends RelativeLayout {

  private ArrayList<FeedStoryEditBottomBarEntity> mediaDatas = new ArrayList<>();
  SelectMediaPreviewAdapter previewAdapter;
  RobotoTextView nextButton;
  RecyclerView recyclerView;
  RelativeLayout bottomContainer;
  public BottomBarEventCallback eventCallback;
  /**
   * Stays 0 until setNextText or setPostMode runs; only the value 2 makes clicks, menus and
   * deletions get tracked.
   */
  private int sourceMode;

  public SelectStoryMediaBottomBarView(Context context) {
    this(context, null);
  }

  public SelectStoryMediaBottomBarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectStoryMediaBottomBarView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Returns the live list, not a copy, so a caller's edits change the bar's data without
   * refreshing the adapter.
   */
  public ArrayList<FeedStoryEditBottomBarEntity> getmMediaDatas() {
    if (mediaDatas == null) {
      return new ArrayList<>();
    }

    return mediaDatas;
  }

  private void initView(Context context) {
    // Inflated with attachToRoot true, so root is this view and the lookups search its new
    // children.
    View root = LayoutInflater.from(context)
        .inflate(R.layout.feeds_story_layout_slect_media_bottombar, this, true);
    recyclerView = root.findViewById(R.id.rv_select_media);
    nextButton = root.findViewById(R.id.tv_pick_next);
    bottomContainer = root.findViewById(R.id.rl_bottom_container);
    nextButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps made before setOnBottomEventCallBack is called are dropped.
        if (eventCallback != null) {
          eventCallback.onPostClick();
        }
      }
    });
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    previewAdapter = new SelectMediaPreviewAdapter(getContext());
    previewAdapter.setPreviewItemListener(new SelectMediaPreviewAdapter.PreviewItemListener() {

      @Override
      public void onItemClick(int position, Object item, View view) {
        if (eventCallback != null) {
          eventCallback.onItemClick((FeedStoryEditBottomBarEntity) item, position);
          // Tracking happens only when a callback is present and the bar is in post mode.
          if (sourceMode == 2) {
            StoryDataTracing.trackPreviewClick(position);
          }
        }
      }

      @Override
      public void onItemLongClick(int position, Object item, View view) {
        showPreviewMenu(position, item, view);
      }

    });
    recyclerView.setAdapter(previewAdapter);
  }

  public void setNeedBorder(boolean isNeed) {
    if (previewAdapter != null) {
      previewAdapter.setNeedBorder(isNeed);
    }
  }

  /**
   * Null or empty input keeps the old list and adapter data but still hides the strip. With 1 item
   * the list is replaced but the strip is hidden; with 3 items it shows on a black_75 background.
   */
  public void setMediaDatas(ArrayList<FeedStoryEditBottomBarEntity> items) {
    if (items != null && items.size() > 0) {
      mediaDatas.clear();
      mediaDatas.addAll(items);
      previewAdapter.setDatas(mediaDatas);
    }
    if (items != null && items.size() > 1) {
      bottomContainer
          .setBackgroundColor(getContext().getResources().getColor(R.color.black_75));
      recyclerView.setVisibility(VISIBLE);
    } else {
      bottomContainer.setBackground(null);
      recyclerView.setVisibility(GONE);
    }
  }

  /**
   * A path already in the list adds nothing. The button state and text are refreshed either way,
   * and setNextText puts sourceMode back to 1.
   */
  public void addMedia(LocalMedia mediaBase) {
    if (indexOfMedia(mediaBase) == -1) {
      FeedStoryEditBottomBarEntity entity = new FeedStoryEditBottomBarEntity();
      entity.setPath(mediaBase.getPath());
      entity.setPictureType(mediaBase.getPictureType());
      mediaDatas.add(entity);
      previewAdapter.setDatas(mediaDatas);
    }
    refreshNextState();
    setNextText(mediaDatas.size());
  }

  /**
   * A path not in the list removes nothing. The button and count still refresh, and sourceMode
   * goes back to 1.
   */
  public void removeMedia(LocalMedia mediaBase) {
    int index = indexOfMedia(mediaBase);
    if (index != -1) {
      mediaDatas.remove(index);
      previewAdapter.setDatas(mediaDatas);
    }
    refreshNextState();
    setNextText(mediaDatas.size());
  }

  private void refreshNextState() {
    if (mediaDatas != null && mediaDatas.size() > 0) {
      enableNextButton();
    } else {
      disableNextButton();
    }
  }

  /**
   * Scans in order and returns the first index whose path equals the media's path, or -1 for a
   * null media or an empty list.
   */
  public int indexOfMedia(LocalMedia mediaBase) {
    if (mediaBase == null || mediaDatas.size() <= 0) {
      return -1;
    }
    for (int i = 0; i < mediaDatas.size(); i++) {
      if (mediaBase.getPath().equals(mediaDatas.get(i).getPath())) {
        return i;
      }
    }

    return -1;
  }

  /**
   * For a count of 3 the button reads the next-string followed by "(3)"; a count of 0 or below
   * shows the plain string. Either case sets sourceMode to 1.
   */
  public void setNextText(int count) {
    sourceMode = 1;
    if (count > 0) {
      nextButton.setText(ResourceUtils.getString(R.string.feeds_button_next) + "(" + count + ")");
    } else {
      nextButton.setText(ResourceUtils.getString(R.string.feeds_button_next));
    }
  }

  public void setPostMode() {
    sourceMode = 2;
    nextButton.setText(ResourceUtils.getString(R.string.feeds_button_post));
  }

  public void enableNextButton() {
    nextButton.setEnabled(true);
    nextButton.setBackground(ResourceUtils.getDrawable(R.drawable.feeds_bg_btn_ins_selector));
    nextButton.setTextColor(ResourceUtils.getColor(R.color.white));
  }

  public void disableNextButton() {
    nextButton.setEnabled(false);
    nextButton.setBackground(ResourceUtils.getDrawable(R.drawable.feeds_story_bg_color_gray_rect));
    nextButton.setTextColor(ResourceUtils.getColor(R.color.black_25));
  }


  /**
   * Any selected option deletes the item: menuIndex is not read. position is the one captured at
   * long-press time.
   */
  private void showPreviewMenu(int position, Object item, View selectView) {
    MediaOptionPopup optionPopup = new MediaOptionPopup(getContext());
    optionPopup.setOptionSelectListener(new MediaOptionPopup.OptionSelectListener() {

      @Override
      public void onOptionSelected(int menuIndex) {
        // Read before removal so the callback receives the item that was deleted.
        FeedStoryEditBottomBarEntity entity = mediaDatas.get(position);
        previewAdapter.removeItem(position);
        mediaDatas.remove(position);
        previewAdapter.setDatas(mediaDatas);
        if (eventCallback != null) {
          eventCallback.onItemDelete(entity, position);
          if (sourceMode == 2) {
            StoryDataTracing.trackDelete(position);
          }
        }
        optionPopup.dismiss();
      }
    });
    // Measured first, because the offsets below need the popup's size before it is shown.
    optionPopup.getContentView().measure(toMeasureSpec(optionPopup.getWidth()),
        toMeasureSpec(optionPopup.getHeight()));
    int marginLeft =
        getContext().getResources().getDimensionPixelSize(R.dimen.feed_story_preview_media_width);
    int marginBottom =
        getContext().getResources().getDimensionPixelSize(R.dimen.feed_story_preview_media_height);
    int optionWidth = optionPopup.getContentView().getMeasuredWidth();
    int optionHeight = optionPopup.getContentView().getMeasuredHeight();
    // The x offset centres the popup over the preview: a 60px preview and a 100px popup give
    // (60-100)/2 = -20. The negative y offset lifts it by the preview height, the popup height and
    // a padding, so it sits above the preview instead of below it.
    PopupWindowCompat
        .showAsDropDown(optionPopup, selectView, (marginLeft - optionWidth) / 2,
            -((marginBottom + optionHeight)
                + ResourceUtils.getDimensionPixelSize(R.dimen.feeds_tag_delete_btn_padding)),
            Gravity.START);
    if (sourceMode == 2) {
      StoryDataTracing.trackMenu(position);
    }

  }

  // Wrap-content sizes are measured unconstrained, all others exactly.
  private static int toMeasureSpec(int size) {
    // With UNSPECIFIED the size part of the spec is ignored, so the masked value of WRAP_CONTENT
    // does no harm.
    int mode = size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED
        : View.MeasureSpec.EXACTLY;
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
  }


  /**
   * Reports bar events to the host; item callbacks carry the entity and its adapter position.
   */
  public interface BottomBarEventCallback {

    void onPostClick();

    void onItemClick(FeedStoryEditBottomBarEntity entity, int position);

    void onItemDelete(FeedStoryEditBottomBarEntity entity, int position);
  }


  /**
   * Only empties the list. The adapter, strip visibility and button are not refreshed here.
   */
  public void clearMediaDatas() {
    if (mediaDatas != null) {
      mediaDatas.clear();
    }
  }

  public void setOnBottomEventCallBack(BottomBarEventCallback bottomEvent) {
    this.eventCallback = bottomEvent;
  }

}
