/*
 * Builds a folder row view that fills itself from the action_box_folder_view layout and then binds
 * its child views. Each constructor reads three pixel dimensions while this instance's notifier is
 * the current one, and the view registers itself as that notifier's listener at the same time. The
 * first onFinishInflate inflates the layout into the view and fires the notifier. That calls
 * onViewChanged, which looks up the children and finally runs afterViews.
 */
package com.dalveren.app.ui.actionbox2.item;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveren.app.ui.common.BadgeView;
import com.dalveren.ph.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FolderItemView_
    extends BaseFolderItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is inflated and listeners are notified only
     * once even if the method runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FolderItemView_(Context context)
    {
        super(context);
        loadDimensions();
    }

    public FolderItemView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        loadDimensions();
    }

    public FolderItemView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        loadDimensions();
    }

    public FolderItemView_(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeset, defStyleAttr, defStyleRes);
        loadDimensions();
    }

    @Override
    public void onFinishInflate()
    {
        if(!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.action_box_folder_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void loadDimensions()
    {
        // Route view-change notifications to this view while initialising
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        Resources resources = getContext().getResources();
        // Registration goes to the notifier made current just above, so this instance's own
        // notifier later calls onViewChanged; the previous notifier is restored afterwards.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dimen16 = resources.getDimensionPixelSize(R.dimen.dp16);
        dimen8 = resources.getDimensionPixelSize(R.dimen.dp8);
        dimen64 = resources.getDimensionPixelSize(R.dimen.dp64);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The casts assume the layout's view types, so a different type there would throw
        // ClassCastException; an id absent from the layout leaves its field null.
        icon = (ImageView)hasviews.internalFindViewById(butterknife.R.id.icon);
        title = (TextView)hasviews.internalFindViewById(butterknife.R.id.title);
        subTitle = (TextView)hasviews.internalFindViewById(R.id.sub_title);
        badge = (BadgeView)hasviews.internalFindViewById(R.id.badge);
        divider = hasviews.internalFindViewById(R.id.divider);
        parentContainer = hasviews.internalFindViewById(R.id.parent_container);
        // Runs only after every field above has been assigned.
        afterViews();
    }
}
