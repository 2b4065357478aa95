package com.dalveren.bke.biz.base.mvvm.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;

/** Binding adapters for any view: a click runs the bound command, repeated taps within 500 ms once. */
public class ViewAdapter {
    static final long CLICK_INTERVAL = 500;

    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (clickCommand == null || (!isThrottleFirst && now - last < CLICK_INTERVAL)) {
                    return;
                }
                last = now;
                clickCommand.execute();
            }
        });
    }
}
