package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hooks that the bank's base activities call around their own lifecycle.
 */
public interface IActivityHandler {
    void attachBaseContext(Activity activity, Context context);
    void attachBaseContext(Context context);
    void beforeParentAttachBaseContext(Activity activity, Context context);
    void beforeParentAttachBaseContext(Context context);
    void beforeParentOnCreate(Activity activity, Bundle savedInstanceState);
    void beforeParentOnCreate(Bundle savedInstanceState);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onCreate(Activity activity, Bundle savedInstanceState);
    void onCreate(Bundle savedInstanceState);
    void onOnStart();
    void onOnStart(Activity activity);
    void onResume();
    void onResume(Activity activity);
}
