package com.dalveren.sz.mediasdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
        String pushData = args.getString(com.dalveren.navigator.routing.ApprlRoute.PUSH_DATA_KEY);
        if (pushData != null) {
            putRouteParams(args, pushData);
        }
        if (!args.containsKey("key_album_mode")) {
            args.putInt("key_album_mode", albumMode);
        }
        SSZNewMediaFragment fragment = new SSZNewMediaFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.media_pick_container, fragment).commitNow();
    }

    /** The route's JSON params as arguments: strings, whole numbers as ints and booleans. */
    static void putRouteParams(Bundle args, String json) {
        JsonObject params = JsonParser.parseString(json).getAsJsonObject();
        for (String key : params.keySet()) {
            JsonElement value = params.get(key);
            if (!value.isJsonPrimitive()) {
                continue;
            }
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                args.putBoolean(key, primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                args.putInt(key, primitive.getAsInt());
            } else {
                args.putString(key, primitive.getAsString());
            }
        }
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
