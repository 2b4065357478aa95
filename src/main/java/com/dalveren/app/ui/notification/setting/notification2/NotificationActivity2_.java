package com.dalveren.app.ui.notification.setting.notification2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class NotificationActivity2_ extends NotificationActivity2 implements org.androidannotations.api.view.HasViews {
    public final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier current = this.helper;
        // Swap in this activity's notifier for the duration of super.onCreate, then restore the previous one
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(current);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload calls helper.notifyViewChanged only after super has installed
        // the content, so views from the new layout already exist when it runs.
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
