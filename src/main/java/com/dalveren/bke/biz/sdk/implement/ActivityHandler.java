/*
 * Connects an Activity's lifecycle to the shared ActivityAdapter and turns one special activity
 * result into a new navigation push. Each callback that takes an Activity calls the
 * ActivityAdapter static method of the same name, passing this handler along with the activity and
 * its arguments. onActivityResult watches for result code -99. When that code arrives, it reads a
 * push option, a path and JSON data from the returned intent, and the Navigator service pushes
 * them onto the given activity. The overloads without an Activity parameter have empty bodies.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonParser;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityAdapter;
import com.dalveren.bke.lib.abstractcore.adapter.IActivityHandler;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.NavigationDefaults;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.PushOption;

public class ActivityHandler implements IActivityHandler {
    private static final String TAG = "ActivityHandler";
    /**
     * Result code that a finishing activity sets to ask this handler to push a new screen from its
     * caller; any other code is only logged.
     */
    private static final int RESULT_POP_THEN_PUSH = -99;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityAdapter.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onOnStart(Activity activity) {
        ActivityAdapter.onOnStart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityAdapter.onResume(this, activity);
    }

    @Override
    public void attachBaseContext(Activity activity, Context base) {
        ActivityAdapter.attachBaseContext(this, activity, base);
    }

    @Override
    public void beforeParentOnCreate(Activity activity, Bundle savedInstanceState) {
        ActivityAdapter.beforeParentOnCreate(this, activity, savedInstanceState);
    }

    @Override
    public void beforeParentAttachBaseContext(Activity activity, Context base) {
        ActivityAdapter.beforeParentAttachBaseContext(this, activity, base);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdapterCore.getLogHandler().d(TAG, "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Each of the three checks below ends in a debug log and no push when it fails: no intent,
        // no push option, or no Navigator registered in ServiceRouter.
        if (resultCode == RESULT_POP_THEN_PUSH) {
            if (data != null) {
                final PushOption pushOption = data.getParcelableExtra(
                        "PUSH_OPTION_INTENT_KEY");
                if (pushOption != null) {
                    Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
                    if (navigator != null) {
                        final NavigationPath navigationPath = data.getParcelableExtra(
                                "NAVIGATION_PATH_INTENT_KEY");
                        // When the PUSH_DATA_KEY extra is absent, the default push data is used
                        // instead; either way the string must parse as a JSON object, because
                        // Gson's getAsJsonObject throws when the parsed value is an array or a
                        // primitive.
                        final String pushData = data.hasExtra("PUSH_DATA_KEY")
                                ? data.getStringExtra("PUSH_DATA_KEY")
                                : NavigationDefaults.DEFAULT_PUSH_DATA;
                        // The option passed here is read from the intent again, under the same key
                        // whose value passed the null check above.
                        navigator.push(activity, navigationPath, JsonParser.parseString(pushData).getAsJsonObject(),
                                (PushOption) data.getParcelableExtra("PUSH_OPTION_INTENT_KEY"));
                    } else {
                        AdapterCore.getLogHandler().d(TAG,
                                "onActivityResult: Navigator is null, cannot push new activity");
                    }
                } else {
                    AdapterCore.getLogHandler().d(TAG,
                            "onActivityResult: pushOption is null, cannot push new activity");
                }
            } else {
                AdapterCore.getLogHandler().d(TAG,
                        "onActivityResult: data is null, cannot push new activity");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onOnStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void beforeParentAttachBaseContext(Context base) {

    }

    @Override
    public void beforeParentOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
