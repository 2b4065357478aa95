package com.dalveren.sz.mediasdk.ui.inter;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;

/** What the media pick page's host activity asks of its picker fragments. */
public interface MediaPickCallback {
    void updateSelectList(ArrayList<SSZLocalMedia> mediaList);

    boolean onBackPressed(boolean systemBack);

    void setAlbumEnabled(boolean enabled);

    void onAlbumReady();

    void resetBottomBar();

    void onTemplateGuideShow();

    void onTemplateGuideDismiss();
}
