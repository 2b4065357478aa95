package com.dalveren.sz.mediasdk.ui.view.topbar;

import android.view.View;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

/** The media pick page's top bar: back, the folder title that opens the folder list, information. */
public interface TopBarView {
    void bind(SSZMediaGlobalConfig config, int selectMode, boolean templateAlbum, boolean showTitle, boolean darkMode);

    void setMediaPickTopBarCallback(MediaPickTopBarCallback callback);

    View getView();

    TextView getTitleTv();

    void setTitleEnable(boolean enable);
}
