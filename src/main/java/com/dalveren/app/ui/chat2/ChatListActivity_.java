package com.dalveren.app.ui.chat2;

import android.content.Context;

import com.dalveren.app.ui.activity.ActivityIntentBuilder;

/** ChatListActivity with the builder of its launch intents (in the form of the other generated "_" activities). */
public final class ChatListActivity_ extends ChatListActivity {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, ChatListActivity_.class);
        }
    }
}
