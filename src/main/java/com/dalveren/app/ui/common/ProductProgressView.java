package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * A product's progress row (e.g. a product being sent): label, a running bar, a status line and a
 * cancel control; when the work has stopped the bar makes way for the left and right buttons.
 * ProductProgressView_ binds the views and the clicks.
 */
public class ProductProgressView extends LinearLayout {

    /** What the row's host does on its buttons. */
    public interface Listener {
        void onCancel();

        void onLeft();

        void onRight();
    }

    protected TextView label;
    protected SmoothProgressBar progress;
    protected CancelButtonView cancelButton;
    protected View buttonContainer;
    protected TextView status;
    protected ImageView image;
    protected ImageView rightButton;

    private Listener listener;

    public ProductProgressView(Context context) {
        super(context);
    }

    public ProductProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void afterViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        showRunning(null, null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The work is going on: the bar runs and only cancel is offered. */
    public void showRunning(CharSequence text, CharSequence statusText) {
        label.setText(text);
        status.setText(statusText);
        progress.setVisibility(VISIBLE);
        cancelButton.setVisibility(VISIBLE);
        buttonContainer.setVisibility(GONE);
    }

    /** The work stopped (done or failed): the bar goes and the two buttons come. */
    public void showStopped(CharSequence statusText) {
        status.setText(statusText);
        progress.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        buttonContainer.setVisibility(VISIBLE);
    }

    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void onLeftButtonClick() {
        if (listener != null) {
            listener.onLeft();
        }
    }

    protected void onRightButtonClick() {
        if (listener != null) {
            listener.onRight();
        }
    }
}
