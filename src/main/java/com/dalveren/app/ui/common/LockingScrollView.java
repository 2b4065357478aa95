/*
 * Behaves like a ScrollView, except that it cancels the automatic scroll toward a child's
 * on-screen rectangle whenever the hash tag view has focus. For any other focused view, or when
 * nothing has focus, the parent's calculation is used.
 */
package com.dalveren.app.ui.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dalveren.ph.R;

public class LockingScrollView
        extends ScrollView
{

    public LockingScrollView(Context context)
    {
        super(context);
    }

    public LockingScrollView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public LockingScrollView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
    }

    @TargetApi(21)
    public LockingScrollView(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeset, defStyleAttr, defStyleRes);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect)
    {
        // Logs the requested rectangle on every call.
        com.garena.android.appkit.logging.Logger.debug(rect.toString());
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException here.
        Activity activity = (Activity)getContext();
        View view = activity.getCurrentFocus();
        // No automatic scrolling while the hash tag field holds focus
        if (view != null && view.getId() == R.id.hash_tag_view)
        {
            // The view with this id must be a TagEditText2, or the cast fails. Both branches
            // return a delta of 0; only a non-zero mode also clears scrollLocked.
            if (((TagEditText2)view).getMode() == 0)
            {
                return 0;
            } else
            {
                scrollLocked = false;
                return 0;
            }
        } else
        {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }

    private boolean scrollLocked;
}
