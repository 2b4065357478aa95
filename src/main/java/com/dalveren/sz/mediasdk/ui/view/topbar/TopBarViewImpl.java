package com.dalveren.sz.mediasdk.ui.view.topbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

/** The top bar from media_sdk_layout_pick_top_bar. */
public class TopBarViewImpl implements TopBarView {
    private final View view;
    private final TextView titleTv;
    private final TextView expandTv;
    private MediaPickTopBarCallback callback;

    public TopBarViewImpl(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_pick_top_bar, null);
        titleTv = view.findViewById(R.id.tv_pick_title);
        expandTv = view.findViewById(R.id.tv_pick_title_arrow);
        view.findViewById(R.id.iv_pick_back).setOnClickListener(v -> {
            if (callback != null) {
                callback.onBackClick();
            }
        });
        View.OnClickListener library = v -> {
            if (callback != null && titleTv.isEnabled()) {
                callback.onLibraryClick();
            }
        };
        titleTv.setOnClickListener(library);
        expandTv.setOnClickListener(library);
        view.findViewById(R.id.iv_pick_info).setOnClickListener(v -> {
            if (callback != null) {
                callback.onInformationClick();
            }
        });
    }

    @Override
    public void bind(SSZMediaGlobalConfig config, int selectMode, boolean templateAlbum, boolean showTitle,
            boolean darkMode) {
        titleTv.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.iv_pick_info).setVisibility(templateAlbum ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setMediaPickTopBarCallback(MediaPickTopBarCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void setTitleEnable(boolean enable) {
        titleTv.setEnabled(enable);
        expandTv.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setFolderExpanded(boolean expanded) {
        expandTv.setText(expanded ? "\u25B2" : "\u25BC");
    }
}
