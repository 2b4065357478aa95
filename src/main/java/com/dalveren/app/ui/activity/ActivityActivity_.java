/*
 * Activity that ties view-change notifications to its content view and offers a builder for
 * launching it. onCreate makes its own notifier current around the superclass onCreate, so any
 * listener registered then attaches to it. Every setContentView variant fires that notifier once
 * the content is in place, letting listeners find views through internalFindViewById. The nested
 * builder targets this class and picks how to start it for a result.
 */
package com.dalveren.app.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dalveren.app.ui.activity.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityActivity_ extends AppBaseActivity
    implements HasViews
{

    private final OnViewChangedNotifier notifier;

    @Override
    public void onCreate(Bundle bundle)
    {
        // Saving and restoring the previous notifier limits the swap to this onCreate call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // Runs before super.onCreate; it has nothing to do here.
        onPreCreate(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static ActivityActivityIntentBuilder intentBuilder(Context context)
    {
        return new ActivityActivityIntentBuilder(context);
    }

    public ActivityActivity_()
    {
        notifier = new OnViewChangedNotifier();
    }

    private void onPreCreate(Bundle bundle)
    {
    }

    public static class ActivityActivityIntentBuilder extends ActivityIntentBuilder<ActivityActivityIntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public ActivityActivityIntentBuilder(Context context)
        {
            super(context, ActivityActivity_.class);
        }

        /**
         * Launchers are tried in order: support fragment, platform fragment, an Activity context
         * through ActivityCompat, and otherwise plain startActivity. That last path carries no
         * request code, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            androidx.fragment.app.Fragment supportFragment = this.supportFragment;
            if(supportFragment != null)
            {
                // This path passes no launch options.
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            {
                Fragment currentFragment = fragment;
                if(currentFragment != null)
                    currentFragment.startActivityForResult(intent, requestCode, lastOptions);
                else if(context instanceof Activity)
                    ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
                else
                    context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
