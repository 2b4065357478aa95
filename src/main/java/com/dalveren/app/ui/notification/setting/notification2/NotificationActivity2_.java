package com.dalveren.app.ui.notification.setting.notification2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public final class NotificationActivity2_ extends a implements org.androidannotations.api.view.a {
    public final androidx.constraintlayout.core.motion.utils.d helper = new androidx.constraintlayout.core.motion.utils.d(3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        androidx.constraintlayout.core.motion.utils.d current = this.helper;
        // Swap in this activity's notifier for the duration of super.onCreate, then restore the previous one
        androidx.constraintlayout.core.motion.utils.d previous = androidx.constraintlayout.core.motion.utils.d.b_4;
        androidx.constraintlayout.core.motion.utils.d.b_4 = current;
        super.onCreate(savedInstanceState);
        androidx.constraintlayout.core.motion.utils.d.b_4 = previous;
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload calls helper.e only after super has installed the content,
        // so views from the new layout already exist when it runs.
        this.helper.e(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.helper.e(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.e(this);
    }

    @Override
    public final <T extends View> T Q(int id) {
        return findViewById(id);
    }
}
