package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The PIN pad of the sign-in and one-time PIN pages: digits, a fingerprint key (hidden when no
 * fingerprint may be used) and delete. Each key is told to the UserKeyboardListener.
 */
public class UserKeyboardView extends LinearLayout {
    public static final String ACTION_FINGER = "finger";
    public static final String ACTION_DELETE = "delete";

    private UserKeyboardListener listener;
    private ImageView touchIdView;

    public UserKeyboardView(Context context) {
        this(context, null);
    }

    public UserKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {ACTION_FINGER, "0", ACTION_DELETE}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                View view;
                if (ACTION_FINGER.equals(key)) {
                    // Placeholder art: a solid green dot for the fingerprint key.
                    ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                    dot.getPaint().setColor(Color.parseColor("#FF2E7D32"));
                    dot.setIntrinsicWidth(dp(28));
                    dot.setIntrinsicHeight(dp(28));
                    touchIdView = new ImageView(context);
                    touchIdView.setScaleType(ImageView.ScaleType.CENTER);
                    touchIdView.setImageDrawable(dot);
                    view = touchIdView;
                } else {
                    TextView text = new TextView(context);
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    text.setTextColor(Color.BLACK);
                    text.setText(ACTION_DELETE.equals(key) ? "⌫" : key);
                    view = text;
                }
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.clickAction(key);
                    }
                });
                line.addView(view, new LayoutParams(0, dp(56), 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setClickActionListener(UserKeyboardListener listener) {
        this.listener = listener;
    }

    public ImageView getTouchIdView() {
        return touchIdView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
