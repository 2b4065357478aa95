package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.view.View;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The media pick page's bottom bar: the selected items and the next button. */
public interface BottomBarView {
    void initData(int albumMode, int selectMode, int maxSelectable, int maxCount, boolean multiVideo,
            boolean showOneClip, boolean multiPhotoEdit, SSZMediaGlobalConfig config, String trackSessionId);

    void setOnBottomEventCallBack(OnBottomEventCallBack callBack);

    View getView();

    void setNextText(int extraCount);

    void refreshView();

    void refresh();

    void updateSelectedMedia(ArrayList<SSZLocalMedia> selected, SSZMediaGlobalConfig config);

    void setSelectedMedia(List<SSZLocalMedia> selected, SSZMediaGlobalConfig config);

    void updateMediaList(List<SSZLocalMedia> selected, SSZMediaGlobalConfig config);
}
