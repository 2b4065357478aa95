/*
 * Builds a recommendation banner by inflating rec_banner_layout into this view, binding its banner
 * list and item image to inherited fields, and then calling afterViews. The constructors register
 * the view with its own notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which leads to onViewChanged.
 */
package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalveren.ph.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecBannerView_ extends RecBannerView
        implements HasViews, OnViewChangedListener
{

    public RecBannerView_(Context context)
    {
        super(context);
        initialized = false;
        initView();
    }

    public RecBannerView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        initView();
    }

    public RecBannerView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        initialized = false;
        initView();
    }

    private void initView()
    {
        // The notifier is swapped in only for registration and then restored, so this view's
        // listener lands on its own helper.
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
        // The flag ensures a single inflation; without it, a repeated call would add a second copy
        // of the layout.
        if (!initialized)
        {
            initialized = true;
            inflate(getContext(), R.layout.rec_banner_layout, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The cast assumes banner_list is a LinearLayout in this layout; any other type throws
        // ClassCastException.
        bannerList = (LinearLayout)hasViews.internalFindViewById(R.id.banner_list);
        itemView = (ImageView)hasViews.internalFindViewById(R.id.item_view);
        // Runs once both fields are set, or left null if their ids are absent.
        afterViews();
    }

    private boolean initialized;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
}
