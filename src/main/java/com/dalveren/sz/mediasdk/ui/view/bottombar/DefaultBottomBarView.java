package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom bar from media_sdk_layout_pick_bottom_bar: one chip per selected item (a click opens
 * it, the x removes it), the count, the one-clip button when offered and the next button, enabled
 * once something is selected.
 */
public class DefaultBottomBarView implements BottomBarView {
    protected final View view;
    private final LinearLayout items;
    private final TextView nextTv;
    private final TextView oneClipTv;
    private final List<MediaEditBottomBarEntity> entities = new ArrayList<>();
    private OnBottomEventCallBack callBack;
    private OneClipGuide oneClipGuide;
    private boolean showOneClip;
    private int extraCount;

    public DefaultBottomBarView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_pick_bottom_bar, null);
        items = view.findViewById(R.id.ll_bottom_selected);
        nextTv = view.findViewById(R.id.tv_bottom_next);
        oneClipTv = view.findViewById(R.id.tv_bottom_one_clip);
        nextTv.setOnClickListener(v -> {
            if (callBack != null && !entities.isEmpty()) {
                callBack.onNextClick();
            }
        });
        oneClipTv.setOnClickListener(v -> {
            if (callBack != null && !entities.isEmpty()) {
                callBack.onOneClipClick();
            }
        });
    }

    @Override
    public void initData(int albumMode, int selectMode, int maxSelectable, int maxCount, boolean multiVideo,
            boolean showOneClip, boolean multiPhotoEdit, SSZMediaGlobalConfig config, String trackSessionId) {
        this.showOneClip = showOneClip;
    }

    public void setTemplateOneClipButtonGuideHelper(OneClipGuide guide) {
        this.oneClipGuide = guide;
    }

    @Override
    public void setOnBottomEventCallBack(OnBottomEventCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setNextText(int extraCount) {
        this.extraCount = extraCount;
        int count = entities.size() + extraCount;
        nextTv.setText(count > 0 ? view.getContext().getString(R.string.media_sdk_btn_next_count, count)
                : view.getContext().getString(R.string.media_sdk_btn_next));
    }

    @Override
    public void refreshView() {
        nextTv.setEnabled(!entities.isEmpty());
        boolean oneClipShown = showOneClip && !entities.isEmpty();
        if (oneClipShown && oneClipTv.getVisibility() != View.VISIBLE && callBack != null) {
            callBack.onOneClipButtonShow();
        }
        oneClipTv.setVisibility(oneClipShown ? View.VISIBLE : View.GONE);
        items.removeAllViews();
        for (int i = 0; i < entities.size(); i++) {
            final int position = i;
            final MediaEditBottomBarEntity entity = entities.get(i);
            View chip = LayoutInflater.from(view.getContext()).inflate(R.layout.media_sdk_item_bottom_media, items, false);
            ((TextView) chip.findViewById(R.id.tv_bottom_media_name)).setText(
                    (entity.getPictureType().startsWith("video") ? "\u25B6 " : "") + (position + 1));
            chip.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onMediaItemClick(entity, position);
                }
            });
            chip.findViewById(R.id.iv_bottom_media_remove).setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onRemoveMediaItem(entity, position);
                }
            });
            items.addView(chip);
        }
        setNextText(extraCount);
    }

    @Override
    public void refresh() {
        refreshView();
    }

    @Override
    public void updateSelectedMedia(ArrayList<SSZLocalMedia> selected, SSZMediaGlobalConfig config) {
        setSelectedMedia(selected, config);
    }

    @Override
    public void setSelectedMedia(List<SSZLocalMedia> selected, SSZMediaGlobalConfig config) {
        entities.clear();
        for (SSZLocalMedia media : selected) {
            entities.add(new MediaEditBottomBarEntity(media));
        }
        refreshView();
    }

    @Override
    public void updateMediaList(List<SSZLocalMedia> selected, SSZMediaGlobalConfig config) {
        setSelectedMedia(selected, config);
    }
}
