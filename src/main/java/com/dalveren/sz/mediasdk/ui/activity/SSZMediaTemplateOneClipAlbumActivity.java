package com.dalveren.sz.mediasdk.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;

import java.util.ArrayList;
import java.util.List;

/** The album of a template's single clip: the pick fragment in album mode 2 (one clip, no folders info). */
public class SSZMediaTemplateOneClipAlbumActivity extends FragmentActivity {
    public static IAFz3z perfEntry;
    public final List<MediaPickCallback> mediaPickCallbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SSZMediaActivity.addPickFragment(this, savedInstanceState, 2);
    }
}
