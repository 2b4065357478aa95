/*
 * Builds a shop banner by inflating banner_layout into this view, binding its pager to an
 * inherited field, and calling afterViews. A padding size is loaded from resources beforehand. The
 * constructors load the padding and register the view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier.
 */
package com.dalveren.app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalveren.ph.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopDescriptionView_ extends ShopDescriptionView
    implements HasViews, OnViewChangedListener
{

    public ShopDescriptionView_(Context context)
    {
        super(context);
        initialized = false;
        initResources();
    }

    public ShopDescriptionView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        initResources();
    }

    public ShopDescriptionView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        initialized = false;
        initResources();
    }

    private void initResources()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The padding is rounded to whole pixels, with at least 1 px for a non-zero size. It is
        // loaded before inflation so afterViews can use it.
        bannerPadding = resources.getDimensionPixelSize(R.dimen.dp16);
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
            // Guarded by the flag, so the layout is added only once.
            inflate(getContext(), R.layout.banner_layout, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // In this layout, banner_list must be a ViewPager. RecBannerView_ casts the same id to
        // LinearLayout, so each layout must give that id its own type.
        bannerPager = (ViewPager)hasViews.internalFindViewById(R.id.banner_list);
        afterViews();
    }

    private boolean initialized;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
}
