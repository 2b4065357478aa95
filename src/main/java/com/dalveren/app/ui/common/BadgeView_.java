/*
 * Loads a badge view's drawing sizes and colors from app resources, then calls the inherited
 * afterViews once the view is finished. Each constructor loads the resources and registers the
 * view with its own notifier. onFinishInflate, reached after XML inflation or from build, fires
 * that notifier once, which leads to onViewChanged and then afterViews. No layout is inflated, so
 * afterViews works only with the loaded values.
 */
package com.dalveren.app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalveren.ph.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BadgeView_ extends BadgeView
    implements HasViews, OnViewChangedListener
{

    private boolean initialized;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public BadgeView_(Context context)
    {
        super(context);
        initialized = false;
        initResources();
    }

    public BadgeView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        initResources();
    }

    public BadgeView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        initialized = false;
        initResources();
    }

    /**
     * Views created in code skip XML inflation, so onFinishInflate is called here by hand to run
     * afterViews. The returned object is the subclass, typed as its parent.
     */
    public static BadgeView build(Context context)
    {
        BadgeView_ badgeview_ = new BadgeView_(context);
        badgeview_.onFinishInflate();
        return badgeview_;
    }

    private void initResources()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        Resources resources = getContext().getResources();
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 px for any non-zero
        // size, so a size of 0.75 px becomes 1 px, not 0.
        horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp5);
        verticalPadding = resources.getDimensionPixelSize(R.dimen.dp6);
        cornerRadius = resources.getDimensionPixelSize(R.dimen.dp8);
        strokeWidth = resources.getDimensionPixelSize(R.dimen.dp1);
        primaryColor = ContextCompat.getColor(getContext(), R.color.primary);
        highlightColor = ContextCompat.getColor(getContext(), R.color.red_official_shop);
        // Registration attaches to whichever notifier is current, so it must happen while
        // annotationHelper is swapped in.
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
        // The flag limits afterViews to one run, even if onFinishInflate is called twice, for
        // example by build and then again by another caller.
        if (!initialized)
        {
            initialized = true;
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        afterViews();
    }
}
