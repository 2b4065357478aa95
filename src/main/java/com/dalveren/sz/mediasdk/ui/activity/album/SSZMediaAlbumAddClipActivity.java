package com.dalveren.sz.mediasdk.ui.activity.album;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;

import java.util.ArrayList;

/** The album that adds clips to a video being edited: the pick fragment in album mode 3 (mixed). */
public class SSZMediaAlbumAddClipActivity extends FragmentActivity {
    public MediaPickCallback mediaPickCallback;
    public SelectCallback selectCallback;

    public interface SelectCallback {
        void onSelected(ArrayList<SSZLocalMedia> list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity.addPickFragment(this, savedInstanceState, 3);
    }
}
