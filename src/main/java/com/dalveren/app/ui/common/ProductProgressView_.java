/*
 * Builds a progress row by inflating its layout into this view and binding its label, progress
 * bar, status, image and buttons to inherited fields. It also wires the cancel, left and right
 * taps to onCancelClick, onLeftButtonClick and onRightButtonClick. The constructors only register
 * the view with its own notifier. The first onFinishInflate inflates product_progress_view and
 * fires that notifier, which runs onViewChanged and then afterViews.
 */
package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveren.ph.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductProgressView_ extends ProductProgressView
        implements HasViews, OnViewChangedListener
{

    public ProductProgressView_(Context context)
    {
        super(context);
        initialized = false;
        initView();
    }

    public ProductProgressView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        initView();
    }

    public ProductProgressView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        initialized = false;
        initView();
    }

    private void initView()
    {
        // Swaps in this view's notifier just long enough to register, then restores the previous
        // one so other views register elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        if (!initialized)
        {
            initialized = true;
            // Happens only on the first call, guarded by the flag, so the layout is never added
            // twice.
            inflate(getContext(), R.layout.product_progress_view, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        label = (TextView)hasViews.internalFindViewById(R.id.label);
        progress = (SmoothProgressBar)hasViews.internalFindViewById(R.id.progress);
        cancelButton = (CancelButtonView)hasViews.internalFindViewById(R.id.cancel_btn);
        buttonContainer = hasViews.internalFindViewById(R.id.button_container);
        status = (TextView)hasViews.internalFindViewById(R.id.status);
        // This lookup uses an id from com.facebook.R, so the layout must declare the image with
        // that same id.
        image = (ImageView)hasViews.internalFindViewById(com.facebook.R.id.image);
        rightButton = (ImageView)hasViews.internalFindViewById(R.id.buttonRight);
        // The left button is needed only to attach its listener, so it is kept in a local variable
        // rather than a field.
        View view = hasViews.internalFindViewById(R.id.buttonLeft);
        // Each listener is attached only if its view exists in the layout; a missing button simply
        // gets no handler.
        if (cancelButton != null)
        {
            cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    onCancelClick();
                }

            });
        }
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    onLeftButtonClick();
                }

            });
        }
        if (rightButton != null)
        {
            rightButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view1)
                {
                    onRightButtonClick();
                }

            });
        }
        // Called after the listeners are attached, so afterViews can rely on them.
        afterViews();
    }

    private boolean initialized;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
}
