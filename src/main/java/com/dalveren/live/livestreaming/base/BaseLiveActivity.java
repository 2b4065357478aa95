package com.dalveren.live.livestreaming.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.navigator.routing.ApprlRoute;
import com.google.gson.Gson;

/**
 * A live-streaming screen. Its route's params (PUSH_DATA_KEY) come back as a typed object;
 * initData runs once the screen's own onCreate has set its views. While the screen is live, back
 * asks the screen first and leaving or coming back pauses and resumes the live part.
 */
public abstract class BaseLiveActivity extends AppCompatActivity {
    protected Context mContext;
    private boolean living;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
    }

    /** The screen's data, after its onCreate. */
    public void initData() {
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    /** The route's params as the given type; null when the route gave none. */
    protected <T> T getParam(Class<T> type) {
        String data = getIntent() == null ? null : getIntent().getStringExtra(ApprlRoute.PUSH_DATA_KEY);
        if (data == null || data.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(data, type);
    }

    protected void setLiving(boolean living) {
        this.living = living;
    }

    protected boolean isLiving() {
        return living;
    }

    /** True while the screen is live: back then goes to the screen, not to the system. */
    protected boolean interceptBack() {
        return living;
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (living) {
            onPauseLive();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (living) {
            onResumeLive();
        }
    }

    protected void onPauseLive() {
    }

    protected void onResumeLive() {
    }
}
