package com.dalveren.app.biz.noti.impl.ui.notification.actionbox;

import android.content.Context;

import com.dalveren.app.ui.activity.ActivityIntentBuilder;
import com.dalveren.app.ui.activity.AppBaseActivity;

/** The action box: the notifications of one action type or page ("actionType", "pageId" extras). */
public class ActionBoxActivity extends AppBaseActivity {
    public static final String ACTION_TYPE_EXTRA = "actionType";
    public static final String PAGE_ID_EXTRA = "pageId";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, ActionBoxActivity.class);
        }

        public IntentBuilder actionType(int actionType) {
            return super.extra(ACTION_TYPE_EXTRA, actionType);
        }

        public IntentBuilder pageId(String pageId) {
            return super.extra(PAGE_ID_EXTRA, pageId);
        }
    }
}
