package com.dalveren.sz.mediauicomponent.dialog;

import android.content.Context;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The progress dialog of the one-clip flow, with the media being processed. */
public class LoadingDialog extends ProgressDialog {
    private final List<SSZLocalMedia> mediaList = new ArrayList<>();

    public LoadingDialog(Context context) {
        super(context);
    }

    public void setMediaList(List<SSZLocalMedia> list) {
        mediaList.clear();
        if (list != null) {
            mediaList.addAll(list);
        }
    }
}
