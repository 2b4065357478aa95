/*
 * Sets up the chat search screen through the AndroidAnnotations runtime. intentBuilder returns a
 * builder whose intent targets this subclass. On creation, the optional searchKey extra is copied
 * into the inherited field before super.onCreate runs. While that call runs, this activity's
 * notifier is the current one, so later setContentView calls notify whatever listeners registered
 * with it. setIntent reloads the extra from a new intent.
 */
package com.dalveren.app.ui.chat2.search;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatSearchActivity_ extends ChatSearchActivity
    implements HasViews {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // Injection comes before super.onCreate so the parent's setup can already read searchKey.
        this.injectExtras_(bundle);
        super.onCreate(bundle);
        // Puts the previous notifier back so that later registrations by other views do not attach
        // here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectExtras_(Bundle bundle) {
        this.loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows the super call so listeners see the newly set content; the
        // other two overloads do the same.
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    public static ChatSearchIntentBuilder intentBuilder(Context context) {
        return new ChatSearchIntentBuilder(context);
    }

    private void loadIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // With no extras, or without this key, searchKey keeps its previous value. If the key
            // is present but maps to null, the field is set to null.
            if (extras.containsKey("searchKey")) {
                searchKey = extras.getString("searchKey");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        this.loadIntentExtras();
    }

    public static class ChatSearchIntentBuilder
        extends ActivityIntentBuilder<ChatSearchIntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public ChatSearchIntentBuilder(Context context) {
            // Passing the subclass means the started activity runs this injection code rather than
            // the bare parent.
            super(context, ChatSearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so this starts the
                // screen with no request code.
                this.context.startActivity(this.intent, this.lastOptions);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
