package com.dalveren.app.ui.auth2.guest.redirect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/** SignUpAddressFlowProxyActivity with its "flowType" extra injected, and its intent builder. */
public final class SignUpAddressFlowProxyActivity_ extends SignUpAddressFlowProxyActivity {

    public static final String FLOW_TYPE_EXTRA = "flowType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey(FLOW_TYPE_EXTRA)) {
            this.flowType = extras_.getInt(FLOW_TYPE_EXTRA);
        }
        super.onCreate(savedInstanceState);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, SignUpAddressFlowProxyActivity_.class);
        }

        public IntentBuilder_ flowType(int flowType) {
            return super.extra(FLOW_TYPE_EXTRA, flowType);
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
