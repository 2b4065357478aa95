package com.dalveren.live.livestreaming.ui.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The session's title and description. It tells its listener when its size changes (so the
 * screen can move the views under it); once live, its layout is fixed.
 */
public class LivePageTitleView extends LinearLayout {
    private final TextView title;
    private final TextView description;
    private SizeChangeListener sizeChangeListener;

    public LivePageTitleView(Context context) {
        this(context, null);
    }

    public LivePageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        description = new TextView(context);
        addView(title);
        addView(description);
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public void setData(String titleText, String descriptionText) {
        title.setText(titleText);
        description.setText(descriptionText);
        description.setVisibility(descriptionText == null || descriptionText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener == null) {
            return;
        }
        if (w == 0 && h == 0) {
            sizeChangeListener.onSizeReset();
        } else {
            sizeChangeListener.onSizeChanged(getLeft(), h, w, h);
        }
    }

    public void showPreviewMode() {
        description.setVisibility(View.VISIBLE);
    }

    public void showLiveMode() {
        description.setVisibility(View.GONE);
        if (sizeChangeListener != null) {
            sizeChangeListener.onLayoutFixed();
        }
    }

    public interface SizeChangeListener {
        void onSizeReset();

        /** y is the title's height below its top. */
        void onSizeChanged(int x, int y, int w, int h);

        void onLayoutFixed();
    }
}
