package com.dalveren.bke.lib.commonui.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/** Status bar helpers of the bank's screens. */
public final class ImmersionBarUtils {
    private ImmersionBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Colors the status bar, fully opaque. */
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /** Colors the status bar; alpha 0..255 is how much black darkens the color. */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f;
        int shaded = Color.argb(255, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(shaded);
    }

    /** Dark status bar icons. */
    public static void setDarkMode(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Moves a toolbar below a status bar that the content draws under. */
    public static void fixToolbar(Activity activity, View toolbar) {
        if (activity == null || toolbar == null) {
            return;
        }
        int statusBar = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBar;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBar,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }
}
