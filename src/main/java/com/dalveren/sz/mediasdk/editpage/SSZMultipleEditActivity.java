package com.dalveren.sz.mediasdk.editpage;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;

import java.util.ArrayList;

/** The multiple-edit entry: this app edits several media on the one edit page (SSZMediaEditActivity). */
public final class SSZMultipleEditActivity {
    public static final Companion Companion = new Companion();

    private SSZMultipleEditActivity() {
    }

    public static final class Companion {
        public void launch(FragmentActivity activity, ArrayList<SSZLocalMedia> mediaList, SSZMediaGlobalConfig config,
                MusicInfo musicInfo, String from, Bundle extras) {
            SSZMediaEditActivity.launch(activity, mediaList, config, null, musicInfo, from);
        }
    }
}
