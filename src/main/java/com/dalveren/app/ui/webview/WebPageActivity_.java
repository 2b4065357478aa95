package com.dalveren.app.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.dalveren.navigator.routing.ApprlRoute;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * WebPageActivity with its extras injected before onCreate, and the builder of its launch intents
 * (written in the form of the other generated "_" activities).
 */
public final class WebPageActivity_ extends WebPageActivity {

    public static final String URL_EXTRA = "url";
    public static final String FROM_DEEP_LINK_EXTRA = "fromDeepLink";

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
                this.url = extras_.getString(URL_EXTRA);
            } else if (extras_.containsKey(ApprlRoute.PUSH_DATA_KEY)) {
                // opened by the Navigator: the page is the push data's "url"
                JsonElement pushed = JsonParser.parseString(extras_.getString(ApprlRoute.PUSH_DATA_KEY, "{}"));
                JsonElement page = pushed.isJsonObject() ? pushed.getAsJsonObject().get("url") : null;
                this.url = page != null && page.isJsonPrimitive() ? page.getAsString() : null;
            }
            if (extras_.containsKey(FROM_DEEP_LINK_EXTRA)) {
                this.fromDeepLink = extras_.getBoolean(FROM_DEEP_LINK_EXTRA);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, WebPageActivity_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ fromDeepLink(boolean fromDeepLink) {
            return super.extra(FROM_DEEP_LINK_EXTRA, fromDeepLink);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
