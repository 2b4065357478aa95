package com.dalveren.feeds.feedlibrary.activity;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.navigator.routing.ApprlRoute;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A feeds screen: the route's params, full-screen mode and a back key that the screen may take. */
public abstract class BaseFeedActivity extends AppCompatActivity {

    /** The params that the route put into the intent (PUSH_DATA_KEY), an empty object when none. */
    protected JsonObject getRouteParams() {
        String data = getIntent() == null ? null : getIntent().getStringExtra(ApprlRoute.PUSH_DATA_KEY);
        if (data == null || data.isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(data).getAsJsonObject();
    }

    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** True when the screen took the back key. */
    protected boolean handleBackPress() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }
}
