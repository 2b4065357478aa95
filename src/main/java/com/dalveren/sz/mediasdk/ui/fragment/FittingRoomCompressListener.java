package com.dalveren.sz.mediasdk.ui.fragment;

import com.dalveren.sz.mediasdk.fittingroom.bean.SSZMediaFittingRoomCropData;
import com.dalveren.sz.mediasdk.fittingroom.crop.SSZMediaFittingRoomCropActivity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.List;

/** The photo was scaled into the picker's limit: it goes on to the fitting-room page. */
public class FittingRoomCompressListener implements com.dalveren.sz.mediasdk.ui.uti.ImageCompressor.CompressCallback {
    private final SSZNewMediaFragment fragment;
    private final SSZMediaFittingRoomCropData data;
    private final SSZLocalMedia media;

    public FittingRoomCompressListener(SSZNewMediaFragment fragment, SSZMediaFittingRoomCropData data, SSZLocalMedia media) {
        this.fragment = fragment;
        this.data = data;
        this.media = media;
    }

    @Override
    public void onCompressComplete(List<String> outputPaths) {
        data.setImgPath(outputPaths.isEmpty() ? media.getPath() : outputPaths.get(0));
        if (fragment.getActivity() != null) {
            SSZMediaFittingRoomCropActivity.Companion.start(fragment.getActivity(), data, fragment.getGlobalConfig(),
                    "photo_library_page");
        }
    }

    @Override
    public void onCompressError() {
        fragment.showToastMessage(fragment.getString(com.dalveren.ph.R.string.media_sdk_proceeding_failed));
    }
}
