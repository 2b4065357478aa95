package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.sdk.combine.R;

/**
 * Asks the user to turn permissions on: a title, a subtitle and a button per permission. A
 * permission that is off shows its "enable" text and opens the app's system settings; one that is
 * on shows its "enabled" text and does nothing. Close says no. The callback hears each choice.
 */
public class PermissionSettingView extends LinearLayout {

    public interface IBtnClickCallback {
        /** showSettings: the settings were opened for the permission; false: the view was closed. */
        void btnClick(boolean showSettings, String permission);
    }

    private final TextView titleView;
    private final TextView subTitleView;
    private final LinearLayout rows;
    private IBtnClickCallback btnClickCallback;

    public PermissionSettingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(24);
        setPadding(pad, pad, pad, pad);
        titleView = text(20, Color.parseColor("#FF212121"));
        subTitleView = text(14, Color.parseColor("#FF616161"));
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        Button close = new Button(context);
        close.setText(R.string.bke_permission_close);
        close.setOnClickListener(v -> {
            if (btnClickCallback != null) {
                btnClickCallback.btnClick(false, null);
            }
        });
        addView(titleView);
        addView(subTitleView);
        addView(rows);
        addView(close);
    }

    public void bindData(String title, String subTitle, String[] permissions, String[] enableTexts,
                         String[] enabledTexts) {
        titleView.setText(title);
        subTitleView.setText(subTitle);
        rows.removeAllViews();
        if (permissions == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            boolean granted = permission != null && ContextCompat.checkSelfPermission(getContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
            String[] texts = granted ? enabledTexts : enableTexts;
            Button button = new Button(getContext());
            button.setText(texts != null && i < texts.length ? texts[i] : permission);
            button.setEnabled(!granted);
            button.setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getContext().getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                if (btnClickCallback != null) {
                    btnClickCallback.btnClick(true, permission);
                }
            });
            rows.addView(button);
        }
    }

    public void setBtnClickCallback(IBtnClickCallback callback) {
        this.btnClickCallback = callback;
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.START);
        view.setPadding(0, 0, 0, dp(12));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
