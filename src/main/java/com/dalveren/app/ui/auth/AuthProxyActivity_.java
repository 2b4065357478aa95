/*
 * Authentication proxy activity that copies launch extras into its fields and routes view-change
 * notifications to its content view. onCreate makes its own notifier current, reads tabIndex,
 * existedAccount and acquisitionSource from the intent, and then calls the superclass onCreate, so
 * those fields are set before the base class runs. setIntent repeats the read for a new intent.
 * The nested builder writes the same three keys, so its setters and readIntentExtras must use
 * matching strings.
 */
package com.dalveren.app.ui.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dalveren.app.ui.activity.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuthProxyActivity_ extends BaseAuthProxyActivity
    implements HasViews
{

    private final OnViewChangedNotifier notifier;

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previous notifier is put back after creation, so the swap covers only this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        onPreCreate(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    private void onPreCreate(Bundle bundle)
    {
        readIntentExtras();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Fires after the content exists so listeners can find views.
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

    public static AuthProxyIntentBuilder intentBuilder(Context context)
    {
        return new AuthProxyIntentBuilder(context);
    }

    public AuthProxyActivity_()
    {
        notifier = new OnViewChangedNotifier();
    }

    private void readIntentExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is read, and the fields keep their current values.
        if(bundle == null)
            return;
        // Each key is read only if present, so a missing one leaves its field unchanged rather
        // than reset; for example, setTabIndex(2) on the builder makes tabIndex 2 here.
        if(bundle.containsKey("tabIndex"))
            tabIndex = bundle.getInt("tabIndex");
        if(bundle.containsKey("existedAccount"))
            existedAccount = bundle.getString("existedAccount");
        if(bundle.containsKey("acquisitionSource"))
            acquisitionSource = bundle.getString("acquisitionSource");
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reading here lets a replacement intent update the fields.
        readIntentExtras();
    }


    public static class AuthProxyIntentBuilder extends ActivityIntentBuilder<AuthProxyIntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public AuthProxyIntentBuilder(Context context)
        {
            super(context, AuthProxyActivity_.class);
        }

        /**
         * Same launcher order as the other builder: support fragment without options, then
         * platform fragment, then an Activity context via ActivityCompat, else startActivity with
         * no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            androidx.fragment.app.Fragment supportFragment = this.supportFragment;
            if(supportFragment != null)
            {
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

        /**
         * Each setter stores its value under the key that readIntentExtras looks for and returns
         * the builder for chaining.
         */
        public AuthProxyIntentBuilder setTabIndex(int i)
        {
            return super.extra("tabIndex", i);
        }

        public AuthProxyIntentBuilder setExistedAccount(String s)
        {
            return super.extra("existedAccount", s);
        }

        public AuthProxyIntentBuilder setAcquisitionSource(String s)
        {
            return super.extra("acquisitionSource", s);
        }
    }

}
