package com.dalveren.app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * HomeActivity with its extras injected before onCreate and on each new intent, and the builder of
 * its launch intents (written in the form of the other generated "_" activities). The "deepLink" and
 * "redirectUrl" extras are read by the home's IntentHandler.
 */
public final class HomeActivity_ extends HomeActivity {

    public static final String URL_EXTRA = "url";
    public static final String DEEP_LINK_EXTRA = "deepLink";
    public static final String REDIRECT_URL_EXTRA = "redirectUrl";
    public static final String INITIAL_TAB_EXTRA = "initialTab";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectExtras_();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(URL_EXTRA)) {
                setPendingUrl(extras_.getString(URL_EXTRA));
            }
            if (extras_.containsKey(INITIAL_TAB_EXTRA)) {
                setInitialTab(extras_.getString(INITIAL_TAB_EXTRA));
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ deepLink(String deepLink) {
            return super.extra(DEEP_LINK_EXTRA, deepLink);
        }

        public IntentBuilder_ redirectUrl(String redirectUrl) {
            return super.extra(REDIRECT_URL_EXTRA, redirectUrl);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
