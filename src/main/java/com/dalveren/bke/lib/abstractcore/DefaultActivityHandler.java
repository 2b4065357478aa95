/*
 * Default lifecycle hooks for an activity: attaching the base context, the steps before the
 * parent's attachBaseContext and onCreate, onCreate itself, start, resume and activity results.
 * Subclasses can change behaviour only through the non-final overloads, since every delegating
 * overload is final.
 */
package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.adapter.IActivityHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ActivityAdapter;

/**
 * The final overloads that take an Activity pass this handler to ActivityAdapter. The
 * overloads without an Activity are empty here.
 */
class DefaultActivityHandler implements IActivityHandler {

    @Override
    public final void attachBaseContext(Activity activity, Context context) {
        // Passing this rather than a fixed handler lets ActivityAdapter work with whichever
        // subclass instance is installed.
        ActivityAdapter.attachBaseContext(this, activity, context);
    }

    @Override
    public void attachBaseContext(Context context) {

    }

    @Override
    public final void beforeParentAttachBaseContext(Activity activity, Context context) {
        ActivityAdapter.beforeParentAttachBaseContext(this, activity, context);
    }

    @Override
    public void beforeParentAttachBaseContext(Context context) {

    }

    @Override
    public final void beforeParentOnCreate(Activity activity, Bundle savedInstanceState) {
        ActivityAdapter.beforeParentOnCreate(this, activity, savedInstanceState);
    }

    @Override
    public void beforeParentOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityAdapter.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Activity activity, Bundle savedInstanceState) {
        // onCreate goes through ActivityAdapter in the same way; the empty onCreate(Bundle)
        // overload below does not call it.
        ActivityAdapter.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onOnStart() {

    }

    @Override
    public final void onOnStart(Activity activity) {
        // The doubled name onOnStart is used in both overloads, so an override must match it
        // exactly to replace either one.
        ActivityAdapter.onOnStart(this, activity);
    }

    @Override
    public void onResume() {

    }

    @Override
    public final void onResume(Activity activity) {
        ActivityAdapter.onResume(this, activity);
    }
}
