package com.dalveren.sz.mediasdk.ui.view.bottombar;

/** Events of the media pick page's bottom bar. */
public interface OnBottomEventCallBack {
    void onRemoveMediaItem(MediaEditBottomBarEntity entity, int position);

    void onMediaItemClick(MediaEditBottomBarEntity entity, int position);

    void onOneClipClick();

    void onNextClick();

    void onOneClipButtonShow();
}
