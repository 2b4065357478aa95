package com.dalveren.sz.mediasdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.mediautils.utils.album.AlbumCallback;
import com.dalveren.sz.mediasdk.ui.fragment.SSZNewMediaFragment;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The media pick page: hosts the album fragment (SSZNewMediaFragment) for the job named by the
 * intent's "job_id"; its other extras become the fragment's arguments. Back goes to the fragments
 * first.
 */
public class SSZMediaActivity extends FragmentActivity implements AlbumCallback {
    public static IAFz3z perfEntry;
    public final List<MediaPickCallback> mediaPickCallbacks = new ArrayList<>();
    private boolean reloadPending;

    public static void launch(Context context, String jobId) {
        Intent intent = new Intent(context, SSZMediaActivity.class).putExtra("job_id", jobId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPickFragment(this, savedInstanceState, 1);
    }

    /** Puts a pick fragment with the intent's extras and the album mode into the activity. */
    public static void addPickFragment(FragmentActivity activity, Bundle savedInstanceState, int albumMode) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.media_pick_container);
        activity.setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = activity.getIntent().getExtras() == null ? new Bundle() : new Bundle(activity.getIntent().getExtras());
        if (!args.containsKey("key_album_mode")) {
            args.putInt("key_album_mode", albumMode);
        }
        SSZNewMediaFragment fragment = new SSZNewMediaFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.media_pick_container, fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        for (MediaPickCallback callback : new ArrayList<>(mediaPickCallbacks)) {
            handled = callback.onBackPressed(true) || handled;
        }
        super.onBackPressed();
    }

    @Override
    public boolean shouldReload(long lastLoadTime) {
        return reloadPending && lastLoadTime >= 0;
    }

    @Override
    public void setReloadPending(boolean pending) {
        reloadPending = pending;
    }
}
